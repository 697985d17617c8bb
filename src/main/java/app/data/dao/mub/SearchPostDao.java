/*
 * Declares getVideos, which returns at most limit MubPostFragmentModel rows.
 */
package app.data.dao.mub;

import java.util.List;

import app.ads.data.db.entity.MubPostFragmentModel;

/**
 * Implemented by SearchPostDaoImpl.
 */
public interface SearchPostDao {
    List<MubPostFragmentModel> getVideos(int limit);
}
