package app.data.dao.mub;

/**
 * Declares no members. Everything usable is defined on RelatedPostDaoImpl.
 */
public interface RelatedPostDao {
}
