/*
 * Drives the related-post list for one post, whose id and tags are kept in postId and postTags.
 * startRelatedSync resets the stored related page number to 1 and clears old rows on the network
 * executor. enqueueRefresh and enqueueLoadMore schedule WpPostRelatedWorker with the post id, tags
 * and a load-more flag, and differ only in that flag and their tag and name. loadRelatedPages
 * builds a paged list over wp_post_related that leaves out the current post. The enqueue and load
 * methods read postId and postTags when called, so callers must set them first.
 */
package app.wp.related;

import androidx.paging.PagedList;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.arch.core.executor.ArchTaskExecutor;

import app.config.AppConfig;
import app.config.AppExecutors;
import app.ads.ContentDao;
import app.data.dao.VideoWatchDao;
import app.data.dao.WpPostRelatedDataSourceFactory;
import app.ads.model.MubPostEntry;
import app.notification.PreferenceStore;

import com.alnetro.app.MyApplication;
import com.alnetro.app.service.wordpress.WpPostRelatedWorker;

import d.a0.j_2;
import d.j0.e_2;
import d.j0.f_2;
import d.j0.n;
import d.j0.t;
import d.j0.x.l;
import d.q.a;
import d.q.q;
import d.w.h_2;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

public class RelatedPostsViewModel extends a {
    public final t workManager;
    /**
     * Read by loadRelatedPages and both enqueue methods at call time; until set, postId is 0 and
     * postTags is null, and those values go into the query and the work input.
     */
    public int postId;
    public String postTags;
    public final ContentDao repository;
    public final q<PagedList<MubPostEntry>> pagedList;
    public final AppExecutors backgroundTasks = new AppExecutors();

    public RelatedPostsViewModel(Application application) {
        super(application);
        workManager = l.f(application.getApplicationContext());
        repository = ((MyApplication) application).getAppRepository();
        pagedList = new q<>();
        pagedList.j(null);
    }

    /**
     * synchronized covers only the preference write; the delete runs later on the network
     * executor, outside the lock.
     */
    public synchronized void startRelatedSync() {
        // reset wp page number param to 1
        int num = 1;
        PreferenceStore.setWpPageNumberRelated(c.getApplicationContext(), num);
        backgroundTasks.networkExecutor.execute(() -> {
            // clear old data entries
            repository.deleteAllVideoModules();
        });
    }

    /**
     * The name has no post id in it, so every load-more request, for any post, is submitted under
     * the same name.
     */
    public void enqueueLoadMore() {
        final Context context = c.getApplicationContext();
        final String tag = "related_wp_post_load_more_work";
        final String name = "name_related_wp_post_load_more_work";
        // set meta data
        int postId = this.postId;
        String postTags = this.postTags;
        Map<String, Object> map = new HashMap<>();
        map.put("post_id", postId);
        // The key is "is_post_tags", but it holds the tag string itself, not a flag.
        map.put("is_post_tags", postTags);
        map.put("is_load_more", Boolean.TRUE);
        e_2 data = new e_2(map);
        e_2.e(data);

        n.a builder = new n.a(WpPostRelatedWorker.class);
        // input data of the work request
        builder.b.e_4 = data;
        builder.c.add(tag);
        n request = (n) builder.b();
        l.f(context)
                .a(name, f_2.REPLACE, request)
                .a();
    }

    public void loadRelatedPages() {
        // Both sizes come from the same setting; with a setting of 10, the page size and initial
        // load are both 10 and the third size argument is 30.
        int initialLoadSizeHint = AppConfig.getApiWpRelatedPerPage();
        int pageSize = AppConfig.getApiWpRelatedPerPage();
        // A setting of zero or below throws here, before any query or factory is built.
        if (pageSize < 1)
            throw new IllegalArgumentException("Page size must be a positive number");
        // create data source factory
        VideoWatchDao dao = (VideoWatchDao) repository.database.wpPostRelatedDao();
        int postId = this.postId;
        // The subquery returns only rows whose postId equals the bound id, so NOT IN drops just
        // the current post: for postId 42, every row but post 42 is listed, oldest timestamp first
        // and, for equal timestamps, newest date first.
        j_2 query = j_2.e("SELECT * FROM wp_post_related WHERE postId NOT IN (SELECT postId FROM wp_post_related WHERE postId = ?) ORDER BY timestamp ASC, date DESC",
                1);
        // postId is bound to the query's one placeholder, the id inside the subquery.
        query.f(1, postId);
        WpPostRelatedDataSourceFactory factory = new WpPostRelatedDataSourceFactory(dao, query);
        // provide paged list config
        h_2.e_2 pagedListConfig = new h_2.e_2(
                pageSize, // this is your page size and the amount of items you want to fetch
                initialLoadSizeHint >= 0 ? initialLoadSizeHint : pageSize,
                true, // false will disable placeholder
                pageSize * 3,
                Integer.MAX_VALUE
        );
        // create new instance of source callback
        h_2.c_2 callback = new RelatedPostsCallback(this);
        // The network executor is passed in both executor slots, and the main thread executor sits
        // between them.
        Executor executor = backgroundTasks.networkExecutor;
        // build the live paged list
        LiveData<PagedList<MubPostEntry>> listLiveData =
                new d.w.f_2(
                        executor,  // shared executor instance
                        null,
                        factory, // factory we created above
                        pagedListConfig, // config we made above
                        ArchTaskExecutor.getMainThreadExecutor(), // main thread executor
                        executor,
                        callback).b;
        pagedList.k(listLiveData, pagedList::h);
    }

    /**
     * Same request as enqueueLoadMore except that is_load_more is FALSE and it has its own fixed
     * tag and name, so refresh and load-more requests never share a name.
     */
    public void enqueueRefresh() {
        final Context context = c.getApplicationContext();
        final String tag = "related_wp_post_refresh_work";
        final String name = "name_related_wp_post_refresh_work";
        // set meta data
        int postId = this.postId;
        String postTags = this.postTags;
        Map<String, Object> map = new HashMap<>();
        map.put("post_id", postId);
        map.put("is_post_tags", postTags);
        map.put("is_load_more", Boolean.FALSE);
        e_2 data = new e_2(map);
        e_2.e(data);

        n.a builder = new n.a(WpPostRelatedWorker.class);
        // input data of the work request
        builder.b.e_4 = data;
        builder.c.add(tag);
        n request = (n) builder.b();
        l.f(context)
                .a(name, f_2.REPLACE, request)
                .a();
    }

}
