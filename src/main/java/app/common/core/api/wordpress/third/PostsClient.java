package app.common.core.api.wordpress.third;

import android.content.Context;

import app.notification.PreferenceStore;

import k.b0;

public class PostsClient {
    public static b0 retrofit;

    public static PostsApi getService(Context context) {
        // Built on the first call and cached, so the base URL preference is read only once.
        if (retrofit == null) {
            b0.b builder = new b0.b();
            // base URL
            builder.a(PreferenceStore.getWpVideoApiBaseUrl(context));
            // converter factory for response bodies
            builder.c.add(k.g0.a.a.c());
            retrofit = builder.b();
        }

        return retrofit.b(PostsApi.class);
    }
}
