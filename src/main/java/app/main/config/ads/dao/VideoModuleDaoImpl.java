/*
 * Persists VideoModule rows in video_module. The constructor builds three statement objects on one
 * database: an INSERT OR REPLACE that adds subModuleId as the third column, an UPDATE of title and
 * isChannel keyed by id, and a DELETE of all rows. In each one, b() gives the SQL and d() binds a
 * module's fields by position. insertAll passes a list to the insert object inside database calls,
 * and the last of those calls sits in a finally block.
 */
package app.main.config.ads.dao;

import app.main.config.ads.entity.VideoModule;

import core.app.data.db.dao.VideoModuleDao;

import java.util.List;

/**
 * Data access for video_module: the module tabs of the video section, replaced as a whole when the module list changes.
 */
public final class VideoModuleDaoImpl implements VideoModuleDao {
    public final d.a0.h_2 database;

    public final d.a0.c_2<VideoModule> insertionAdapter;

    /**
     * Its statement removes every row of video_module.
     */
    public final d.a0.m deleteAllStatement;

    /** Writes the title and kind a YouTube lookup gives a module. */
    public final d.a0.b<VideoModule> updateAdapter;

    public VideoModuleDaoImpl(d.a0.h_2 database) {
        this.database = database;
        insertionAdapter = new d.a0.c_2<VideoModule>(database) {
            @Override
            public String b() {
                // With nullif, an id of 0 is stored as NULL and SQLite assigns a rowid. Because
                // subModuleId sits at position 3, every later field binds one place further on
                // than in the mub and muv tables.
                return "INSERT OR REPLACE INTO `video_module` (`id`,`unique_id`,`subModuleId`,`exclude`,`include`,`title`,`url`,`orderBy`,`orderNum`,`isChannel`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void d(d.c0.a.f.f_2 stmt, VideoModule value) {
                stmt.c.bindLong(1, value.id);
                // Null strings are bound as SQL NULL, as bindString does not take null.
                if (value.catId == null) {
                    stmt.c.bindNull(2);
                } else {
                    stmt.c.bindString(2, value.catId);
                }
                if (value.subModuleId == null) {
                    stmt.c.bindNull(3);
                } else {
                    stmt.c.bindString(3, value.subModuleId);
                }
                if (value.exclude == null) {
                    stmt.c.bindNull(4);
                } else {
                    stmt.c.bindString(4, value.exclude);
                }
                if (value.include == null) {
                    stmt.c.bindNull(5);
                } else {
                    stmt.c.bindString(5, value.include);
                }
                if (value.title == null) {
                    stmt.c.bindNull(6);
                } else {
                    stmt.c.bindString(6, value.title);
                }
                if (value.url == null) {
                    stmt.c.bindNull(7);
                } else {
                    stmt.c.bindString(7, value.url);
                }
                if (value.orderBy == null) {
                    stmt.c.bindNull(8);
                } else {
                    stmt.c.bindString(8, value.orderBy);
                }
                // order fills orderNum at position 9.
                stmt.c.bindLong(9, value.order);
                stmt.c.bindLong(10, value.isChannel);
            }
        };
        updateAdapter = new d.a0.b<VideoModule>(database) {
            @Override
            public String b() {
                // Only the row whose id matches changes, so a module with no stored id changes
                // nothing. OR ABORT makes a constraint clash fail this statement and undo its own
                // change.
                return "UPDATE OR ABORT `video_module` SET `title` = ?, `isChannel` = ? WHERE `id` = ?";
            }

            @Override
            public void d(d.c0.a.f.f_2 stmt, VideoModule value) {
                if (value.title == null) {
                    stmt.c.bindNull(1);
                } else {
                    stmt.c.bindString(1, value.title);
                }
                stmt.c.bindLong(2, value.isChannel);
                // The id binds at position 3 because the WHERE placeholder follows the two SET
                // placeholders.
                stmt.c.bindLong(3, value.id);
            }
        };
        deleteAllStatement = new d.a0.m(database) {
            @Override
            public String b() {
                return "DELETE FROM video_module";
            }
        };
    }

    @Override
    public void insertAll(final List<VideoModule> modules) {
        database.b();
        database.c();
        try {
            insertionAdapter.e(modules);
            // Runs only if every insert returned normally; the finally runs either way.
            database.l();
        } finally {
            database.g();
        }
    }
}
