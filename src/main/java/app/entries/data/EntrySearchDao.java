/*
 * An empty interface with no methods, implemented by EntrySearchDaoImpl.
 */
package app.entries.data;

public interface EntrySearchDao {
}
