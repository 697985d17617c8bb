/*
 * Declares one read that returns stored CallbackPostItem rows as a list.
 */
package app.video.dao;

import app.video.entity.CallbackPostItem;

import java.util.List;

public interface RelatedVideoPostDao {
    List<CallbackPostItem> getRelatedVideoPosts();
}
