/*
 * a() requests the next page of the current search. It reads the query from FeedViewModel. When no
 * search is running and a next-page token is stored, it sets the searching flag and enqueues
 * YoutubeSearchWorker with that query and is_load_more true. b() does nothing. Unlike the
 * per-entry video work, search uses one global token and one global flag.
 */
package app.youtube.work;

import androidx.paging.PagedList;

import android.content.Context;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.alnetro.app.service.youtube.YoutubeSearchWorker;

import d.j0.e_2;
import d.j0.f_2;
import d.j0.n;
import d.j0.x.l;
import d.w.h_2;

import app.youtube.model.YoutubeSearchEntity;
import app.notification.PreferenceStore;

import java.util.HashMap;
import java.util.Map;

public class SearchLoadMoreCallback extends h_2.c_2 {

    public final FeedViewModel viewModel;

    public SearchLoadMoreCallback(FeedViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void a(Object itemAtEnd) {
        YoutubeSearchEntity itemPriority = (YoutubeSearchEntity) itemAtEnd;
        // load_more
        String query = viewModel.query;
        Context context = viewModel.c.getApplicationContext();
        String nextPageToken = PreferenceStore.getYoutubeNextPageToken(context);
        // The flag is read straight from the default shared preferences under
        // "is_youtube_searching", not through PreferenceStore.
        boolean isSearching = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("is_youtube_searching", false);
        if (!isSearching && !TextUtils.isEmpty(nextPageToken)) {
            PreferenceStore.setYoutubeSearching(context, true);
            try {
                Map<String, Object> inputData = new HashMap<>();
                inputData.put("search_query", query);
                inputData.put("is_load_more", true);
                e_2 data = new e_2(inputData);
                e_2.e(data);
                n.a requestBuilder = new n.a(YoutubeSearchWorker.class);
                requestBuilder.b.e_4 = data;

                requestBuilder.c.add("tag_load_more_work");
                n workRequest = (n) requestBuilder.b();
                // One unique name serves every search, and REPLACE is passed here rather than the
                // KEEP used for per-entry video work.
                l.f(context).a("load_more_work", f_2.REPLACE, workRequest).a();
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void b() {
    }
}
