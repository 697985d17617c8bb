/*
 * An empty interface: it declares no methods, and RecentVideoPostDaoImpl implements it.
 */
package app.video.dao;

public interface RecentVideoPostDao {
}
