// Stand-in for the video-cache library (not served): its logger.
package common.video.cache;

import logging.api.Logger;

public class CacheLog {
    public static final Logger logger = new Logger("VideoCache");
}
