/*
 * Holds the paged video posts for a module and queues the first-page sync request for it.
 * ModuleSyncCallback.b also triggers that request. A request is queued only when the per-module
 * page number in PreferenceStore is 1 and the per-module loading flag is clear. The flag is then
 * set, so repeat calls for that module queue nothing.
 */
package app.video.viewmodel;

import androidx.paging.PagedList;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.alnetro.app.MyApplication;
import com.alnetro.app.service.wordpress.video.VideoPostSyncWorker;

import d.j0.n;
import d.j0.t;
import d.q.a;
import d.q.q;

import app.config.AppExecutors;
import app.ads.ContentDao;
import app.video.entity.VideoPostItem;
import app.notification.PreferenceStore;

import java.util.HashMap;

/**
 * {@linkplain VideoSyncViewModel} acts as a container for SQLite.
 */
public class VideoSyncViewModel extends a {

  public final q<PagedList<VideoPostItem>> videoPosts;
  public final AppExecutors executors = new AppExecutors();
  public final ContentDao repository;
  public final t workManager;

  public VideoSyncViewModel(Application application) {
    super(application);

    this.workManager = d.j0.x.l.f(application.getApplicationContext());
    this.repository = ((MyApplication) application).getAppRepository();
    this.videoPosts = new q<>();
    this.videoPosts.j(null);

  }

  public void enqueueSync(Bundle args) {
    Context appContext = c.getApplicationContext();
    int module_id = args.getInt("module_id");
    // Both values are keyed by module id, so one module's state never blocks another module's
    // request.
    int pageNumber = PreferenceStore.getVideoPageNumber(appContext, module_id);
    boolean loading = PreferenceStore.isVideoPageLoading(appContext, module_id);
    // Only the first page triggers a refresh, and only when nothing is loading
    if (!loading && pageNumber == 1) {
      // Page 2 with the flag clear queues nothing, and page 1 with the flag set queues nothing.
      // Only page 1 with the flag clear reaches this point, and setting the flag here makes the
      // next call skip.
      PreferenceStore.setVideoPageLoading(appContext, module_id, true);
      // Bundle.getInt returns 0 for a missing key, so a Bundle without module_id uses module 0 for
      // the flags, the tag and the work name.
      int moduleId = args.getInt("module_id");
      HashMap<String, Object> data = new HashMap<>();
      data.put("module_id", moduleId);
      data.put("cat_id", args.getString("cat_id"));
      data.put("cat_id_exclude", args.getString("cat_id_exclude"));
      data.put("is_load_more", false);

      d.j0.e_2 inputData = new d.j0.e_2(data);
      n.a requestBuilder = new n.a(VideoPostSyncWorker.class);
      requestBuilder.b.e_4 = inputData;
      // The tag and unique name carry the module id, so module 3 gives post_refresh_work3 and
      // name_post_refresh_work3. The name is then passed with KEEP.
      requestBuilder.c.add("post_refresh_work" + moduleId);
      n parsingRequest = (n) requestBuilder.b();

      d.j0.x.l.f(appContext).a("name_post_refresh_work" + moduleId, d.j0.f_2.KEEP, parsingRequest).a();
    }

  }
}
