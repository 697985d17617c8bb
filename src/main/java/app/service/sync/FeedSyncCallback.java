package app.service.sync;

import com.alnetro.app.service.feed.FeedSyncWorker;

import app.ads.ContentDao;
import app.reader.core.data.model.entity.Feed;

import h.f_2;
import h.g_2;
import h.l0;

import java.io.IOException;

public class FeedSyncCallback implements g_2 {
    public final FeedSyncWorker worker;
    public final ContentDao query;
    public final Feed store;

    /**
     * On success the whole response goes to the worker, which handles it for this query and store.
     */
    @Override public void a(f_2 call, final l0 response) {
        this.worker.handleResponse(response, query, store);
    }

    /**
     * A transport failure never reaches handleResponse; the worker finishes the sync with the flag
     * set to true.
     */
    @Override public void b(f_2 call, final IOException e) {
        this.worker.finishSync(query, store, true);
    }

    public FeedSyncCallback(final FeedSyncWorker worker, final String content, final ContentDao query, final Feed store) {
        this.worker = worker;
        this.query = query;
        this.store = store;
    }
}
