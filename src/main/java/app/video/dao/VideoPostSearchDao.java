package app.video.dao;

import app.video.model.AltListItem;

import java.util.List;

/**
 * Implemented by VideoPostSearchDaoImpl, which reads video_post_search.
 */
public interface VideoPostSearchDao {
    List<AltListItem> getOldestVideos(int size);
}
