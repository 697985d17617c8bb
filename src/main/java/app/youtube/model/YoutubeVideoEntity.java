package app.youtube.model;

/**
 * A row of the `youtube_video` table: a video of a YouTube channel or playlist tab (kindId).
 */
public class YoutubeVideoEntity {
    public int id;
    public int kindId;
    public String videoId;
    public String title;
    public String channel;
    public String date;
    public long dateMillis;
    public String duration;
    public String views;
    public String thumbUrl;
}
