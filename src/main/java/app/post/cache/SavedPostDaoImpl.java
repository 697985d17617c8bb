/*
 * Builds the write statements for the muv_post_saved table. The constructor creates two anonymous
 * objects over the same database: an insertion adapter, whose b gives an INSERT OR REPLACE
 * statement and whose d binds a SavedPost's sixteen fields, and a statement object whose b gives a
 * delete by postId. Neither is run here; both are left in public fields for callers.
 */
package app.post.cache;

import app.post.model.SavedPost;
import d.a0.c_2;
import d.a0.h_2;
import d.a0.m;
import d.c0.a.f.f_2;

@SuppressWarnings("unchecked")
public final class SavedPostDaoImpl implements SavedPostDao {

    public final h_2 database;

    public final c_2<SavedPost> insertionAdapterOfSavedPost;

    public final m deleteStatement;

    public SavedPostDaoImpl(final h_2 database) {
        this.database = database;
        this.insertionAdapterOfSavedPost = new c_2<SavedPost>(database) {
            @Override
            public String b() {
                // The column list fixes the placeholder order used in d: position 1 is title and
                // 16 is postId. With OR REPLACE, SQLite first removes any row that clashes on a
                // unique or primary key, so saving the same key twice leaves one row.
                return "INSERT OR REPLACE INTO `muv_post_saved` (`title`,`date`,`dateMillis`,`content`,`format`,`duration`,`posta`,`thumb`,`thumbFull`,`videoUrl`,`streamData`,`url`,`tags`,`isIFrame`,`timestamp`,`postId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void d(final f_2 statement, final SavedPost value) {
                // Each String field may be null and is tested first, so a null title is bound as
                // SQL NULL at position 1 instead of being passed to bindString.
                if (value.title == null) {
                    statement.c.bindNull(1);
                } else {
                    statement.c.bindString(1, value.title);
                }
                if (value.date == null) {
                    statement.c.bindNull(2);
                } else {
                    statement.c.bindString(2, value.date);
                }
                statement.c.bindLong(3, value.dateMillis);
                if (value.content == null) {
                    statement.c.bindNull(4);
                } else {
                    statement.c.bindString(4, value.content);
                }
                if (value.format == null) {
                    statement.c.bindNull(5);
                } else {
                    statement.c.bindString(5, value.format);
                }
                if (value.duration == null) {
                    statement.c.bindNull(6);
                } else {
                    statement.c.bindString(6, value.duration);
                }
                if (value.posta == null) {
                    statement.c.bindNull(7);
                } else {
                    statement.c.bindString(7, value.posta);
                }
                if (value.thumb == null) {
                    statement.c.bindNull(8);
                } else {
                    statement.c.bindString(8, value.thumb);
                }
                if (value.thumbFull == null) {
                    statement.c.bindNull(9);
                } else {
                    statement.c.bindString(9, value.thumbFull);
                }
                if (value.videoUrl == null) {
                    statement.c.bindNull(10);
                } else {
                    statement.c.bindString(10, value.videoUrl);
                }
                if (value.streamData == null) {
                    statement.c.bindNull(11);
                } else {
                    statement.c.bindString(11, value.streamData);
                }
                if (value.url == null) {
                    statement.c.bindNull(12);
                } else {
                    statement.c.bindString(12, value.url);
                }
                if (value.tags == null) {
                    statement.c.bindNull(13);
                } else {
                    statement.c.bindString(13, value.tags);
                }
                // isIFrame and postId are ints widened to long for bindLong; a postId of 42, for
                // example, is bound as 42L at position 16.
                statement.c.bindLong(14, value.isIFrame);
                statement.c.bindLong(15, value.timestamp);
                statement.c.bindLong(16, value.postId);
            }
        };
        this.deleteStatement = new m(database) {
            @Override
            public String b() {
                // Takes one placeholder, the postId of the rows to remove. If no row has that
                // postId, nothing is deleted.
                return "DELETE FROM muv_post_saved WHERE postId = ?";
            }
        };
    }

}
