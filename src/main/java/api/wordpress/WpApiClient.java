/*
 * Lazily builds one shared Retrofit instance with a Gson converter and creates WpPostService
 * proxies from it on every call.
 */
package api.wordpress;

import android.content.Context;
import android.preference.PreferenceManager;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class WpApiClient {

    public static Retrofit apiClient;

    public static WpPostService createApi(Context context) {

        if (apiClient == null) {

            Retrofit.Builder builder = new Retrofit.Builder();

            // The base URL is read only when the instance is first built, so later changes to this
            // preference have no effect.
            builder.baseUrl(PreferenceManager.getDefaultSharedPreferences(context).getString("wp_api_base_url", ""));

            builder.addConverterFactory(GsonConverterFactory.create());

            apiClient = builder.build();
        }

        return apiClient.create(WpPostService.class);
    }
}
