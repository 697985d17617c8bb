/*
 * Builds three SQL statement objects for the entry_search table in the constructor, all over one
 * database handle, and keeps them in public final fields: an insert-or-replace of a whole
 * EntrySearch, an update of every column matched by id, and a delete of all rows. The insert and
 * update binders fill their first seventeen placeholders in the same field order, and those
 * seventeen columns are the set EntrySearchDataSource reads back by name. The interface it
 * implements declares nothing, so callers reach the statements through the fields.
 */
package app.entries.data;

import app.reader.core.data.model.entity.EntrySearch;

public final class EntrySearchDaoImpl implements EntrySearchDao {
    /**
     * This same handle is given to all three statement objects, and EntrySearchDataSourceFactory
     * reads it to build its data sources.
     */
    public final d.a0.h_2 database;

    public final d.a0.c_2<EntrySearch> insertionAdapter;

    public final d.a0.b<EntrySearch> updateAdapter;

    public final d.a0.m deleteStatement;

    public EntrySearchDaoImpl(d.a0.h_2 database) {
        this.database = database;
        // In each anonymous statement, b returns the SQL text and d fills its placeholders from
        // one EntrySearch. Values are tied to columns by position only, so the column list and the
        // bind order must change together.
        insertionAdapter = new d.a0.c_2<EntrySearch>(database) {
            @Override
            public String b() {
                // nullif(?, 0) writes NULL as the id when value.id is 0 and the id itself
                // otherwise, so id 0 becomes NULL while id 42 stays 42. With OR REPLACE, a new row
                // that clashes with an existing one on a uniqueness constraint replaces it.
                return "INSERT OR REPLACE INTO `entry_search` (`id`,`feed_id`,`postId`,`title`,`author`,`date`,`dateMillis`,`timeStamp`,`url`,`thumbUrl`,`content`,`excerpt`,`isUnread`,`isBookmarked`,`feedTitle`,`isShowInHome`,`isVisitWebsite`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void d(d.c0.a.f.f_2 stmt, EntrySearch value) {
                stmt.c.bindLong(1, value.id);
                stmt.c.bindLong(2, value.feedId);
                stmt.c.bindLong(3, value.postId);
                // Each nullable string is checked first so that a null field is written as SQL
                // NULL through bindNull, and the same pattern repeats for every string column
                // below.
                if (value.title == null) {
                    stmt.c.bindNull(4);
                } else {
                    stmt.c.bindString(4, value.title);
                }
                if (value.author == null) {
                    stmt.c.bindNull(5);
                } else {
                    stmt.c.bindString(5, value.author);
                }
                if (value.date == null) {
                    stmt.c.bindNull(6);
                } else {
                    stmt.c.bindString(6, value.date);
                }
                // dateMillis and timeStamp go in as longs at positions 7 and 8, in column list
                // order.
                stmt.c.bindLong(7, value.dateMillis);
                stmt.c.bindLong(8, value.timeStamp);
                if (value.url == null) {
                    stmt.c.bindNull(9);
                } else {
                    stmt.c.bindString(9, value.url);
                }
                if (value.thumbUrl == null) {
                    stmt.c.bindNull(10);
                } else {
                    stmt.c.bindString(10, value.thumbUrl);
                }
                if (value.content == null) {
                    stmt.c.bindNull(11);
                } else {
                    stmt.c.bindString(11, value.content);
                }
                if (value.excerpt == null) {
                    stmt.c.bindNull(12);
                } else {
                    stmt.c.bindString(12, value.excerpt);
                }
                // The int flags are bound with bindLong, so each value widens to a long unchanged.
                stmt.c.bindLong(13, value.isUnread);
                stmt.c.bindLong(14, value.isBookmarked);
                if (value.feedTitle == null) {
                    stmt.c.bindNull(15);
                } else {
                    stmt.c.bindString(15, value.feedTitle);
                }
                stmt.c.bindLong(16, value.isShowInHome);
                stmt.c.bindLong(17, value.isVisitWebsite);
            }
        };
        updateAdapter = new d.a0.b<EntrySearch>(database) {
            @Override
            public String b() {
                // With OR ABORT, a constraint failure undoes only this statement's changes and
                // leaves earlier work in an open transaction in place. The id is both set at
                // placeholder 1 and matched at placeholder 18 from the same value.id. For id 42
                // this runs SET `id` = 42 ... WHERE `id` = 42, so the row keeps its id, and
                // nothing changes when no row has that id.
                return "UPDATE OR ABORT `entry_search` SET `id` = ?,`feed_id` = ?,`postId` = ?,`title` = ?,`author` = ?,`date` = ?,`dateMillis` = ?,`timeStamp` = ?,`url` = ?,`thumbUrl` = ?,`content` = ?,`excerpt` = ?,`isUnread` = ?,`isBookmarked` = ?,`feedTitle` = ?,`isShowInHome` = ?,`isVisitWebsite` = ? WHERE `id` = ?";
            }

            @Override
            public void d(d.c0.a.f.f_2 stmt, EntrySearch value) {
                // Placeholders 1 to 17 follow the insert binder's order exactly.
                stmt.c.bindLong(1, value.id);
                stmt.c.bindLong(2, value.feedId);
                stmt.c.bindLong(3, value.postId);
                if (value.title == null) {
                    stmt.c.bindNull(4);
                } else {
                    stmt.c.bindString(4, value.title);
                }
                if (value.author == null) {
                    stmt.c.bindNull(5);
                } else {
                    stmt.c.bindString(5, value.author);
                }
                if (value.date == null) {
                    stmt.c.bindNull(6);
                } else {
                    stmt.c.bindString(6, value.date);
                }
                stmt.c.bindLong(7, value.dateMillis);
                stmt.c.bindLong(8, value.timeStamp);
                if (value.url == null) {
                    stmt.c.bindNull(9);
                } else {
                    stmt.c.bindString(9, value.url);
                }
                if (value.thumbUrl == null) {
                    stmt.c.bindNull(10);
                } else {
                    stmt.c.bindString(10, value.thumbUrl);
                }
                if (value.content == null) {
                    stmt.c.bindNull(11);
                } else {
                    stmt.c.bindString(11, value.content);
                }
                if (value.excerpt == null) {
                    stmt.c.bindNull(12);
                } else {
                    stmt.c.bindString(12, value.excerpt);
                }
                stmt.c.bindLong(13, value.isUnread);
                stmt.c.bindLong(14, value.isBookmarked);
                if (value.feedTitle == null) {
                    stmt.c.bindNull(15);
                } else {
                    stmt.c.bindString(15, value.feedTitle);
                }
                stmt.c.bindLong(16, value.isShowInHome);
                stmt.c.bindLong(17, value.isVisitWebsite);
                // id again for the WHERE clause
                stmt.c.bindLong(18, value.id);
            }
        };
        // The statement has no WHERE clause and no placeholders, so running it empties the whole
        // entry_search table.
        deleteStatement = new d.a0.m(database) {
            @Override
            public String b() {
                final String _query = "DELETE FROM entry_search";
                return _query;
            }
        };
    }
}
