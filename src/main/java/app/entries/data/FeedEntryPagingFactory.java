/*
 * Builds a fresh FeedEntryPagingSource on each a() call from the DAO's db handle and a fixed
 * query, naming both the entries and feed tables, where EntryPagingFactory names only entries.
 */
package app.entries.data;

import app.reader.core.storage.model.entry.Entry;

import d.a0.j_2;

public class FeedEntryPagingFactory extends d.w.e_2.a<Integer, Entry> {

  public final EntryDaoImpl dao;

  public final j_2 sourceQuery;

  public FeedEntryPagingFactory(EntryDaoImpl dao, j_2 sourceQuery) {
    this.dao = dao;
    this.sourceQuery = sourceQuery;
  }


  @Override
  public d.w.e_2 a() {
    return new FeedEntryPagingSource(this, dao.db, sourceQuery, false, new String[]{"entries", "feed"});
  }


}
