/*
 * Connects an OkHttp request to FeedSyncWorker. A response is passed with the stored query and
 * feed to handleResponse. An IOException hands the same query and feed back to fetchFeedMaybeAsync
 * with true as the third argument. OkHttp calls both methods on its own thread, not the main
 * thread.
 */
package app.service.sync;

import com.alnetro.app.service.feed.FeedSyncWorker;

import app.ads.ContentDao;
import app.reader.core.data.model.entity.Feed;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;

public class FeedSyncCallback implements Callback {
    public final FeedSyncWorker worker;
    public final ContentDao query;
    public final Feed store;

    @Override public void onResponse(Call call, final Response response) {
        this.worker.handleResponse(response, query, store);
    }

    @Override public void onFailure(Call call, final IOException e) {
        this.worker.fetchFeedMaybeAsync(query, store, true);
    }

    public FeedSyncCallback(final FeedSyncWorker worker, final String content, final ContentDao query, final Feed store) {
        this.worker = worker;
        this.query = query;
        this.store = store;
    }
}
