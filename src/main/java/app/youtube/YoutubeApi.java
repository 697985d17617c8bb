package app.youtube;

import com.alnetro.app.api.youtube.model.kind.YoutubeKind;
import com.alnetro.app.api.youtube.model.playlistitems.Playlist;
import com.alnetro.app.api.youtube.model.search.YoutubeSearch;
import com.alnetro.app.api.youtube.model.search.channel.Channel;
import com.alnetro.app.api.youtube.model.videos.Video;

import k.d_2;
import k.h0.f_2;
import k.h0.t;

/**
 * YouTube Data API requests. Every call passes the API key as key. Each fields filter must stay
 * within the parts requested in part, or those values come back empty.
 */
public interface YoutubeApi {


    @f_2("channels?fields=items(id,kind,snippet/title)&part=snippet")
    d_2<YoutubeKind> getChannelInfo(@t("id") String id, @t("key") String key);

    @f_2("playlists?fields=items(id,kind,snippet/title)&part=snippet")
    d_2<YoutubeKind> getPlaylistInfo(@t("id") String id, @t("key") String key);

    /**
     * Duration needs contentDetails and view count needs statistics, so both must stay in part.
     * Several ids joined with commas fetch several videos in one call.
     */
    @f_2("videos?fields=items(id,snippet(publishedAt,channelId,title,channelTitle,thumbnails(maxres,standard,high)),contentDetails/duration,statistics/viewCount)&part=snippet,contentDetails,statistics")
    d_2<Video> getVideo(@t("id") String id, @t("key") String key);

    /**
     * The first page takes no token. Pass nextPageToken from a response as pageToken to get the
     * following page. YouTube caps maxResults at 50.
     */
    @f_2("search?type=video&fields=items/id/videoId,nextPageToken&part=snippet")
    d_2<YoutubeSearch> searchVideos(@t("q") String query,
                                    @t("key") String key,
                                    @t("regionCode") String region,
                                    @t("maxResults") int max);

    @f_2("search?type=video&fields=items/id/videoId,nextPageToken&part=snippet")
    d_2<YoutubeSearch> searchVideosPage(@t("q") String query,
                                        @t("key") String key,
                                        @t("regionCode") String region,
                                        @t("pageToken") String page,
                                        @t("maxResults") int max);

    /**
     * Sorted by date, so a channel's newest uploads come first.
     */
    @f_2("search?type=video&fields=items/id/videoId,nextPageToken&part=snippet&order=date")
    d_2<Channel> searchChannelVideos(@t("channelId") String channelId,
                                     @t("key") String key,
                                     @t("regionCode") String region,
                                     @t("maxResults") int max);

    @f_2("search?type=video&fields=items/id/videoId,nextPageToken&part=snippet&order=date")
    d_2<Channel> searchChannelVideosPage(@t("channelId") String channelId,
                                         @t("key") String key,
                                         @t("regionCode") String region,
                                         @t("pageToken") String page,
                                         @t("maxResults") int max);

    /**
     * Returns only video ids. Their details come from getVideo.
     */
    @f_2("playlistItems?fields=items/contentDetails/videoId,nextPageToken&part=contentDetails")
    d_2<Playlist> playlistVideos(@t("playlistId") String playlistId,
                                 @t("key") String key,
                                 @t("regionCode") String region,
                                 @t("maxResults") int max);

    @f_2("playlistItems?fields=items/contentDetails/videoId,nextPageToken&part=contentDetails")
    d_2<Playlist> playlistVideosPage(@t("playlistId") String playlistId,
                                     @t("key") String key,
                                     @t("regionCode") String region,
                                     @t("pageToken") String page,
                                     @t("maxResults") int max);


}
