package api.wordpress;

import com.alnetro.app.api.wordpress.model.Post;

import java.util.List;

import k.d_2;
import k.h0.f_2;
import k.h0.s;
import k.h0.t;

public interface WpPostService {

    /**
     * The _fields list limits the JSON to these keys. A new Post field stays unset until its key
     * is added here.
     */
    @f_2("wp-json/wp/v2/posts/{id}?_fields=id,date,link,title,content,format,categories,tags,jetpack_featured_media_url")
    d_2<Post> getPost(@s("id") int id);

    /**
     * tags, exclude, categories and categories_exclude are passed through as given, as
     * comma-separated ID lists.
     */
    @f_2("wp-json/wp/v2/posts?_fields=id,date,link,title,content,format,categories,tags,jetpack_featured_media_url")
    d_2<List<Post>> getPosts(
            @t("per_page") int per_page,
            @t("page") int page,
            @t("tags") String tags,
            @t("exclude") String exclude,
            @t("categories") String categories,
            @t("categories_exclude") String categories_exclude
    );
}
