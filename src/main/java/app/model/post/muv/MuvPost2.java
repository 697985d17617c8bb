package app.model.post.muv;

/**
 * A row of the `muv_post_recent` table: a recently opened muv post; timestamp is when it was opened.
 */
public class MuvPost2 {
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
