/*
 * Holds the shared app repository and a posts holder of type q that receives j(null) at
 * construction. No method here loads data into it. The application passed in must be a
 * MyApplication, or the cast throws.
 */
package app.video.viewmodel;

import androidx.paging.PagedList;

import android.app.Application;

import com.alnetro.app.MyApplication;

import d.q.a;
import d.q.q;

import app.config.AppExecutors;
import app.ads.ContentDao;
import app.video.model.ListItem;

/**
 * {@linkplain VideoListViewModel} acts as a container for SQLite.
 **/
public class VideoListViewModel extends a {

  public final AppExecutors executors = new AppExecutors();
  public final ContentDao repository;

  public final q<PagedList<ListItem>> posts;

  public VideoListViewModel(Application application) {
    super(application);

    MyApplication app = (MyApplication) application;
    this.repository = app.getAppRepository();
    this.posts = new q<>();
    this.posts.j(null);

  }

}
