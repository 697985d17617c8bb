package app.data.dao;

import app.ads.model.MubPostEntry;

import java.util.List;

/**
 * The wp_post_related queries; VideoWatchDao implements it.
 */
public interface WpPostRelatedDao {
    List<MubPostEntry> getLatestPost();
}
