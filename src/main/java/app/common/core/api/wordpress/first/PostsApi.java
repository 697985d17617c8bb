/*
 * Declares Retrofit endpoints for a WordPress REST API posts listing, resolved against the base
 * URL that PostsClient reads from PreferenceStore. All three share one path whose fixed _fields
 * parameter trims each post to id, date, link, title, content, format, categories, tags and the
 * featured media URL. The @Query arguments are appended to that path, and Retrofit leaves out any
 * argument passed as null.
 */
package app.common.core.api.wordpress.first;

import com.alnetro.app.api.wordpress.model.Post;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface PostsApi {
    @GET("wp-json/wp/v2/posts?_fields=id,date,link,title,content,format,categories,tags,jetpack_featured_media_url")
    Call<List<Post>> getPosts(@Query("per_page") int size,
                                    @Query("page") int page,
                                    @Query("categories") String ids,
                                    @Query("categories_exclude") String exclude);

    /**
     * Matches posts by tag ids. The argument named include is sent as exclude, so those post ids
     * are dropped from the results.
     */
    @GET("wp-json/wp/v2/posts?_fields=id,date,link,title,content,format,categories,tags,jetpack_featured_media_url")
    Call<List<Post>> getRelatedPosts(@Query("per_page") int size,
                                @Query("page") int page,
                                @Query("tags") String ids,
                                @Query("exclude") String include,
                                @Query("categories") String categories,
                                @Query("categories_exclude") String categories_exclude);

    @GET("wp-json/wp/v2/posts?_fields=id,date,link,title,content,format,categories,tags,jetpack_featured_media_url")
    Call<List<Post>> searchPosts(@Query("per_page") int size,
                                @Query("page") int page,
                                @Query("search") String terms,
                                @Query("orderby") String orderby,
                                @Query("categories") String categories);
}
