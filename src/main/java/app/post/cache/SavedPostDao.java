/*
 * Declares no methods; SavedPostDaoImpl is the class that implements it.
 */
package app.post.cache;

public interface SavedPostDao {
}
