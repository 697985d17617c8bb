/*
 * Prepares writes to the mub_post_saved table for FavoritePost objects over one shared database,
 * which SavedPostDataSourceFactory also reads. The constructor sets up an INSERT OR REPLACE helper
 * for all sixteen columns, whose binder fills placeholders from an object's fields, and a delete
 * keyed on postId.
 */
package app.data.dao.mub;

import app.ads.data.db.entity.FavoritePost;

public final class SavedPostDaoImpl implements SavedPostDao {
    /**
     * Passed by SavedPostDataSourceFactory to each SavedPostDataSource it builds.
     */
    public final d.a0.h_2 database;
    public final d.a0.c_2<FavoritePost> __insertionAdapterOfFavoritePost;
    public final d.a0.m deleteStatement;
    public SavedPostDaoImpl(final d.a0.h_2 database) {
        super();
        this.database = database;
        this.__insertionAdapterOfFavoritePost = new d.a0.c_2<FavoritePost>(database) {
            @Override
            public String b() {
                // A FavoritePost that conflicts with an existing row on a unique or primary key
                // replaces that row instead of the insert failing.
                return "INSERT OR REPLACE INTO `mub_post_saved` (`title`,`date`,`dateMillis`,`content`,`format`,`duration`,`posta`,`thumb`,`thumbFull`,`videoUrl`,`streamData`,`url`,`tags`,`isIFrame`,`timestamp`,`postId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
            // Positions follow the column list above, 1 for title through 16 for postId; adding or
            // reordering a column there means renumbering these binds.
            @Override
            public void d(final d.c0.a.f.f_2 stmt, final FavoritePost value) {
                // Null text fields go to bindNull, so an absent value is stored as SQL NULL;
                // dateMillis, isIFrame, timestamp and postId are bound with bindLong without a
                // null check.
                if (value.title == null) {
                    stmt.c.bindNull(1);
                } else {
                    stmt.c.bindString(1, value.title);
                }
                if (value.date == null) {
                    stmt.c.bindNull(2);
                } else {
                    stmt.c.bindString(2, value.date);
                }
                stmt.c.bindLong(3, value.dateMillis);
                if (value.content == null) {
                    stmt.c.bindNull(4);
                } else {
                    stmt.c.bindString(4, value.content);
                }
                if (value.format == null) {
                    stmt.c.bindNull(5);
                } else {
                    stmt.c.bindString(5, value.format);
                }
                if (value.duration == null) {
                    stmt.c.bindNull(6);
                } else {
                    stmt.c.bindString(6, value.duration);
                }
                if (value.posta == null) {
                    stmt.c.bindNull(7);
                } else {
                    stmt.c.bindString(7, value.posta);
                }
                if (value.thumb == null) {
                    stmt.c.bindNull(8);
                } else {
                    stmt.c.bindString(8, value.thumb);
                }
                if (value.thumbFull == null) {
                    stmt.c.bindNull(9);
                } else {
                    stmt.c.bindString(9, value.thumbFull);
                }
                if (value.videoUrl == null) {
                    stmt.c.bindNull(10);
                } else {
                    stmt.c.bindString(10, value.videoUrl);
                }
                if (value.streamData == null) {
                    stmt.c.bindNull(11);
                } else {
                    stmt.c.bindString(11, value.streamData);
                }
                if (value.url == null) {
                    stmt.c.bindNull(12);
                } else {
                    stmt.c.bindString(12, value.url);
                }
                if (value.tags == null) {
                    stmt.c.bindNull(13);
                } else {
                    stmt.c.bindString(13, value.tags);
                }
                stmt.c.bindLong(14, value.isIFrame);
                stmt.c.bindLong(15, value.timestamp);
                stmt.c.bindLong(16, value.postId);
            }
        };
        this.deleteStatement = new d.a0.m(database) {
            @Override
            public String b() {
                // Removes only rows whose postId equals the single bound value; a postId that
                // matches no row deletes nothing.
                final String _query = "DELETE FROM mub_post_saved WHERE postId = ?";
                return _query;
            }
        };
    }
}
