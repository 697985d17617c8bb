package app.youtube.model;

/**
 * A row of the `youtube_search` table: a YouTube search result.
 */
public class YoutubeSearchEntity {
    public String videoId;
    public String title;
    public String channel;
    public String date;
    public long dateMillis;
    public String duration;
    public String views;
    public String thumbUrl;
}
