// Stand-in for the video-cache library (not served): names cached files after their URL.
package common.video.cache.naming;

public class NameGenerator {
}
