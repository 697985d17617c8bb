package app.common.core.api.wordpress.first;

import com.alnetro.app.api.wordpress.model.Post;

import java.util.List;

import k.d_2;
import k.h0.f_2;
import k.h0.t;

/**
 * Posts from the WordPress REST posts route. _fields limits each post to the listed properties, so
 * any property the Post model reads must be listed here too.
 */
public interface PostsApi {
    @f_2("wp-json/wp/v2/posts?_fields=id,date,link,title,content,format,categories,tags,jetpack_featured_media_url")
    d_2<List<Post>> postsByCategory(@t("per_page") int size,
                                    @t("page") int page,
                                    @t("categories") String ids,
                                    @t("categories_exclude") String exclude);

    /**
     * Tag filter with optional category include and exclude lists. Each list of ids goes in as one
     * comma-separated string.
     */
    @f_2("wp-json/wp/v2/posts?_fields=id,date,link,title,content,format,categories,tags,jetpack_featured_media_url")
    d_2<List<Post>> postsByTags(@t("per_page") int size,
                                @t("page") int page,
                                @t("tags") String ids,
                                @t("exclude") String include,
                                @t("categories") String categories,
                                @t("categories_exclude") String categories_exclude);

    /**
     * orderby takes a WordPress sort key such as relevance or date.
     */
    @f_2("wp-json/wp/v2/posts?_fields=id,date,link,title,content,format,categories,tags,jetpack_featured_media_url")
    d_2<List<Post>> searchPosts(@t("per_page") int size,
                                @t("page") int page,
                                @t("search") String terms,
                                @t("orderby") String orderby,
                                @t("categories") String categories);
}
