// Stand-in for Firebase Remote Config (not served) under the project's short name. Values come from
// the defaults the app sets with f() and, once a() (fetch and activate) has run, from a local JSON
// object file: the one the system property "remote.config.file" names, else remote_config.json in
// the app's files folder. A run points the app's hosts and flags at this machine through that file.
// c() is getInstance, b() getBoolean, d() getLong, e() getString; c is its executor.
package e.e.d.y;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Tasks;
import com.google.firebase.provider.FirebaseInitProvider;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class g_2 {
    private static g_2 instance;

    public final Executor c = Executors.newSingleThreadExecutor();
    public final Map<String, String> defaults = new ConcurrentHashMap<>();
    public final Map<String, String> activated = new ConcurrentHashMap<>();
    public long minimumFetchIntervalInSeconds;

    public static synchronized g_2 c() {
        if (instance == null) instance = new com.google.firebase.remoteconfig.FirebaseRemoteConfig();
        return instance;
    }

    public String e(String key) {
        String value = activated.get(key);
        if (value == null) value = defaults.get(key);
        return value == null ? "" : value;
    }

    public boolean b(String key) {
        String value = e(key).trim().toLowerCase();
        return value.equals("true") || value.equals("1") || value.equals("yes") || value.equals("on");
    }

    public long d(String key) {
        try {
            return (long) Double.parseDouble(e(key).trim());
        } catch (NumberFormatException notANumber) {
            return 0L;
        }
    }

    /** setDefaultsAsync: reads the key and value entries of a defaults XML resource. */
    public com.google.android.gms.tasks.Task<Void> f(int xmlResource) {
        Context context = FirebaseInitProvider.appContext;
        try (XmlResourceParser parser = context.getResources().getXml(xmlResource)) {
            String tag = null, key = null, value = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                } else if (event == XmlPullParser.TEXT) {
                    if ("key".equals(tag)) key = parser.getText().trim();
                    else if ("value".equals(tag)) value = parser.getText();
                } else if (event == XmlPullParser.END_TAG) {
                    if ("entry".equals(parser.getName()) && key != null) {
                        defaults.put(key, value == null ? "" : value);
                        key = null;
                        value = null;
                    }
                    tag = null;
                }
            }
            return Tasks.forResult(null);
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    /** fetchAndActivate: the local file takes the place of the fetched values. */
    public e.e.b.d.l.i_2 a() {
        try {
            File file = configFile();
            if (file != null && file.isFile()) {
                JSONObject json = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
                activated.clear();
                for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    activated.put(key, String.valueOf(json.get(key)));
                }
            }
            return new e.e.b.d.l.i_2(Tasks.forResult(Boolean.TRUE));
        } catch (Exception e) {
            return new e.e.b.d.l.i_2(Tasks.forException(e));
        }
    }

    private static File configFile() {
        String path = System.getProperty("remote.config.file");
        if (path != null && !path.isEmpty()) return new File(path);
        Context context = FirebaseInitProvider.appContext;
        return context == null ? null : new File(context.getFilesDir(), "remote_config.json");
    }
}
