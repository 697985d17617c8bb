package app.data.dao.mub;

/**
 * Declares no members. Everything usable is defined on SearchPostDaoImpl.
 */
public interface SearchPostDao {
}
