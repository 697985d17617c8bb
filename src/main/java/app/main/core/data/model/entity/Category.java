package app.main.core.data.model.entity;

/**
 * A row of the `category` table: a feed category; title is unique and orderNum its place among the tabs.
 */
public class Category {
    public int id;
    public String title;
    public int isExpanded;
    public int orderNum;
}
