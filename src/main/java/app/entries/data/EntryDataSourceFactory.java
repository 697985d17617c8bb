/*
 * Holds an EntryDaoImpl and a query, and each call to a builds a new EntryDataSource over that
 * query for the entries table, with the transaction flag false.
 */
package app.entries.data;

import app.reader.core.storage.model.entry.Entry;

public class EntryDataSourceFactory extends d.w.e_2.a<Integer, Entry> {
    public final EntryDaoImpl database;
    public final d.a0.j_2 query;

    @Override
    public d.w.e_2 a() {
        return new EntryDataSource(this, database.db, query, false, "entries");
    }

    public EntryDataSourceFactory(EntryDaoImpl database, d.a0.j_2 query) {
        this.database = database;
        this.query = query;
    }
}
