/*
 * Inserts four prepared lists through the database's DAO accessors, in this order: feeds, video
 * modules, mub modules, muv modules. Each insert sits in its own try block, so an exception in one
 * group is dropped and the later groups are still attempted. The caller never sees an error from
 * run.
 */
package app.ads;

import app.entries.data.FeedDao;
import app.main.config.ads.dao.MubModuleDaoImpl;
import app.main.config.ads.dao.MuvModuleDaoImpl;
import app.main.config.ads.dao.VideoModuleDaoImpl;
import core.app.data.db.dao.MubModuleDao;
import core.app.data.db.dao.MuvModuleDao;
import core.app.data.db.dao.VideoModuleDao;
import app.entries.data.FeedDaoImpl;

import com.alnetro.app.db.AppDatabase;

import java.util.List;

public final class FeedWriter implements Runnable {
    public final AppDatabase database;
    public final List feeds;
    public final List videos;
    public final List mubs;
    public final List muvs;

    public FeedWriter(AppDatabase database, List feeds, List videos, List mubs, List muvs) {
        this.database = database;
        this.feeds = feeds;
        this.videos = videos;
        this.mubs = mubs;
        this.muvs = muvs;
    }


    @Override
    public final void run() {
        AppDatabase database = this.database;
        List feeds = this.feeds;
        List videos = this.videos;
        List mubs = this.mubs;
        List muvs = this.muvs;
        try {
            // Each DAO is cast to its Impl class to reach insertAll. The lists are raw List types,
            // so nothing here checks their element types; each list must hold the entities its
            // insertAll expects.
            FeedDao feedDao = database.feedDao();
            ((FeedDaoImpl) feedDao).insertAll(feeds);
        } catch (Exception e) {
        }
        try {
            VideoModuleDao videoModuleDao = database.videoModuleDao();
            ((VideoModuleDaoImpl) videoModuleDao).insertAll(videos);
        } catch (Exception e) {
        }
        try {
            MubModuleDao mubModuleDao = database.mubModuleDao();
            ((MubModuleDaoImpl) mubModuleDao).insertAll(mubs);
        } catch (Exception e) {
        }
        try {
            MuvModuleDao muvModuleDao = database.muvModuleDao();
            ((MuvModuleDaoImpl) muvModuleDao).insertAll(muvs);
        } catch (Exception e) {
        }

    }
}
