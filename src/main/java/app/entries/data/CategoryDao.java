package app.entries.data;

/**
 * The category table. Categories are written one at a time by the feed import, which needs each
 * new row id for the feeds it then inserts.
 */
public interface CategoryDao {
    void deleteAll();
}
