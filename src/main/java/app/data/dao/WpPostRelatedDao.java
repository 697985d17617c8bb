package app.data.dao;

/**
 * Empty interface with no members; VideoWatchDao implements it.
 */
public interface WpPostRelatedDao {
}
