package app.youtube;

import android.content.Context;
import android.preference.PreferenceManager;

import k.b0;

public class YoutubeClient {

    public static b0 retrofit;

    public static YoutubeApi getService(Context context) {
        // Built on the first call and cached. The youtube_api_base_url preference can replace the
        // public v3 endpoint. Relative paths such as "search" resolve against that URL.
        if (retrofit == null) {
            b0.b builder = new b0.b();
            // base URL
            builder.a(PreferenceManager.getDefaultSharedPreferences(context).getString("youtube_api_base_url", "https://www.googleapis.com/youtube/v3/"));
            // converter factory for response bodies
            builder.c.add(k.g0.a.a.c());
            retrofit = builder.b();
        }

        return retrofit.b(YoutubeApi.class);
    }

}
