/*
 * Each call to a builds a new EntrySearchDataSource over the stored query, using the given
 * EntrySearchDaoImpl's database field, the entry_search table name and the transaction flag false.
 */
package app.entries.data;

import app.reader.core.data.model.entity.EntrySearch;

public class EntrySearchDataSourceFactory extends d.w.e_2.a<Integer, EntrySearch> {
    public final EntrySearchDaoImpl entrySearchDao;
    public final d.a0.j_2 query;

    @Override
    public d.w.e_2 a() {
        return new EntrySearchDataSource(this, entrySearchDao.database, query, false, "entry_search");
    }

    public EntrySearchDataSourceFactory(EntrySearchDaoImpl entrySearchDao, d.a0.j_2 query) {
        this.entrySearchDao = entrySearchDao;
        this.query = query;
    }
}
