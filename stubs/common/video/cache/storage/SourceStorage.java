// Stand-in for the video-cache library (not served): where source details are kept.
package common.video.cache.storage;

public class SourceStorage {
}
