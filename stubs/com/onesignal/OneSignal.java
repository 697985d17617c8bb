// Stand-in for the OneSignal 4.x push SDK (not served): it keeps the app id and the enabled switch,
// and deliver() hands a notification to the extension the app's manifest names under the
// meta-data "com.onesignal.NotificationServiceExtension", as the SDK does when a push arrives.
package com.onesignal;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class OneSignal {
    public interface OSRemoteNotificationReceivedHandler {
        void remoteNotificationReceived(Context context, OSNotificationReceivedEvent receivedEvent);
    }

    public static Context appContext;
    public static String appId;
    public static boolean pushDisabled;

    public static void initWithContext(Context context) { appContext = context.getApplicationContext(); }

    public static void setAppId(String id) { appId = id; }

    public static void disablePush(boolean disable) { pushDisabled = disable; }

    /** Delivers a received push to the app's extension; returns the event it was handed. */
    public static OSNotificationReceivedEvent deliver(Context context, OSNotification notification) throws Exception {
        ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        String extension = info.metaData == null ? null : info.metaData.getString("com.onesignal.NotificationServiceExtension");
        OSNotificationReceivedEvent event = new OSNotificationReceivedEvent(notification);
        if (extension != null && !pushDisabled) {
            OSRemoteNotificationReceivedHandler handler = (OSRemoteNotificationReceivedHandler) Class.forName(extension).getDeclaredConstructor().newInstance();
            handler.remoteNotificationReceived(context.getApplicationContext(), event);
        }
        return event;
    }
}
