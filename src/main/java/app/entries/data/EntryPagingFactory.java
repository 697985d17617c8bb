/*
 * Hands out a new EntryPagingSource on each a() call, each built from the DAO's db handle and the
 * one query given at construction, and naming only the entries table.
 */
package app.entries.data;

import app.reader.core.storage.model.entry.Entry;

import d.a0.j_2;

public class EntryPagingFactory extends d.w.e_2.a<Integer, Entry> {

  public final EntryDaoImpl dao;

  public final j_2 sourceQuery;

  public EntryPagingFactory(EntryDaoImpl dao, j_2 sourceQuery) {
    this.dao = dao;
    this.sourceQuery = sourceQuery;
  }

  @Override
  public d.w.e_2 a() {
    return new EntryPagingSource(this, dao.db, sourceQuery, false, new String[]{"entries"});
  }



}
