/*
 * Passed as the callback for the paged list built in ModulePostsViewModel.loadPosts, keeping that
 * view model and its args. Its a override enqueues a MubPostSyncWorker load-more when
 * PreferenceStore shows the module idle, and b hands the same args to refreshModule.
 */
package app.mub.viewmodel;

import android.content.Context;
import android.os.Bundle;

import com.alnetro.app.service.wordpress.mub.MubPostSyncWorker;

import d.j0.n;

import app.ads.model.mub.MubPost;
import app.notification.PreferenceStore;

import java.util.HashMap;

public class SyncBoundaryCallback extends d.w.h_2.c_2<MubPost> {

    public final ModulePostsViewModel viewModel;
    public final Bundle args;

    public SyncBoundaryCallback(ModulePostsViewModel viewModel, Bundle args) {
        super();
        this.viewModel = viewModel;
        this.args = args;
    }

    @Override
    public void a(MubPost item) {
        Context context = this.viewModel.c.getApplicationContext();
        int moduleId = this.args.getInt("module_id");
        boolean isModuleLoading = PreferenceStore.isMubPageLoading(context, moduleId);
        // The flag is shared with refreshModule, so a running refresh blocks a load-more and the
        // reverse; it is set before enqueueing so repeated calls skip.
        if (!isModuleLoading) {
            PreferenceStore.setMubPageLoading(context, moduleId, true);
            HashMap<String, Object> inputValues = new HashMap<>();
            inputValues.put("module_id", moduleId);
            inputValues.put("cat_id", this.args.getString("cat_id"));
            inputValues.put("cat_id_exclude", this.args.getString("cat_id_exclude"));
            inputValues.put("is_load_more", Boolean.TRUE);
            d.j0.e_2 inputData = new d.j0.e_2(inputValues);
            n.a builder = new n.a(MubPostSyncWorker.class);
            builder.b.e_4 = inputData;
            // Tag and name end in moduleId, e.g. name_mub_load_more_work7, distinct from the
            // refresh name for the same module.
            builder.c.add("mub_load_more_work" + moduleId);
            n request = (n) builder.b();
            d.j0.x.l.f(context)
                    .a("name_mub_load_more_work" + moduleId, d.j0.f_2.KEEP, request)
                    .a();
        }
    }

    @Override
    public void b() {
       // refreshModule also requires the stored page number to be 1, so this enqueues only on the
       // first page.
       viewModel.refreshModule(args);
    }
}
