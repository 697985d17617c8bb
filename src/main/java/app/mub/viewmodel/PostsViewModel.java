/*
 * Holds the shared content repository taken from the application, a paged MubPostRecent holder
 * started with j(null), and its own executor set; an Application that is not a MyApplication fails
 * the cast.
 */
package app.mub.viewmodel;

import androidx.paging.PagedList;

import android.app.Application;

import com.alnetro.app.MyApplication;

import d.q.a;
import d.q.q;

import app.ads.ContentDao;
import app.ads.data.db.entity.MubPostRecent;
import app.config.AppExecutors;

public class PostsViewModel extends a {

    public final ContentDao repository;
    public final q<PagedList<MubPostRecent>> results;
    public final AppExecutors executors = new AppExecutors();

    public PostsViewModel(Application application) {
        super(application);

        repository = ((MyApplication) application).getAppRepository();

        results = new q<>();
        results.j(null);
    }
}
