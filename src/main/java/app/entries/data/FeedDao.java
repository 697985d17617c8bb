package app.entries.data;

/**
 * Declares no members. FeedDaoImpl exposes its statements and insertAll directly.
 */
public interface FeedDao {
}
