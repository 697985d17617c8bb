/*
 * Declares an empty interface with no methods; RelatedPostDaoImpl implements it.
 */
package app.post.cache;

public interface RelatedPostDao {
}
