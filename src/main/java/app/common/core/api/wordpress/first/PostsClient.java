/*
 * Lazily builds one shared Retrofit instance with Gson conversion and returns PostsApi proxies
 * backed by it.
 */
package app.common.core.api.wordpress.first;

import android.content.Context;

import app.notification.PreferenceStore;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class PostsClient {
    public static Retrofit retrofit;

    public static PostsApi getService(Context context) {
        // The base URL from PreferenceStore is read only on this first call. Later changes to the
        // stored value are ignored while the cached instance lives.
        if (retrofit == null) {
            Retrofit.Builder builder = new Retrofit.Builder();
            // base URL
            builder.baseUrl(PreferenceStore.getWpMubApiBaseUrl(context));
            // converter factory for response bodies
            builder.addConverterFactory(GsonConverterFactory.create());
            retrofit = builder.build();
        }

        return retrofit.create(PostsApi.class);
    }
}
