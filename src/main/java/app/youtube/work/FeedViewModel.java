/*
 * Enqueues YoutubeKindVideoWorker runs per entry and clears stored video records on a network
 * executor. refresh_video and load_more_video share a per-entry searching flag and next-page token
 * in PreferenceStore. Refresh runs only when no token is stored, and load-more only when one is.
 * Either method sets the flag before enqueueing, so further calls for that entry do nothing until
 * the flag is set false again.
 */
package app.youtube.work;

import androidx.paging.PagedList;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.alnetro.app.MyApplication;
import com.alnetro.app.service.youtube.YoutubeKindVideoWorker;

import d.j0.e_2;
import d.j0.f_2;
import d.j0.n;
import d.j0.t;
import d.j0.x.l;
import d.q.a;
import d.q.q;

import app.ads.ContentDao;
import app.youtube.model.YoutubeSearchEntity;
import app.youtube.model.YoutubeVideoEntity;
import app.config.AppExecutors;
import app.notification.PreferenceStore;

import java.util.HashMap;
import java.util.Map;

public class FeedViewModel extends a {
    public final t workManager;
    public final ContentDao repository;
    public String query;
    public final q<PagedList<YoutubeSearchEntity>> searchResults;
    public final q<PagedList<YoutubeVideoEntity>> channelResults;

    public final AppExecutors taskExecutor = new AppExecutors();

    public FeedViewModel(Application application) {
        super(application);

        workManager = l.f(application.getApplicationContext());

        MyApplication app = (MyApplication) application;
        // Throws ClassCastException unless the application is a MyApplication.
        repository = app.getAppRepository();

        searchResults = new q<>();
        channelResults = new q<>();

        searchResults.j(null);
        channelResults.j(null);
    }

    public static void refresh_video(FeedViewModel viewModel, int entryId, String uniqueId, boolean isChannel) {
        Context context = viewModel.c.getApplicationContext();
        String nextPageToken = PreferenceStore.getYoutubeNextPageTokenAt(context, entryId);
        boolean isSearching = PreferenceStore.isYoutubeSearchingAt(context, entryId);
        // Example: entry 7 with no stored token and the flag false enqueues work named
        // "kind_video_refresh_work7", tagged "tag_kind_video_refresh_work7". With a token stored,
        // this call does nothing and load_more_video applies instead.
        if (!isSearching && TextUtils.isEmpty(nextPageToken)) {
            PreferenceStore.setYoutubeSearchingAt(context, entryId, true);
            Map<String, Object> inputData = new HashMap<>();
            inputData.put("id", entryId);
            inputData.put("unique_id", uniqueId);
            inputData.put("is_channel", isChannel);
            // is_load_more is false here and true in load_more_video; the rest of the worker input
            // is the same.
            inputData.put("is_load_more", false);
            e_2 data = new e_2(inputData);
            e_2.e(data);
            n.a requestBuilder = new n.a(YoutubeKindVideoWorker.class);
            requestBuilder.b.e_4 = data;
            n workRequest = (n) ((n.a) requestBuilder.a("tag_kind_video_refresh_work" + entryId)).b();
            l.f(context).a("kind_video_refresh_work" + entryId, f_2.KEEP, workRequest).a();
        }
    }

    public static void load_more_video(FeedViewModel viewModel, int entryId, String uniqueId, boolean isChannel) {
        // load_more
        Context context = viewModel.c.getApplicationContext();
        String nextPageToken = PreferenceStore.getYoutubeNextPageTokenAt(context, entryId);
        boolean isSearching = PreferenceStore.isYoutubeSearchingAt(context, entryId);
        // Requires a stored token, the opposite of refresh_video, so for a given flag and token
        // only one of the two can enqueue.
        if (!isSearching && !TextUtils.isEmpty(nextPageToken)) {
            PreferenceStore.setYoutubeSearchingAt(context, entryId, true);
            try {
                Map<String, Object> inputData = new HashMap<>();
                inputData.put("id", entryId);
                inputData.put("unique_id", uniqueId);
                inputData.put("is_channel", isChannel);
                inputData.put("is_load_more", true);
                e_2 data = new e_2(inputData);
                e_2.e(data);
                n.a requestBuilder = new n.a(YoutubeKindVideoWorker.class);
                requestBuilder.b.e_4 = data;

                // The per-entry name keeps load-more work for different entries apart. For
                // example, entry 7 uses "kind_load_more_work7".
                n workRequest = (n) ((n.a) requestBuilder.a("tag_kind_load_more_work" + entryId)).b();
                l.f(context).a("kind_load_more_work" + entryId, f_2.KEEP, workRequest).a();
            } catch (Exception ignored) {
            }
        }
    }

    public void loadInitialData() {
        // The delete runs on the network executor, so no database work happens on the caller's
        // thread.
        taskExecutor.networkExecutor.execute(new RefreshRunnable(this));
    }

    /** A new search starts from a clean result list, as in the other search screens. */
    public void onSearchFocused() {
        taskExecutor.networkExecutor.execute(repository::deleteAllYoutubeVideoRecords);
    }
}
