/*
 * Holds the paged list of posts related to the current post and queues background requests that
 * fetch them. Callers set postId and tags first. loadRelatedPages uses postId to build the paged
 * query, and both enqueue methods put postId and tags into the request data. reloadVideos resets
 * the stored related page number to 1 and clears the stored module records on the network
 * executor.
 */
package app.video.viewmodel;

import androidx.paging.PagedList;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.arch.core.executor.ArchTaskExecutor;

import com.alnetro.app.MyApplication;
import com.alnetro.app.service.wordpress.video.VideoPostRelatedWorker;

import d.j0.n;
import d.j0.t;
import d.q.a;
import d.q.q;

import app.config.AppConfig;
import app.config.AppExecutors;
import app.ads.ContentDao;
import app.video.dao.RelatedVideoPostDaoImpl;
import app.video.dao.RelatedVideoPostDataSourceFactory;
import app.video.entity.CallbackPostItem;
import app.notification.PreferenceStore;

import java.util.HashMap;
import java.util.concurrent.Executor;

/**
 * {@linkplain RelatedVideoViewModel} acts as a container for SQLite.
 */
public class RelatedVideoViewModel extends a {

  public final q<PagedList<CallbackPostItem>> videoPosts;
  public final AppExecutors executors = new AppExecutors();
  public final ContentDao repository;
  public final t workManager;
  /**
   * postId is read when a query or request is built, not when it is assigned, so it must be set
   * before loadRelatedPages or either enqueue method runs.
   */
  public int postId;
  public String tags;

  public RelatedVideoViewModel(Application application) {
    super(application);
    
    this.workManager = d.j0.x.l.f(application.getApplicationContext());
    this.repository = ((MyApplication) application).getAppRepository();
    this.videoPosts = new q<>();
    this.videoPosts.j(null);
  }

  public synchronized void reloadVideos() {
    // The page number goes back to 1 before the delete is queued. The delete runs on the network
    // executor, so it may finish after this method returns.
    PreferenceStore.setVideoPageNumberRelated(c.getApplicationContext(), 1);
    executors.networkExecutor.execute(repository::deleteAllVideoModuleRecords);
  }

  public void enqueueRelatedLoadMore() {
    Context appContext = c.getApplicationContext();
    int postId = this.postId;
    String tags = this.tags;
    HashMap<String, Object> data = new HashMap<>();
    data.put("post_id", postId);
    data.put("is_post_tags", tags);
    data.put("is_load_more", true);

    d.j0.e_2 inputData = new d.j0.e_2(data);
    n.a requestBuilder =
      new n.a(VideoPostRelatedWorker.class);
    requestBuilder.b.e_4 = inputData;
    // The tag and unique name are fixed rather than keyed by post. Combined with REPLACE below, a
    // new load-more request for any post takes the same name as the previous one.
    requestBuilder.c.add("related_video_post_load_more_work");
    n parsingRequest = (n) requestBuilder.b();

    d.j0.x.l.f(appContext).a("name_related_video_post_load_more_work", d.j0.f_2.REPLACE, parsingRequest).a();
  }

  public void loadRelatedPages() {
    int databasePageSize = (AppConfig.getApiWpRelatedPerPage());
    int networkPageSize = (AppConfig.getApiWpRelatedPerPage());
    // Rejects a per-page value of zero or less before any paging objects are built.
    if (networkPageSize < 1) {
      throw new IllegalArgumentException("Page size must be a positive number");
    }
    RelatedVideoPostDaoImpl relatedVideoPostDao = (RelatedVideoPostDaoImpl) repository.database.videoPostRelatedDao();
    // The subquery selects rows whose postId equals the bound value. The outer query therefore
    // returns every related row except the current post, ordered by oldest timestamp first and
    // then newest date among equal timestamps.
    d.a0.j_2 query = d.a0.j_2.e("SELECT * FROM video_post_related WHERE postId NOT IN (SELECT postId FROM video_post_related WHERE postId = ?) ORDER BY timestamp ASC, date DESC",
        1);
    query.f(1, postId);
    RelatedVideoPostDataSourceFactory dataSourceFactory = new RelatedVideoPostDataSourceFactory(relatedVideoPostDao, query);
    if (databasePageSize < 0) {
      databasePageSize = networkPageSize;
    }
    // The config is built from the per-page value twice, then true, three times that value and
    // Integer.MAX_VALUE. With 10 per page the arguments are 10, 10, true, 30 and MAX_VALUE.
    d.w.h_2.e_2 config =
        new d.w.h_2.e_2(networkPageSize, databasePageSize, true,
            networkPageSize * 3, Integer.MAX_VALUE);
    RelatedBoundaryCallback boundaryCallback = new RelatedBoundaryCallback(this);
    Executor networkExecutor = executors.networkExecutor;
    Executor mainThreadExecutor = ArchTaskExecutor.getMainThreadExecutor();
    // Paged list of related posts, excluding the current post
    LiveData pagedVideos = new d.w.f_2(networkExecutor, null, dataSourceFactory, config, mainThreadExecutor, networkExecutor, boundaryCallback).b;
    q videoPosts = this.videoPosts;
    videoPosts.k(pagedVideos, (d.q.t<PagedList>) videoPosts::h);
  }

  public void enqueueRelatedRefresh() {
    Context appContext = c.getApplicationContext();
    int postId = this.postId;
    String tags = this.tags;
    HashMap<String, Object> data = new HashMap<>();
    data.put("post_id", postId);
    data.put("is_post_tags", tags);
    // The data matches enqueueRelatedLoadMore except that is_load_more is false. This request has
    // its own tag and unique name, so a refresh and a load-more never replace each other.
    data.put("is_load_more", false);

    d.j0.e_2 inputData = new d.j0.e_2(data);
    n.a requestBuilder =
      new n.a(VideoPostRelatedWorker.class);
    requestBuilder.b.e_4 = inputData;
    requestBuilder.c.add("related_post_video_refresh_work");
    n parsingRequest = (n) requestBuilder.b();

    d.j0.x.l.f(appContext).a("name_related_post_video_refresh_work", d.j0.f_2.REPLACE, parsingRequest).a();
  }
}
