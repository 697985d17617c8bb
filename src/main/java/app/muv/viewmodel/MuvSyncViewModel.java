/*
 * Holds the repository, executors and a paged-list holder for MuvPost items, and schedules the
 * first-page sync of a module's posts as background work. enqueueSyncWork reads the module id from
 * the arguments, checks that module's loading flag and stored page in PreferenceStore, sets the
 * flag, and enqueues a MuvPostSyncWorker request carrying the module and category filters with
 * is_load_more false. SyncLoadMoreBoundaryCallback calls it when its list has no items.
 */
package app.muv.viewmodel;

import androidx.paging.PagedList;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.alnetro.app.MyApplication;
import com.alnetro.app.service.wordpress.muv.MuvPostSyncWorker;

import d.j0.n;
import d.j0.t;
import d.q.a;
import d.q.q;

import app.ads.ContentDao;
import app.config.AppExecutors;
import app.notification.PreferenceStore;
import app.model.post.muv.MuvPost;

import support.outline.common.util.Outlines;

import java.util.HashMap;

public class MuvSyncViewModel extends a {
    public final AppExecutors appExecutors;
    public final q<PagedList<MuvPost>> posts;
    public final ContentDao repository;
    public final t workManager;


    public MuvSyncViewModel(Application application) {
        super(application);
        this.workManager = d.j0.x.l.f(application.getApplicationContext());
        this.appExecutors = new AppExecutors();
        this.repository = ((MyApplication) application).getAppRepository();
        q<PagedList<MuvPost>> posts = new q<>();
        this.posts = posts;
        posts.j(null);
    }

    public void enqueueSyncWork(Bundle args) {
        Context applicationContext = c.getApplicationContext();
        int moduleId = args.getInt("module_id");
        int currentPage = PreferenceStore.getMuvPageNumber(applicationContext, moduleId);
        // Only a first-page sync is scheduled: the call returns if the module is already loading
        // or its stored page is not 1, which also stops repeated calls from queuing duplicates.
        if (PreferenceStore.isMuvPageLoading(applicationContext, moduleId)) { return; }
        if (currentPage != 1) { return; }
        PreferenceStore.setMuvPageLoading(applicationContext, moduleId, true);
        int id = args.getInt("module_id");
        HashMap<String, Object> map = new HashMap<>();
        map.put("module_id", id);
        map.put("cat_id", args.getString("cat_id"));
        map.put("cat_id_exclude", args.getString("cat_id_exclude"));
        d.j0.e_2 data = Outlines.putAndBuildData(map, "is_load_more", Boolean.FALSE, map);
        n.a builder = new n.a(MuvPostSyncWorker.class);
        builder.b.e_4 = data;
        // The tag and the unique name both include the module id, so each module has its own work
        // name; KEEP is passed as the policy for an existing request under that name.
        n request = (n) ((n.a) Outlines.addIndexedTag("muv_post_refresh_work", id, builder)).b();
        d.j0.x.l.f(applicationContext)
                .a(Outlines.concat("name_muv_refresh_work", id),
                        d.j0.f_2.KEEP, request).a();
    }

}
