package app.video.dao;

/**
 * Implemented by RelatedVideoPostDaoImpl, which reads and writes video_post_related.
 */
public interface RelatedVideoPostDao {
}
