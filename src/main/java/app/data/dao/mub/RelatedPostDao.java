/*
 * Declares the single read, getLatest, which yields MubPostSavedList rows.
 */
package app.data.dao.mub;

import java.util.List;

import app.ads.data.db.entity.MubPostSavedList;

/**
 * Implemented by RelatedPostDaoImpl.
 */
public interface RelatedPostDao {
    List<MubPostSavedList> getLatest();
}
