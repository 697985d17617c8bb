package app.main.config.ads.dao;

import android.database.Cursor;

import core.app.data.db.dao.DummyDao;

/**
 * Opens the database early by reading dummy_table, so the first screen does not wait for the file
 * to be created and filled.
 */
public final class WarmupDao implements DummyDao {
    public final d.a0.h_2 database;

    public WarmupDao(d.a0.h_2 database) {
        this.database = database;
    }

    @Override
    public void warmUp() {
        final d.a0.j_2 query = d.a0.j_2.e("SELECT COUNT(*) FROM dummy_table", 0);
        database.b();
        final Cursor cursor = d.a0.q.b.b(database, query, false, null);
        try {
            cursor.moveToFirst();
        } finally {
            cursor.close();
            query.A();
        }
    }
}
