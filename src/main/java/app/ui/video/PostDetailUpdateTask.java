/*
 * Applies a loaded post's stream list to a PostDetailBaseActivity when run. It hides the loading
 * layout, picks a data source factory from the PostSource's headers, chooses one starting stream
 * and then asks the activity to prepare its player. The activity is reached through the source's
 * weak reference and skipped if it is gone or finishing. Any exception during the update is
 * swallowed, so a failure leaves the activity as far as the update got.
 */
package app.ui.video;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.View;

import app.notification.HttpClientFactory;

import e.e.b.b.r0;

import java.util.ArrayList;
import java.util.List;

public final class PostDetailUpdateTask implements Runnable {
    public final PostDetailBaseActivity.PostSource source;
    public final List streams;

    public PostDetailUpdateTask(PostDetailBaseActivity.PostSource source, List streams) {
        this.source = source;
        this.streams = streams;
    }

    @Override // java.lang.Runnable
    public final void run() {
        PostDetailBaseActivity.PostSource source = this.source;
        List streams = this.streams;
        try {
            PostDetailBaseActivity activity = source.activityRef.get();
            if (activity != null && !activity.isFinishing()) {
                ViewGroup loadingLayout = activity.loadingLayout;
                if (loadingLayout != null) {
                    loadingLayout.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(source.cookie)) {
                    activity.cookie = source.cookie;
                }
                // The OkHttp-backed factory is used only when the source does not ask for the
                // default one and there is a referer or a cookie to send; the three values travel
                // in a Bundle under x_user_agent, x_referer and x_cookie.
                if (!source.useDefaultDataSource && (!TextUtils.isEmpty(source.referer) || !TextUtils.isEmpty(source.cookie))) {
                    Bundle headers = new Bundle();
                    headers.putString("x_user_agent", source.userAgent);
                    headers.putString("x_referer", source.referer);
                    headers.putString("x_cookie", source.cookie);
                    okhttp3.OkHttpClient client = HttpClientFactory.createClient(headers);
                    activity.dataSourceFactory = new e.e.b.b.x1.a.b(client, source.userAgent);
                } else {
                    activity.dataSourceFactory = new e.e.b.b.g2.s(activity, source.userAgent);
                }
                r0 selected;
                List<r0> playlist;
                if (streams != null && !streams.isEmpty()) {
                    ArrayList allStreams = new ArrayList<>();
                    activity.allStreams = allStreams;
                    allStreams.addAll(streams);
                    // The saved preference wins; only when it is empty is the value of g_2.c().e
                    // under the same key used.
                    String quality = PreferenceManager.getDefaultSharedPreferences(activity)
                            .getString("default_stream_quality", "");
                    if (TextUtils.isEmpty(quality)) {
                        quality = e.e.d.y.g_2.c().e("default_stream_quality");
                    }
                    boolean empty = TextUtils.isEmpty(quality);
                    int index = 0;
                    // The first stream whose String tag h equals the quality, ignoring case, is
                    // chosen; with no match or no quality, index stays 0. For tags 360 and 720,
                    // quality 720 gives index 1 and quality 1080 gives index 0.
                    if (!empty) {
                        for (int i = 0; i < streams.size(); i++) {
                            r0.e_2 properties = ((r0) streams.get(i)).b;
                            if (properties != null) {
                                Object tag = properties.h;
                                if (tag instanceof String) {
                                    String name = (String) tag;
                                    if (!TextUtils.isEmpty(name) && name.equalsIgnoreCase(quality)) {
                                        index = i;
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    selected = (r0) streams.get(index);
                    playlist = new ArrayList<>();
                } else {
                    // With no streams, a fixed placeholder URL is played, and allStreams keeps
                    // whatever it held before.
                    selected = r0.c("https://dummy.website/dfake.mp4");
                    playlist = new ArrayList<>();
                }
                activity.playlist = playlist;
                playlist.add(selected);
                // When a player already exists, the one-item list is replaced by getPlaylist() and
                // t0 receives the current playWhenReady.
                if (activity.player != null) {
                    activity.playlist = activity.getPlaylist();
                    activity.player.t0(activity.playWhenReady);
                }
                activity.preparePlayer();
                if (!TextUtils.isEmpty(activity.pendingUrl)) {
                    PostDetailBaseActivity.handlePendingUrl(activity);
                }
            }
        } catch (Exception ignored) {
        }
    }
}
