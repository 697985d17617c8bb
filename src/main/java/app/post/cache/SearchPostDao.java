/*
 * Declares no methods; SearchPostDaoImpl is the class that implements it.
 */
package app.post.cache;

public interface SearchPostDao {
}
