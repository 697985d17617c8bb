package app.video.entity;

/**
 * A row of the `video_post_recent` table: a recently opened video post; timestamp is when it was opened.
 */
public class PostItem {
    public String title;
    public String date;
    public long dateMillis;
    public String content;
    public String format;
    public String duration;
    public String posta;
    public String thumb;
    public String thumbFull;
    public String videoUrl;
    public String streamData;
    public String url;
    public String tags;
    public int isIFrame;
    public long timestamp;
    public int postId;
}
