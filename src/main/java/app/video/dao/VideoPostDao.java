/*
 * Declares getVideoPosts, which takes a row limit and returns VideoPostItem entries.
 */
package app.video.dao;

import app.video.entity.VideoPostItem;

import java.util.List;

public interface VideoPostDao {
    List<VideoPostItem> getVideoPosts(int limitNum);
}
