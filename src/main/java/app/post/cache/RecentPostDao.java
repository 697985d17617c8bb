/*
 * Declares an empty interface with no methods; RecentPostDaoImpl implements it.
 */
package app.post.cache;

public interface RecentPostDao {
}
