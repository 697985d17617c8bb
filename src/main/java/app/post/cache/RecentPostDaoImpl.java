/*
 * Stores MuvPost2 objects in the table muv_post_recent through one insert built over the given
 * database handle. The insert lists sixteen columns with no separate row id. On a conflict with
 * the table's keys, OR REPLACE removes the old row and writes the new one, instead of failing.
 * This class prepares no delete and no read; rows come back through RecentPostDataSource.
 */
package app.post.cache;

import app.model.post.muv.MuvPost2;
import d.a0.c_2;
import d.a0.h_2;
import d.c0.a.f.f_2;

public final class RecentPostDaoImpl implements RecentPostDao {
    /**
     * The handle that the insert is built over, which RecentPostDataSourceFactory also hands to
     * each data source.
     */
    public final h_2 database;

    /**
     * b supplies the insert SQL, and d fills its sixteen placeholders from one MuvPost2.
     */
    public final c_2<MuvPost2> insertAdapter;

    public RecentPostDaoImpl(h_2 database) {
        this.database = database;
        this.insertAdapter = new c_2<MuvPost2>(database) {
            @Override
            public String b() {
                return "INSERT OR REPLACE INTO `muv_post_recent` (`title`,`date`,`dateMillis`,`content`,`format`,`duration`,`posta`,`thumb`,`thumbFull`,`videoUrl`,`streamData`,`url`,`tags`,`isIFrame`,`timestamp`,`postId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void d(f_2 stmt, MuvPost2 value) {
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
    }
}
