/*
 * Holds the repository, executors and a paged-list holder for SearchPost results, along with the
 * query and orderBy that SearchLoadMoreBoundaryCallback reads when it asks for more results.
 * search only deletes saved video records on the network executor; it neither reads the query nor
 * starts any work.
 */
package app.muv.viewmodel;

import androidx.paging.PagedList;

import android.app.Application;

import com.alnetro.app.MyApplication;

import d.j0.t;
import d.q.a;
import d.q.q;

import app.ads.ContentDao;
import app.config.AppExecutors;
import app.post.model.SearchPost;

public class SearchViewModel extends a {
    public final AppExecutors appExecutors;
    public final q<PagedList<SearchPost>> results;
    public final ContentDao repository;
    /**
     * Public and mutable, and read at the moment the callback fires, so it must hold the current
     * search before results page.
     */
    public String query;
    public String orderBy;
    public final t workManager;


    public SearchViewModel(Application application) {
        super(application);
        this.workManager = d.j0.x.l.f(application.getApplicationContext());
        this.appExecutors = new AppExecutors();
        this.repository = ((MyApplication) application).getAppRepository();
        q<PagedList<SearchPost>> results = new q<>();
        this.results = results;
        results.j(null);
    }

    public void search() {
        this.appExecutors.networkExecutor.execute(new SearchViewModel.cacheDeleteRunnable());
    }

    private class cacheDeleteRunnable implements Runnable {

        @Override
        public void run() {
            repository.deleteAllVideoSaved();
        }
    }
}
