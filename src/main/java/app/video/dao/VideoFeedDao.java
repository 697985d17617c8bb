/*
 * An empty interface: it declares no methods or constants at all.
 */
package app.video.dao;

public interface VideoFeedDao {
}
