/*
 * Declares Retrofit endpoints of the YouTube Data API v3, resolved against the base URL that
 * YoutubeClient configures. Each request passes the API key as key and uses a fixed fields mask,
 * so responses carry only the listed properties. Search and playlist listings return just video
 * ids plus nextPageToken, and getVideo then fetches the details for those ids. Each listing has a
 * paired Page method: call the plain one first, then pass the returned nextPageToken as pageToken
 * for the next page, stopping when no token comes back.
 */
package app.youtube;

import com.alnetro.app.api.youtube.model.kind.YoutubeKind;
import com.alnetro.app.api.youtube.model.playlistitems.Playlist;
import com.alnetro.app.api.youtube.model.search.YoutubeSearch;
import com.alnetro.app.api.youtube.model.search.channel.Channel;
import com.alnetro.app.api.youtube.model.videos.Video;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface YoutubeApi {


    /**
     * Resolves a channel id to its kind and title. getPlaylistInfo below does the same for a
     * playlist id, differing only in the resource queried.
     */
    @GET("channels?fields=items(id,kind,snippet/title)&part=snippet")
    Call<YoutubeKind> getChannelInfo(@Query("id") String id, @Query("key") String key);

    @GET("playlists?fields=items(id,kind,snippet/title)&part=snippet")
    Call<YoutubeKind> getPlaylistInfo(@Query("id") String id, @Query("key") String key);

    /**
     * Requests the snippet, contentDetails and statistics parts but keeps only publish date,
     * channel id and title, video title, three thumbnail sizes, the ISO 8601 duration and the view
     * count.
     */
    @GET("videos?fields=items(id,snippet(publishedAt,channelId,title,channelTitle,thumbnails(maxres,standard,high)),contentDetails/duration,statistics/viewCount)&part=snippet,contentDetails,statistics")
    Call<Video> getVideo(@Query("id") String id, @Query("key") String key);

    @GET("search?type=video&fields=items/id/videoId,nextPageToken&part=snippet")
    Call<YoutubeSearch> searchVideos(@Query("q") String query,
                                    @Query("key") String key,
                                    @Query("regionCode") String region,
                                    @Query("maxResults") int max);

    @GET("search?type=video&fields=items/id/videoId,nextPageToken&part=snippet")
    Call<YoutubeSearch> searchVideosPage(@Query("q") String query,
                                        @Query("key") String key,
                                        @Query("regionCode") String region,
                                        @Query("pageToken") String page,
                                        @Query("maxResults") int max);

    /**
     * order=date returns a channel's videos newest first, while regionCode and maxResults bound
     * each page as in searchVideos.
     */
    @GET("search?type=video&fields=items/id/videoId,nextPageToken&part=snippet&order=date")
    Call<Channel> searchChannelVideos(@Query("channelId") String channelId,
                                     @Query("key") String key,
                                     @Query("regionCode") String region,
                                     @Query("maxResults") int max);

    @GET("search?type=video&fields=items/id/videoId,nextPageToken&part=snippet&order=date")
    Call<Channel> searchChannelVideosPage(@Query("channelId") String channelId,
                                         @Query("key") String key,
                                         @Query("regionCode") String region,
                                         @Query("pageToken") String page,
                                         @Query("maxResults") int max);

    /**
     * Playlist items keep the playlist's own order and take videoId from contentDetails rather
     * than from id.
     */
    @GET("playlistItems?fields=items/contentDetails/videoId,nextPageToken&part=contentDetails")
    Call<Playlist> playlistVideos(@Query("playlistId") String playlistId,
                                 @Query("key") String key,
                                 @Query("regionCode") String region,
                                 @Query("maxResults") int max);

    @GET("playlistItems?fields=items/contentDetails/videoId,nextPageToken&part=contentDetails")
    Call<Playlist> playlistVideosPage(@Query("playlistId") String playlistId,
                                     @Query("key") String key,
                                     @Query("regionCode") String region,
                                     @Query("pageToken") String page,
                                     @Query("maxResults") int max);


}
