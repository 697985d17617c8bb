package app.main.config.ads.entity;

/**
 * A row of the `video_module` table: one tab of the video module; catId is the unique_id column, subModuleId tells WordPress from YouTube tabs and order is orderNum.
 */
public class VideoModule {
    public int id;
    public String catId;
    public String subModuleId;
    public String exclude;
    public String include;
    public String title;
    public String url;
    public String orderBy;
    public int order;
    public int isChannel;
}
