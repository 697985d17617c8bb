package app.reader.core.data.model.entity;

/**
 * A row of the `entry_search` table: a feed search result, an entry plus the time it was found (timeStamp).
 */
public class EntrySearch {
    public int id;
    public int feedId;
    public int postId;
    public String title;
    public String author;
    public String date;
    public long dateMillis;
    public long timeStamp;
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
