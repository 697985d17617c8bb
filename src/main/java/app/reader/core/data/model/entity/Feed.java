package app.reader.core.data.model.entity;

/**
 * A row of the `feed` table: one feed of the reader and the category it belongs to.
 */
public class Feed {
    public int id;
    public int categoryId;
    public String title;
    public String feedUrl;
    public String siteUrl;
    public String googleBlogId;
    public String orderBy;
    public String iconUrl;
    public int hasIcon;
    public int isFetch;
    public int isNotify;
    public int isJson;
    public int isSearch;
    public int isShowInHome;
    public int isVisitWebsite;
}
