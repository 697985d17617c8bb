// Stand-in for the notification and in-app-message ids a OneSignal outcome carries (the SDK is not
// served).
package app.influence;

import org.json.JSONArray;

public class OutcomeBody {
    public JSONArray notificationIds;
    public JSONArray inAppMessagesIds;
}
