package app.reader.core.storage.model.entry;

/**
 * A row of the `entries` table: one item of a feed, with its read (isUnread) and bookmark state.
 */
public class Entry {
    public int id;
    public int feedId;
    public int postId;
    public String title;
    public String author;
    public String date;
    public long dateMillis;
    public String url;
    public String thumbUrl;
    public String content;
    public String excerpt;
    public int isUnread;
    public int isBookmarked;
    public String feedTitle;
    public int isShowInHome;
    public int isVisitWebsite;
}
