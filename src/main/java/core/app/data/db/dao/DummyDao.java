package core.app.data.db.dao;

/**
 * dummy_table: a query on it opens the database, which creates it on first use.
 */
public interface DummyDao {
    void warmUp();
}
