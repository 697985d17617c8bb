package app.entries.data;

import app.reader.core.data.model.entity.Feed;

import java.util.List;

/**
 * FeedDaoImpl also exposes its statements directly.
 */
public interface FeedDao {
    void insertAll(List<Feed> feeds);
}
