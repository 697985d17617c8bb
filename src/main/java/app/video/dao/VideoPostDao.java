package app.video.dao;

/**
 * Implemented by VideoPostDaoImpl, which holds the video_post statements.
 */
public interface VideoPostDao {
}
