// Stand-in for the OneSignal 4.x push SDK (not served): a received notification, read from the
// fields of a push payload.
package com.onesignal;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class OSNotification {
    public static class ActionButton {
        private final String id;
        private final String text;
        public ActionButton(String id, String text) { this.id = id; this.text = text; }
        public String getId() { return id; }
        public String getText() { return text; }
    }

    private final JSONObject payload;
    private final List<ActionButton> actionButtons = new ArrayList<>();

    public OSNotification(JSONObject payload) {
        this.payload = payload;
        JSONArray buttons = payload.optJSONArray("actionButtons");
        for (int i = 0; buttons != null && i < buttons.length(); i++) {
            JSONObject button = buttons.optJSONObject(i);
            actionButtons.add(new ActionButton(button.optString("id"), button.optString("text")));
        }
    }

    private String field(String name) { return payload.isNull(name) ? null : payload.optString(name); }

    public String getNotificationId() { return field("notificationId"); }
    public String getTitle() { return field("title"); }
    public String getBody() { return field("body"); }
    public String getLargeIcon() { return field("largeIcon"); }
    public String getBigPicture() { return field("bigPicture"); }
    public String getLaunchURL() { return field("launchURL"); }
    public List<ActionButton> getActionButtons() { return actionButtons; }
}
