/*
 * Queues a background request for more posts of one module when a(Object) is called, and passes
 * b() on to VideoSyncViewModel.enqueueSync with the same Bundle. Both paths read module_id, cat_id
 * and cat_id_exclude from the Bundle given at construction. Both also check a per-module loading
 * flag in PreferenceStore, so nothing is queued while that flag is set.
 */
package app.video.viewmodel;

import android.content.Context;
import android.os.Bundle;

import com.alnetro.app.service.wordpress.video.VideoPostSyncWorker;

import d.j0.n;

import app.notification.PreferenceStore;

import java.util.HashMap;

public class ModuleSyncCallback extends d.w.h_2.c_2 {

  public final VideoSyncViewModel viewModel;
  public final Bundle args;

  public ModuleSyncCallback(VideoSyncViewModel wordPressViewModel, Bundle args) {
    this.viewModel = wordPressViewModel;
    this.args = args;
  }

  @Override
  public void a(Object itemAtEnd) {
    Context appContext = this.viewModel.c.getApplicationContext();
    int module_id = this.args.getInt("module_id");
    boolean loading = PreferenceStore.isVideoPageLoading(appContext, module_id);
    // Queue a load-more sync unless one is already running for this module
    if (!loading) {
      // The flag is set before the request is built, so a repeat call for the same module sees it
      // and returns without queuing again.
      PreferenceStore.setVideoPageLoading(appContext, module_id, true);
      int moduleId = this.args.getInt("module_id");
      HashMap<String, Object> data = new HashMap<>();
      data.put("module_id", moduleId);
      data.put("cat_id", this.args.getString("cat_id"));
      data.put("cat_id_exclude", this.args.getString("cat_id_exclude"));
      data.put("is_load_more", true);

      d.j0.e_2 inputData = new d.j0.e_2(data);
      n.a requestBuilder =
          new n.a(VideoPostSyncWorker.class);
      requestBuilder.b.e_4 = inputData;
      // The tag and the unique name both end with the module id. For module 7 the tag is
      // load_more_work7 and the name is name_load_more_work7, so requests for different modules
      // never share a name.
      requestBuilder.c.add("load_more_work" + moduleId);
      n parsingRequest = (n) requestBuilder.b();

      d.j0.x.l.f(appContext).a("name_load_more_work" + moduleId, d.j0.f_2.KEEP, parsingRequest).a();
    }
  }

  @Override
  public void b() {
    viewModel.enqueueSync(args);
  }
}
