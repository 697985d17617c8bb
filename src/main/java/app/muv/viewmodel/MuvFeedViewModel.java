/*
 * View model for saved posts. On construction it takes the shared repository from the application,
 * creates its own executors, and sets up a paged-list holder for SavedPost items that starts with
 * null.
 */
package app.muv.viewmodel;

import androidx.paging.PagedList;

import android.app.Application;

import com.alnetro.app.MyApplication;

import d.q.a;
import d.q.q;

import app.ads.ContentDao;
import app.config.AppExecutors;
import app.post.model.SavedPost;

public class MuvFeedViewModel extends a {
    public final AppExecutors appExecutors;
    public final ContentDao repository;
    public final q<PagedList<SavedPost>> posts;

    public MuvFeedViewModel(Application application) {
        super(application);
        this.appExecutors = new AppExecutors();
        // The cast requires the Application passed in to be a MyApplication; any other type throws
        // ClassCastException here.
        this.repository = ((MyApplication) application).getAppRepository();
        q<PagedList<SavedPost>> posts = new q<>();
        this.posts = posts;
        posts.j(null);
    }
}
