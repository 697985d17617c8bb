package app.video.viewmodel;

import app.ads.ContentDao;
import app.video.dao.VideoPostSearchDaoImpl;

/**
 * Runs the search DAO's prepared delete statement. Exceptions from the delete reach the caller
 * only after the cleanup in finally.
 */
public final class VideoPostClearTask implements Runnable {
  public final ContentDao database;

  public VideoPostClearTask(ContentDao database) {
    this.database = database;
  }

  @Override
  public final void run() {
    // This cast requires the Impl class. Any other DAO implementation throws ClassCastException
    // here.
    VideoPostSearchDaoImpl searchDao = (VideoPostSearchDaoImpl) this.database.database.videoPostSearchDao();
    // Runs the delete statement inside a transaction and always releases it
    searchDao.database.b();
    d.c0.a.f.f_2 statement = searchDao.deleteStatement.a();
    searchDao.database.c();
    try {
      statement.d();
      searchDao.database.l();
    } finally {
      searchDao.database.g();
      searchDao.deleteStatement.c(statement);
    }
  }
}
