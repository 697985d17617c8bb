// Stand-in for the video-cache library (not served): the size limit of the cache.
package common.video.cache.storage;

public class DiskUsage {
    public final long maxBytes;
    public DiskUsage(long maxBytes) { this.maxBytes = maxBytes; }
}
