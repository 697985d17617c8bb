/*
 * Declares Retrofit calls to the WordPress REST posts endpoint: one post by id, and a paged,
 * filtered list. Both calls limit the response to the same set of fields through _fields.
 */
package api.wordpress;

import com.alnetro.app.api.wordpress.model.Post;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface WpPostService {

    @GET("wp-json/wp/v2/posts/{id}?_fields=id,date,link,title,content,format,categories,tags,jetpack_featured_media_url")
    Call<Post> getPost(@Path("id") int id);

    /**
     * Retrofit omits any query parameter whose argument is null, so callers can pass null for
     * filters they do not use.
     */
    @GET("wp-json/wp/v2/posts?_fields=id,date,link,title,content,format,categories,tags,jetpack_featured_media_url")
    Call<List<Post>> getRelatedPosts(
            @Query("per_page") int per_page,
            @Query("page") int page,
            @Query("tags") String tags,
            @Query("exclude") String exclude,
            @Query("categories") String categories,
            @Query("categories_exclude") String categories_exclude
    );
}
