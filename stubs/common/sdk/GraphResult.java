// Stand-in for a Facebook Graph API response (the SDK is not served): its error and JSON body.
package common.sdk;

import org.json.JSONObject;

public class GraphResult {
    public Object error;
    public JSONObject body;
}
