/*
 * Holds search state: query and orderBy are public mutable fields that SearchLoadMoreCallback
 * reads each time it builds a request. startSearch queues repository.deleteAllMuvPostRecords on
 * the network executor and returns before that delete runs.
 */
package app.mub.viewmodel;

import androidx.paging.PagedList;

import android.app.Application;

import com.alnetro.app.MyApplication;

import d.j0.t;
import d.q.a;
import d.q.q;

import app.ads.ContentDao;
import app.ads.data.db.entity.MubPostFragmentModel;
import app.config.AppExecutors;

public class SearchViewModel extends a {

    public final t workManager;
    public final AppExecutors executors = new AppExecutors();
    public final ContentDao repository;
    public String query;
    public String orderBy;
    public final q<PagedList<MubPostFragmentModel>> results;

    public SearchViewModel(Application application) {
        super(application);

        workManager = d.j0.x.l.f(application.getApplicationContext());
        repository = ((MyApplication) application).getAppRepository();

        results = new q<>();
        results.j(null);
    }


    public void startSearch() {
        executors.networkExecutor.execute(repository::deleteAllMuvPostRecords);
    }



}
