/*
 * Backs the related-posts list for one post. Callers set postId and postTags. loadRelatedPosts
 * then builds a paged list over muv_post_related that leaves out that post, and refresh or
 * loadMore enqueue a MuvPostRelatedWorker request with is_load_more false or true. refreshCache
 * resets the stored related page number to 1 and deletes video post records on the network
 * executor.
 */
package app.muv.viewmodel;

import androidx.paging.PagedList;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.arch.core.executor.ArchTaskExecutor;

import com.alnetro.app.MyApplication;
import com.alnetro.app.service.wordpress.muv.MuvPostRelatedWorker;

import d.j0.n;
import d.j0.t;
import d.j0.u;
import d.q.a;
import d.q.q;

import app.ads.ContentDao;
import app.config.AppConfig;
import app.config.AppExecutors;
import app.notification.PreferenceStore;
import app.post.cache.RelatedPostDao;
import app.post.cache.RelatedPostDaoImpl;
import app.post.cache.RelatedPostsDataSourceFactory;
import app.post.model.RelatedPost;

import support.outline.common.util.Outlines;

import java.util.HashMap;
import java.util.concurrent.Executor;

public class RelatedPostsViewModel extends a {
    public final AppExecutors appExecutors;
    public final q<PagedList<RelatedPost>> relatedPosts;
    public final ContentDao repository;
    public final t workManager;
    /**
     * Must be set before loadRelatedPosts, refresh or loadMore, which read it at call time; left
     * unset it is 0.
     */
    public int postId;
    public String postTags;


    public RelatedPostsViewModel(Application application) {
        super(application);
        this.workManager = d.j0.x.l.f(application.getApplicationContext());
        this.appExecutors = new AppExecutors();
        this.repository = ((MyApplication) application).getAppRepository();
        q<PagedList<RelatedPost>> relatedPosts = new q<>();
        this.relatedPosts = relatedPosts;
        relatedPosts.j(null);
    }


    /**
     * synchronized keeps the page reset and the hand-off of the delete from interleaving with
     * another refreshCache call on this instance; the delete itself runs later on the executor.
     */
    public synchronized void refreshCache() {
        PreferenceStore.setMuvPageNumberRelated(c.getApplicationContext(), 1);
        this.appExecutors.networkExecutor.execute(new RelatedPostsViewModel.CacheClearTask());
    }

    public void loadMore() {
        Context context = c.getApplicationContext();
        HashMap<String, Object> map = new HashMap<>();
        map.put("post_id", postId);
        map.put("is_post_tags", postTags);
        d.j0.e_2 data = Outlines.putAndBuildData(map, "is_load_more", Boolean.TRUE, map);
        u.a builder = new n.a(MuvPostRelatedWorker.class);
        builder.b.e_4 = data;
        builder.c.add("related_muv_post_load_more_work");
        n request = (n) builder.b();
        // The unique name is fixed and shared by every post, and REPLACE is passed as its policy.
        d.j0.x.l.f(context).a("name_related_muv_post_load_more_work",
                d.j0.f_2.REPLACE, request).a();
    }

    public void loadRelatedPosts() {

        int prefetchDistance = AppConfig.getApiWpRelatedPerPage();
        int pageSize = AppConfig.getApiWpRelatedPerPage();
        // A configured page size of 0 or less throws before any database work.
        if (pageSize < 1) throw new
                IllegalArgumentException("Page size must be a positive number");
        RelatedPostDao relatedPostDao = repository.database.muvPostRelatedDao();
        int postId = this.postId;
        RelatedPostDaoImpl relatedPostDaoImpl = (RelatedPostDaoImpl) relatedPostDao;
        // The subquery selects only rows whose postId equals the bound id, so the outer query
        // returns every related row except the current post, ordered by oldest timestamp and then
        // by newest date; the 1 matches the single placeholder.
        d.a0.j_2 query = d.a0.j_2.e("SELECT * FROM muv_post_related WHERE postId NOT IN (SELECT postId FROM muv_post_related WHERE postId = ?) ORDER BY timestamp ASC, date DESC",
                1);
        query.f(1, postId);
        RelatedPostsDataSourceFactory factory = new RelatedPostsDataSourceFactory(relatedPostDaoImpl, query);
        // Both values read the same setting, so prefetch equals the page size; for example 10 per
        // page gives pageSize 10, prefetch 10 and 30 as the fourth config value.
        int prefetch = prefetchDistance < 0 ? pageSize : prefetchDistance;
        d.w.h_2.e_2 config = new d.w.h_2.e_2(pageSize, prefetch, true, pageSize * 3, Integer.MAX_VALUE);
        Executor executor = this.appExecutors.networkExecutor;
        RelatedPostsBoundaryCallback callback = new RelatedPostsBoundaryCallback(this);
        Executor mainThreadExecutor = ArchTaskExecutor.getMainThreadExecutor();
        LiveData liveData =
                new d.w.f_2(executor, null,
                        factory, config,
                        mainThreadExecutor,
                        executor,
                        callback).b;
        q relatedPosts = this.relatedPosts;
        relatedPosts.k(liveData, (d.q.t<PagedList>) relatedPosts::h);
    }

    public void refresh() {
        Context context = c.getApplicationContext();
        HashMap<String, Object> map = new HashMap<>();
        map.put("post_id", postId);
        map.put("is_post_tags", postTags);
        d.j0.e_2 data = Outlines.putAndBuildData(map, "is_load_more", Boolean.FALSE, map);
        u.a builder = new n.a(MuvPostRelatedWorker.class);
        builder.b.e_4 = data;
        builder.c.add("related_muv_post_refresh_work");
        n request = (n) builder.b();
        d.j0.x.l.f(context).a("name_related_muv_post_refresh_work",
                d.j0.f_2.REPLACE, request).a();
    }

    /**
     * Inner class so it can reach the outer repository; it holds a reference to this view model
     * until it runs.
     */
    private class CacheClearTask implements Runnable {

        @Override
        public void run() {
            repository.deleteAllVideoPostRecords();
        }
    }
}
