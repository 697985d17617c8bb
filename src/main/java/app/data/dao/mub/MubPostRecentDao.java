/*
 * Declares an empty type with no methods, which MubPostRecentDao2 implements.
 */
package app.data.dao.mub;

public interface MubPostRecentDao {
}
