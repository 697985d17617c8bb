// Stand-in for the push SDK's start-up as the app calls it (OneSignal, not served): it hands on to
// the OneSignal stand-in.
package common.push;

import android.content.Context;

import com.onesignal.OneSignal;

public class PushService {
    public interface EventListener {
    }

    public static EventListener eventListener;
    public static boolean initDone;

    public static void init(Context context) {
        OneSignal.initWithContext(context);
        initDone = true;
    }

    public static void setAppId(String appId) { OneSignal.setAppId(appId); }

    public static void onInitDone() {}

    public static void setEnabled(boolean enabled) { OneSignal.disablePush(!enabled); }
}
