/*
 * Declares an empty interface with no methods; MuvPostDaoImpl implements it.
 */
package app.post.cache;

public interface MuvPostDao {
}
