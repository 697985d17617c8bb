package app.ads.model;

/**
 * A row of the `recent_watched` table: where playback of a post stopped (window and position) and when.
 */
public class RecentWatched {
    public int postId;
    public int startWindow;
    public long startPosition;
    public long timestamp;
}
