package app.post.model;

/**
 * A row of the `muv_post_saved` table: a saved muv post; timestamp is when it was saved.
 */
public class SavedPost {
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
