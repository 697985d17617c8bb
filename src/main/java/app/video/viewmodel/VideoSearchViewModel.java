/*
 * Holds search results and the current query and ordering, which SearchLoadMoreCallback reads when
 * it queues a search request. refreshSearch clears the stored search rows by running
 * VideoPostClearTask on the network executor, so the delete never runs on the calling thread.
 */
package app.video.viewmodel;

import androidx.paging.PagedList;

import android.app.Application;

import com.alnetro.app.MyApplication;

import d.j0.t;
import d.q.a;
import d.q.q;

import app.config.AppExecutors;
import app.ads.ContentDao;
import app.video.model.AltListItem;

/**
 * {@linkplain VideoSearchViewModel} acts as a container for SQLite.
 */
public class VideoSearchViewModel extends a {

  public final q<PagedList<AltListItem>> searchResults;
  public final AppExecutors executors = new AppExecutors();
  public final ContentDao repository;
  public final t workManager;
  /**
   * orderBy and query stay null until a caller sets them, and both are sent as they are in the
   * request data.
   */
  public String orderBy;

  public String query;

  public VideoSearchViewModel(Application application) {
    super(application);

    this.workManager = d.j0.x.l.f(application.getApplicationContext());
    this.repository = ((MyApplication) application).getAppRepository();
    this.searchResults = new q<>();
    this.searchResults.j(null);

  }

  public void refreshSearch() {
    executors.networkExecutor.execute(new VideoPostClearTask(repository));
  }
}
