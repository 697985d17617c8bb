/*
 * Writes to the category table with two SQL texts built once in the constructor: an
 * insert-or-replace adapter that binds a Category's four fields in column order, and a delete of
 * every row that deleteAll() runs between calls on database.
 */
package com.alnetro.app.ads.database.dao;

import app.entries.data.CategoryDao;
import app.main.core.data.model.entity.Category;

/**
 * Data access for category. title is unique, so inserting a known title replaces that row.
 */
public final class CategoryDaoImpl implements CategoryDao {
    public final d.a0.h_2 database;

    public final d.a0.c_2<Category> insertionAdapter;

    public final d.a0.m deleteAllStatement;

    public CategoryDaoImpl(d.a0.h_2 database) {
        this.database = database;
        insertionAdapter = new d.a0.c_2<Category>(database) {
            @Override
            public String b() {
                // nullif(?, 0) turns an id of 0 into NULL, so a Category with id 0 is written
                // without that id value; any other id is bound as given.
                return "INSERT OR REPLACE INTO `category` (`id`,`title`,`isExpanded`,`orderNum`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public void d(d.c0.a.f.f_2 stmt, Category value) {
                stmt.c.bindLong(1, value.id);
                // A null title is bound as SQL NULL, since bindString does not accept null.
                if (value.title == null) {
                    stmt.c.bindNull(2);
                } else {
                    stmt.c.bindString(2, value.title);
                }
                stmt.c.bindLong(3, value.isExpanded);
                stmt.c.bindLong(4, value.orderNum);
            }
        };
        deleteAllStatement = new d.a0.m(database) {
            @Override
            public String b() {
                return "DELETE FROM category";
            }
        };
    }

    @Override
    public void deleteAll() {
        database.b();
        final d.c0.a.f.f_2 stmt = deleteAllStatement.a();
        database.c();
        try {
            stmt.d();
            database.l();
        } finally {
            database.g();
            deleteAllStatement.c(stmt);
        }
    }
}
