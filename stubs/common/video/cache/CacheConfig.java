// Stand-in for the video-cache library (not served): where and how much to cache.
package common.video.cache;

import common.video.cache.listener.CacheListener;
import common.video.cache.naming.NameGenerator;
import common.video.cache.storage.DiskUsage;
import common.video.cache.storage.SourceStorage;

import java.io.File;

public class CacheConfig {
    public final File cacheRoot;
    public final SourceStorage sourceStorage;
    public final DiskUsage diskUsage;
    public final CacheListener listener;
    public final NameGenerator nameGenerator;

    public CacheConfig(File cacheRoot, SourceStorage sourceStorage, DiskUsage diskUsage, CacheListener listener, NameGenerator nameGenerator) {
        this.cacheRoot = cacheRoot;
        this.sourceStorage = sourceStorage;
        this.diskUsage = diskUsage;
        this.listener = listener;
        this.nameGenerator = nameGenerator;
    }
}
