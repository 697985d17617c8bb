package app.model.post.muv;

/**
 * A row of the `muv_post` table: a post of a muv module tab (muvModuleId).
 */
public class MuvPost {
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
    public int id;
    public int muvModuleId;
}
