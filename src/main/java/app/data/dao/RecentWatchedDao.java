/*
 * Declares an empty type with no methods, which RecentWatchedDao2 implements.
 */
package app.data.dao;

public interface RecentWatchedDao {
}
