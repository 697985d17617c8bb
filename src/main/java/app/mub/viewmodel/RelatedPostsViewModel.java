/*
 * Drives the related-posts list for one post: observeRelated pages rows of mub_post_related other
 * than postId into pagedPosts, while refreshRelated and loadMoreRelated enqueue
 * MubPostRelatedWorker with postId and postTags. Those two public fields are read at call time, so
 * callers set them before calling these methods; left unset, postId is 0 and postTags null.
 * startSync resets the stored related page number to 1 and queues a delete of all records on the
 * network executor, which can run after the method returns.
 */
package app.mub.viewmodel;

import androidx.paging.PagedList;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.arch.core.executor.ArchTaskExecutor;

import com.alnetro.app.MyApplication;
import com.alnetro.app.service.wordpress.mub.MubPostRelatedWorker;

import d.j0.n;
import d.j0.t;
import d.q.a;
import d.q.q;

import app.ads.ContentDao;
import app.ads.data.db.entity.MubPostSavedList;
import app.config.AppConfig;
import app.config.AppExecutors;
import app.data.dao.mub.RelatedPostDaoImpl;
import app.data.dao.mub.RelatedPostDataSourceFactory;
import app.notification.PreferenceStore;

import java.util.HashMap;
import java.util.concurrent.Executor;

public class RelatedPostsViewModel extends a {

    public final ContentDao repository;
    public final q<PagedList<MubPostSavedList>> pagedPosts;
    public int postId;
    public String postTags;
    public final t workManager;
    public final AppExecutors executors = new AppExecutors();



    public RelatedPostsViewModel(Application application) {
        super(application);

        workManager = d.j0.x.l.f(application.getApplicationContext());
        repository = ((MyApplication) application).getAppRepository();

        pagedPosts = new q<>();
        pagedPosts.j(null);

    }


    /**
     * synchronized serializes calls on this instance only; the delete runs later on
     * networkExecutor, so work enqueued right after this returns is not ordered against it.
     */
    public synchronized void startSync() {
        //Refresh the module
        PreferenceStore.setMubPageNumberRelated(c.getApplicationContext(), 1);
        executors.networkExecutor.execute(repository::deleteAllMubPostRecords);
    }


    /**
     * Same input keys as refreshRelated but with is_load_more TRUE, under its own tag and unique
     * name, enqueued with REPLACE.
     */
    public void loadMoreRelated() {
        HashMap<String, Object> args = new HashMap<>();
        args.put("post_id", postId);
        args.put("is_post_tags", postTags);
        args.put("is_load_more", Boolean.TRUE);
        d.j0.e_2 inputData = new d.j0.e_2(args);
        n.a builder = new n.a(MubPostRelatedWorker.class);
        builder.b.e_4 = inputData;
        builder.c.add("related_mub_post_load_more_work");
        n request = (n) builder.b();
        d.j0.x.l.f(c.getApplicationContext())
                .a("name_related_mub_post_load_more_work", d.j0.f_2.REPLACE, request)
                .a();
    }

    public void observeRelated() {

        // Both sizes come from the same setting; at 10 per page, pageSize and initLoadSize are 10
        // and prefetchSize is 30.
        int pageSize = AppConfig.getApiWpRelatedPerPage();
        int initLoadSize = AppConfig.getApiWpRelatedPerPage();
        int prefetchSize = (pageSize) * 3; // three pages

        if (pageSize < 1) {
            throw new IllegalArgumentException("Page size must be a positive number");
        }

        // moduleId holds postId here; binding it makes the subquery match that post's own row, so
        // NOT IN removes the post from its own related list.
        int moduleId = postId;
        RelatedPostDaoImpl dao = (RelatedPostDaoImpl) repository.database.mubPostRelatedDao();
        // Remaining rows sort oldest timestamp first, then newest date first.
        d.a0.j_2 query = d.a0.j_2.e("SELECT * FROM mub_post_related WHERE postId NOT IN (SELECT postId FROM mub_post_related WHERE postId = ?) ORDER BY timestamp ASC, date DESC",
                1);
        query.f(1, moduleId);
        RelatedPostDataSourceFactory tasks = new RelatedPostDataSourceFactory(dao, query);

        // initLoadSize falls back to pageSize only when it is negative; otherwise the value read,
        // e.g. 10, is passed unchanged.
        d.w.h_2.e_2 config = new d.w.h_2.e_2(
                pageSize,
                initLoadSize < 0 ? pageSize : initLoadSize,
                true,
                prefetchSize,
                Integer.MAX_VALUE);

        Executor fetchExecutor = executors.networkExecutor;

        // This callback ignores the view model and has empty overrides, so reaching either end of
        // the list enqueues nothing; more rows arrive only through loadMoreRelated or
        // refreshRelated.
        d.w.h_2.c_2 boundaryCallback = new RelatedBoundaryCallback(this);

        LiveData<PagedList<MubPostSavedList>> postsPagedList = new d.w.f_2(fetchExecutor, null, tasks, config,
                ArchTaskExecutor.getMainThreadExecutor(), fetchExecutor, boundaryCallback).b;

        q<PagedList<MubPostSavedList>> pagedList = pagedPosts;
        pagedList.k(postsPagedList, pagedList::h);
    }



    /**
     * Sends is_load_more FALSE under a tag and name separate from load-more, so the two kinds of
     * request are tracked apart.
     */
    public void refreshRelated() {
        //Refresh the module
        HashMap<String, Object> args = new HashMap<>();
        args.put("post_id", postId);
        args.put("is_post_tags", postTags);
        args.put("is_load_more", Boolean.FALSE);
        d.j0.e_2 inputData = new d.j0.e_2(args);
        n.a builder = new n.a(MubPostRelatedWorker.class);
        builder.b.e_4 = inputData;
        builder.c.add("related_mub_post_refresh_work");
        n request = (n) builder.b();
        d.j0.x.l.f(c.getApplicationContext())
                .a("name_related_mub_post_refresh_work", d.j0.f_2.REPLACE, request)
                .a();
    }
}
