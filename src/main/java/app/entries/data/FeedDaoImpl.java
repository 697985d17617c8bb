/*
 * Builds two SQL statement objects for the feed table in the constructor, over one database
 * handle: an insert-or-replace that writes all fifteen columns of a Feed, and a delete of every
 * row. insertAll passes a whole list to the insertion statement. It wraps that call so
 * database.l() runs only on the success path and database.g() runs in a finally block.
 */
package app.entries.data;

import app.reader.core.data.model.entity.Feed;

import java.util.List;

public final class FeedDaoImpl implements FeedDao {
    public final d.a0.h_2 database;

    public final d.a0.c_2<Feed> insertionAdapter;

    public final d.a0.m deleteStatement;

    public FeedDaoImpl(d.a0.h_2 database) {
        this.database = database;
        insertionAdapter = new d.a0.c_2<Feed>(database) {
            @Override
            public String b() {
                // As with entry_search, a Feed whose id is 0 is written with a NULL id, and a
                // clash on a uniqueness constraint makes the new row replace the old one.
                return "INSERT OR REPLACE INTO `feed` (`id`,`category_id`,`title`,`feed_url`,`siteUrl`,`googleBlogId`,`orderBy`,`iconUrl`,`hasIcon`,`isFetch`,`isNotify`,`isJson`,`isSearch`,`isShowInHome`,`isVisitWebsite`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void d(d.c0.a.f.f_2 stmt, Feed value) {
                // Placeholders 1 to 15 follow the column list order above, and the six string
                // fields are bound as NULL when they are null.
                stmt.c.bindLong(1, value.id);
                stmt.c.bindLong(2, value.categoryId);
                if (value.title == null) {
                    stmt.c.bindNull(3);
                } else {
                    stmt.c.bindString(3, value.title);
                }
                if (value.feedUrl == null) {
                    stmt.c.bindNull(4);
                } else {
                    stmt.c.bindString(4, value.feedUrl);
                }
                if (value.siteUrl == null) {
                    stmt.c.bindNull(5);
                } else {
                    stmt.c.bindString(5, value.siteUrl);
                }
                if (value.googleBlogId == null) {
                    stmt.c.bindNull(6);
                } else {
                    stmt.c.bindString(6, value.googleBlogId);
                }
                if (value.orderBy == null) {
                    stmt.c.bindNull(7);
                } else {
                    stmt.c.bindString(7, value.orderBy);
                }
                if (value.iconUrl == null) {
                    stmt.c.bindNull(8);
                } else {
                    stmt.c.bindString(8, value.iconUrl);
                }
                // The seven flag fields from hasIcon to isVisitWebsite fill placeholders 9 to 15
                // as longs.
                stmt.c.bindLong(9, value.hasIcon);
                stmt.c.bindLong(10, value.isFetch);
                stmt.c.bindLong(11, value.isNotify);
                stmt.c.bindLong(12, value.isJson);
                stmt.c.bindLong(13, value.isSearch);
                stmt.c.bindLong(14, value.isShowInHome);
                stmt.c.bindLong(15, value.isVisitWebsite);
            }
        };
        // The statement has no WHERE clause, so running it removes every row of the feed table.
        deleteStatement = new d.a0.m(database) {
            @Override
            public String b() {
                final String _query = "DELETE FROM feed";
                return _query;
            }
        };
    }

    // Inserts all feeds inside a single transaction
    public void insertAll(final List<Feed> feeds) {
        // database.b() and database.c() run before the try, so if either throws, neither
        // database.l() nor database.g() runs. database.l() is reached only when
        // insertionAdapter.e(feeds) returns normally. The finally block runs database.g() after
        // both success and an exception, and an exception still propagates to the caller.
        database.b();
        database.c();
        try {
            insertionAdapter.e(feeds);
            database.l();
        } finally {
            database.g();
        }
    }
}
