/*
 * Drives paging for one module's synced post list. When the last item is reached it enqueues a
 * MuvPostSyncWorker request with is_load_more true. When the list has no items it hands off to
 * MuvSyncViewModel.enqueueSyncWork for the first page. The module id and category filters come
 * from the Bundle given at construction.
 */
package app.muv.viewmodel;

import android.content.Context;
import android.os.Bundle;

import com.alnetro.app.service.wordpress.muv.MuvPostSyncWorker;

import d.j0.e_2;
import d.j0.n;

import app.notification.PreferenceStore;
import app.model.post.muv.MuvPost;

import support.outline.common.util.Outlines;

import java.util.HashMap;

public class SyncLoadMoreBoundaryCallback extends d.w.h_2.c_2 {
    public final MuvSyncViewModel viewModel;
    public final Bundle args;

    public SyncLoadMoreBoundaryCallback(MuvSyncViewModel muvSyncViewModel, Bundle bundle) {
        super();
        this.viewModel = muvSyncViewModel;
        this.args = bundle;
    }

    @Override
    public void a(Object obj) {
        MuvPost itemAtEnd = (MuvPost) obj;
        Bundle args = this.args;
        Context applicationContext = this.viewModel.c.getApplicationContext();
        int i = args.getInt("module_id");
        // Shares the per-module loading flag with enqueueSyncWork, so while the flag is set
        // neither path schedules more work for that module; unlike that method, this one does not
        // check the page number.
        if (PreferenceStore.isMuvPageLoading(applicationContext, i)) { return; }
        PreferenceStore.setMuvPageLoading(applicationContext, i, true);
        int moduleId = args.getInt("module_id");
        HashMap<String, Object> map = new HashMap<>();
        map.put("module_id", moduleId);
        map.put("cat_id", args.getString("cat_id"));
        map.put("cat_id_exclude", args.getString("cat_id_exclude"));
        e_2 data = Outlines.putAndBuildData(map, "is_load_more", Boolean.TRUE, map);
        n.a builder = new n.a(MuvPostSyncWorker.class);
        builder.b.e_4 = data;
        // The tag and unique name use "muv_load_more_work" rather than the refresh names, so
        // load-more and refresh work for the same module are kept under separate names.
        n request = (n) ((n.a) Outlines.addIndexedTag("muv_load_more_work", moduleId, builder)).b();
        d.j0.x.l.f(applicationContext)
                .a(Outlines.concat("name_muv_load_more_work", moduleId),
                        d.j0.f_2.KEEP, request).a();
    }

    @Override
    public void b() {
        Bundle args = this.args;
        viewModel.enqueueSyncWork(args);
    }
}
