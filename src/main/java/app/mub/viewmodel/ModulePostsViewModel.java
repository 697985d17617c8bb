/*
 * Builds a paged, module-filtered view of stored MubPost rows and schedules MubPostSyncWorker runs
 * that fetch more of them. loadPosts wires a SQL query, a data source factory and a
 * SyncBoundaryCallback into a paged list that is fed into pagedPosts. That callback calls back
 * into refreshModule, so both paths share the per-module loading flag kept in PreferenceStore. The
 * application passed in must be a MyApplication, since the repository comes from a cast.
 */
package app.mub.viewmodel;

import androidx.paging.PagedList;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.LiveData;
import androidx.arch.core.executor.ArchTaskExecutor;

import com.alnetro.app.MyApplication;
import com.alnetro.app.service.wordpress.mub.MubPostSyncWorker;

import d.j0.n;
import d.j0.t;
import d.q.a;
import d.q.q;

import app.ads.ContentDao;
import app.ads.model.mub.MubPost;
import app.config.AppConfig;
import app.config.AppExecutors;
import app.data.dao.mub.MubPostDataSourceFactory;
import app.data.dao.mub.MubPostSavedDao;
import app.notification.PreferenceStore;

import java.util.HashMap;
import java.util.concurrent.Executor;

public class ModulePostsViewModel extends a {

    public final t workManager;
    public final AppExecutors executors = new AppExecutors();

    public final q<PagedList<MubPost>> pagedPosts;
    public final ContentDao repository;



    public ModulePostsViewModel(Application application) {
        super(application);

        workManager = d.j0.x.l.f(application.getApplicationContext());
        repository = ((MyApplication) application).getAppRepository();

        pagedPosts = new q<>();
        pagedPosts.j(null);
    }


    public void loadPosts(Bundle args) {

        // With 10 per page, pageSize is 10, initLoadSize stays 5 and prefetchSize becomes 30; the
        // three go into config in that order.
        int pageSize = AppConfig.getApiWpMubPerPage();
        int initLoadSize = 5;
        int prefetchSize = (pageSize) * 3;//3 pages prefetch

        // Checked after prefetchSize is computed but before any query is built, so a zero or
        // negative setting fails at once and no source is created.
        if (pageSize < 1) {
            throw new IllegalArgumentException("Page size must be a positive number");
        }

        // Bundle.getInt yields 0 when module_id is absent, so the query then matches only posts
        // stored with module id 0.
        int moduleId = args.getInt("module_id");
        MubPostSavedDao dao = (MubPostSavedDao) repository.database.mubPostDao();
        // The single placeholder is bound by f(1, moduleId); rows come out oldest timestamp first
        // and, for equal timestamps, newest date first.
        d.a0.j_2 query = d.a0.j_2.e("SELECT mub_post.* FROM mub_post LEFT JOIN mub_module ON (mub_post.mub_module_id = mub_module.id) WHERE (mub_post.mub_module_id = ?) ORDER BY mub_post.timestamp ASC, mub_post.date DESC",
                1);
        query.f(1, moduleId);
        MubPostDataSourceFactory tasks = new MubPostDataSourceFactory(dao, query);

        d.w.h_2.e_2 config = new d.w.h_2.e_2(
                pageSize,
                initLoadSize,
                true,
                prefetchSize,
                Integer.MAX_VALUE);

        Executor fetchExecutor = this.executors.networkExecutor;

        // The callback keeps args, so its later sync requests target the same module and category
        // filters.
        d.w.h_2.c_2 boundaryCallback = new SyncBoundaryCallback(this, args);

        LiveData<PagedList<MubPost>> postsPagedList = new d.w.f_2(fetchExecutor, null, tasks, config,
                ArchTaskExecutor.getMainThreadExecutor(), fetchExecutor, boundaryCallback).b;

        q<PagedList<MubPost>> pagedList = pagedPosts;
        // Every call builds a fresh source and query and hands the result to pagedPosts through k
        // with pagedPosts' own h, so repeated calls pass a new source each time.
        pagedList.k(postsPagedList, pagedList::h);
    }


    /**
     * Enqueues a first-page sync only when the stored page number for the module is 1 and no load
     * is flagged; otherwise it returns without doing anything.
     */
    public void refreshModule(Bundle args) {
        Context context = c.getApplicationContext();
        int moduleId = args.getInt("module_id");

        //Indicates new module/page number
        int pageNumber = PreferenceStore.getMubPageNumber(context, moduleId);

        //check if mub module refresh is executing
        boolean isModuleLoading = PreferenceStore.isMubPageLoading(context, moduleId);

        //Refresh mubPost if refresh is not running
        if (!isModuleLoading && pageNumber == 1) {
            // The flag is set before the request is enqueued, so a second call or a
            // SyncBoundaryCallback load-more made in the meantime sees it and skips; nothing in
            // this class clears it.
            PreferenceStore.setMubPageLoading(context, moduleId, true);
            HashMap<String, Object> inputValues = new HashMap<>();
            inputValues.put("module_id", moduleId);
            // Bundle.getString gives null when the key is missing, so absent category filters
            // travel to the worker as null entries.
            inputValues.put("cat_id", args.getString("cat_id"));
            inputValues.put("cat_id_exclude", args.getString("cat_id_exclude"));
            // Marks the request as not a load-more; SyncBoundaryCallback sends the same other keys
            // with TRUE here.
            inputValues.put("is_load_more", Boolean.FALSE);
            d.j0.e_2 inputData = new d.j0.e_2(inputValues);
            n.a builder = new n.a(MubPostSyncWorker.class);
            builder.b.e_4 = inputData;
            // Tag and unique name both end in moduleId, so different modules get distinct names,
            // e.g. module 7 is enqueued as name_mub_refresh_work7 under KEEP.
            builder.c.add("mub_post_refresh_work" + moduleId);
            n request = (n) builder.b();
            d.j0.x.l.f(context)
                    .a("name_mub_refresh_work" + moduleId, d.j0.f_2.KEEP, request)
                    .a();
        }
    }


}
