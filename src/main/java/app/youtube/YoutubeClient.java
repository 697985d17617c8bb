/*
 * Lazily builds one shared Retrofit client with Gson conversion for YoutubeApi and returns proxies
 * backed by it.
 */
package app.youtube;

import android.content.Context;
import android.preference.PreferenceManager;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class YoutubeClient {

    public static Retrofit retrofit;

    public static YoutubeApi getService(Context context) {
        // The base URL comes from the youtube_api_base_url default preference and falls back to
        // the public v3 endpoint when unset. It is read only once, on first use.
        if (retrofit == null) {
            Retrofit.Builder builder = new Retrofit.Builder();
            // base URL
            builder.baseUrl(PreferenceManager.getDefaultSharedPreferences(context).getString("youtube_api_base_url", "https://www.googleapis.com/youtube/v3/"));
            // converter factory for response bodies
            builder.addConverterFactory(GsonConverterFactory.create());
            retrofit = builder.build();
        }

        return retrofit.create(YoutubeApi.class);
    }

}
