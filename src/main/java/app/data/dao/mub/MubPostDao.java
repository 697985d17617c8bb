/*
 * Declares a single lookup that returns a list of MubPost for a given limit.
 */
package app.data.dao.mub;

import java.util.List;

import app.ads.model.mub.MubPost;

/**
 * Implemented by MubPostSavedDao.
 */
public interface MubPostDao {
    List<MubPost> getVideoPosts(int limit);
}
