package api.wordpress;

import android.content.Context;
import android.preference.PreferenceManager;

import k.b0;
import k.g0.a.a;

public class WpApiClient {

    public static b0 apiClient;

    public static WpPostService createApi(Context context) {

        // The client is built once per process. Later changes to wp_api_base_url in preferences
        // are ignored while apiClient stays cached.
        if (apiClient == null) {

            b0.b builder = new b0.b();

            builder.a(PreferenceManager.getDefaultSharedPreferences(context).getString("wp_api_base_url", ""));

            builder.c.add(a.c());

            apiClient = builder.b();
        }

        return apiClient.b(WpPostService.class);
    }
}
