package app.main.config.ads.entity;

/**
 * A row of the `muv_module` table: one tab of the muv module; catId is the unique_id column and order is orderNum.
 */
public class MuvModule {
    public int id;
    public String catId;
    public String exclude;
    public String include;
    public String title;
    public String url;
    public String orderBy;
    public int order;
    public int isChannel;
}
