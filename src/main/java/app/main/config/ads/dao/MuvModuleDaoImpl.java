/*
 * Writes MuvModule rows into muv_module. The constructor prepares an INSERT OR REPLACE, with b()
 * giving its SQL and d() binding one module's fields by position, plus a statement that deletes
 * every row. insertAll passes the full list to the insert adapter, wrapped in database calls. The
 * last of those calls sits in a finally block, so it runs even if an insert throws.
 */
package app.main.config.ads.dao;

import app.main.config.ads.entity.MuvModule;

import core.app.data.db.dao.MuvModuleDao;

import java.util.List;

/**
 * Data access for muv_module: the module tabs of the muv section, replaced as a whole when the module list changes.
 */
public final class MuvModuleDaoImpl implements MuvModuleDao {
    public final d.a0.h_2 database;

    public final d.a0.c_2<MuvModule> insertionAdapter;

    /**
     * Its statement empties muv_module.
     */
    public final d.a0.m deleteAllStatement;

    public MuvModuleDaoImpl(d.a0.h_2 database) {
        this.database = database;
        insertionAdapter = new d.a0.c_2<MuvModule>(database) {
            @Override
            public String b() {
                // The insert fills nine columns, without the isLinear column the mub table has.
                // nullif turns an id of 0 into NULL so SQLite assigns one, and a row that clashes
                // on its id or another unique value is replaced.
                return "INSERT OR REPLACE INTO `muv_module` (`id`,`unique_id`,`exclude`,`include`,`title`,`url`,`orderBy`,`orderNum`,`isChannel`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
            }

            @Override
            public void d(d.c0.a.f.f_2 stmt, MuvModule value) {
                // Position 1 always receives the raw id; the change from 0 to NULL happens in the
                // SQL. Later positions match the column list, and null strings go through bindNull
                // because bindString refuses null.
                stmt.c.bindLong(1, value.id);
                if (value.catId == null) {
                    stmt.c.bindNull(2);
                } else {
                    stmt.c.bindString(2, value.catId);
                }
                if (value.exclude == null) {
                    stmt.c.bindNull(3);
                } else {
                    stmt.c.bindString(3, value.exclude);
                }
                if (value.include == null) {
                    stmt.c.bindNull(4);
                } else {
                    stmt.c.bindString(4, value.include);
                }
                if (value.title == null) {
                    stmt.c.bindNull(5);
                } else {
                    stmt.c.bindString(5, value.title);
                }
                if (value.url == null) {
                    stmt.c.bindNull(6);
                } else {
                    stmt.c.bindString(6, value.url);
                }
                if (value.orderBy == null) {
                    stmt.c.bindNull(7);
                } else {
                    stmt.c.bindString(7, value.orderBy);
                }
                // orderNum is filled from the order field.
                stmt.c.bindLong(8, value.order);
                stmt.c.bindLong(9, value.isChannel);
            }
        };
        deleteAllStatement = new d.a0.m(database) {
            @Override
            public String b() {
                return "DELETE FROM muv_module";
            }
        };
    }

    @Override
    public void insertAll(final List<MuvModule> modules) {
        database.b();
        database.c();
        try {
            insertionAdapter.e(modules);
            // Skipped when an insert throws; the finally still runs.
            database.l();
        } finally {
            database.g();
        }
    }
}
