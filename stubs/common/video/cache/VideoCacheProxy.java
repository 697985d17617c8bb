// Stand-in for the video-cache library's local caching proxy (not served): it caches nothing and
// serves each video from its original URL.
package common.video.cache;

public class VideoCacheProxy {
    public final CacheConfig config;
    public VideoCacheProxy(CacheConfig config, Object headerInjector) { this.config = config; }
    public String getProxyUrl(String url) { return url; }
}
