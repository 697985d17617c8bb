package app.ads.model;

/**
 * A row of the `wp_post_related` table: a post related to the open WordPress post.
 */
public class MubPostEntry {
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
