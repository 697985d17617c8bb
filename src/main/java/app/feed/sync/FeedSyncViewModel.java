/*
 * Holds the app repository that FeedInsertTask reads and writes through. startFeedSync clears
 * every stored EntrySearch row on the network executor instead of the calling thread.
 */
package app.feed.sync;

import androidx.paging.PagedList;

import android.app.Application;

import app.config.AppExecutors;
import app.ads.ContentDao;
import app.reader.core.data.model.entity.EntrySearch;

import com.alnetro.app.MyApplication;

import d.j0.t;
import d.j0.x.l;
import d.q.a;
import d.q.q;

public class FeedSyncViewModel extends a {
    public final t workManager;
    public final ContentDao repository;
    public final q<PagedList<EntrySearch>> pagedList;
    public final AppExecutors backgroundTasks = new AppExecutors();

    public FeedSyncViewModel(Application application) {
        super(application);
        workManager = l.f(application.getApplicationContext());
        repository = ((MyApplication) application).getAppRepository();
        pagedList = new q<>();
        pagedList.j(null);
    }

    public void startFeedSync() {
        // The delete is only handed to the executor, so startFeedSync returns before it runs and
        // callers cannot assume the table is empty on return.
        backgroundTasks.networkExecutor.execute(() -> {
            repository.deleteAllEntrySearch();
        });
    }

}
