// Stand-in for the logging API the video-cache library uses (not served): warnings go to the
// Android log.
package logging.api;

import android.util.Log;

public class Logger {
    private final String tag;
    public Logger(String tag) { this.tag = tag; }
    public void warn(String message) { Log.w(tag, message); }
}
