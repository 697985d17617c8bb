// Stand-in for the OneSignal 4.x push SDK (not served): the event handed to the app's extension;
// complete(null) tells the SDK not to show the notification itself.
package com.onesignal;

public class OSNotificationReceivedEvent {
    private final OSNotification notification;
    public boolean completed;
    public OSNotification shown;

    public OSNotificationReceivedEvent(OSNotification notification) { this.notification = notification; }

    public OSNotification getNotification() { return notification; }

    public void complete(OSNotification toShow) {
        completed = true;
        shown = toShow;
    }
}
