package app.ads.data.db.entity;

/**
 * A row of the `mub_post_related` table: a post related to the open mub post.
 */
public class MubPostSavedList {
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
