/*
 * Runnable that executes the search DAO's prepared delete-all statement.
 * VideoSearchViewModel.refreshSearch runs it on the network executor.
 */
package app.video.viewmodel;

import app.ads.ContentDao;
import app.video.dao.VideoPostSearchDaoImpl;

public final class VideoPostClearTask implements Runnable {
  public final ContentDao database;

  public VideoPostClearTask(ContentDao database) {
    this.database = database;
  }

  @Override
  public final void run() {
    VideoPostSearchDaoImpl searchDao = (VideoPostSearchDaoImpl) this.database.database.videoPostSearchDao();
    // Runs the delete statement inside a transaction and always releases it
    searchDao.__db.assertNotSuspendingTransaction();
    androidx.sqlite.db.SupportSQLiteStatement statement = searchDao.__preparedStmtOfDeleteAll.acquire();
    searchDao.__db.beginTransaction();
    try {
      statement.executeUpdateDelete();
      // The transaction is marked successful only after the update returns. If the update throws,
      // endTransaction runs without this mark and the delete is not committed.
      searchDao.__db.setTransactionSuccessful();
    } finally {
      searchDao.__db.endTransaction();
      // The statement goes back to the DAO after the transaction ends, on both success and
      // failure.
      searchDao.__preparedStmtOfDeleteAll.release(statement);
    }
  }
}
