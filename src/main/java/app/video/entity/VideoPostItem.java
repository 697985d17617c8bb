package app.video.entity;

/**
 * A row of the `video_post` table: a post of a video module tab (videoModuleId).
 */
public class VideoPostItem {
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
    public int videoModuleId;
}
