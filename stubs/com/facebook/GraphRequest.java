// Stand-in for the Facebook Graph API request (the SDK is not served): c_2 is its completion
// callback.
package com.facebook;

import common.sdk.GraphResult;

public class GraphRequest {
    public interface c_2 {
        void b(GraphResult result);
    }
}
