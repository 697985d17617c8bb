package app.data.dao.mub;

/**
 * Empty interface with no members; MubPostSavedDao implements it.
 */
public interface MubPostDao {
}
