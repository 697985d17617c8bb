/*
 * Reads four JSON files (module_feeds, module_video, module_mub, module_muv) through
 * AppUtils.readJsonFile, parses each into entity lists with AdHelper, and hands all four lists to
 * FeedWriter inside one database transaction. Any exception from reading, parsing or writing is
 * logged, and the task ends without retrying.
 */
package app.ads;

import android.content.Context;
import android.util.Log;

import app.main.config.ads.entity.MubModule;
import app.main.config.ads.entity.MuvModule;
import app.main.config.ads.entity.VideoModule;
import app.reader.core.data.model.entity.Feed;
import app.config.AppExecutors;
import app.notification.AppUtils;

import com.alnetro.app.db.AppDatabase;

import java.util.List;

public final class FeedLoadTask implements Runnable {
    public final Context context;
    public final AppExecutors provider;

    public FeedLoadTask(Context context, AppExecutors provider) {
        this.context = context;
        this.provider = provider;
    }

    @Override
    public final void run() {
        Context context = this.context;
        AppExecutors provider = this.provider;
        try {
            // All four files are parsed before database.c() opens the transaction, so a read or
            // parse failure skips the transaction and writes nothing.
            AppDatabase database = AppDatabase.getInstance(context, provider);
            List<Feed> feeds = AdHelper.parseCategoryFeeds(database, AppUtils.readJsonFile(context, "module_feeds.json"));
            List<VideoModule> videos = AdHelper.parseVideoCategories(context, AppUtils.readJsonFile(context, "module_video.json"));
            List<MubModule> mubs = AdHelper.parseNewsCategories(context, AppUtils.readJsonFile(context, "module_mub.json"));
            List<MuvModule> muvs = AdHelper.parseMuvCategories(context, AppUtils.readJsonFile(context, "module_muv.json"));

            // begin transaction
            database.c();
            try {
                // FeedWriter runs synchronously on this thread, inside the transaction.
                // database.l() is reached only if run returns normally, and the finally block ends
                // the transaction even when run throws.
                new FeedWriter(database, feeds, videos, mubs, muvs).run();
                // mark transaction successful
                database.l();
            } finally {
                // end transaction
                database.g();
            }
        } catch (Exception e) {
            Log.e("FeedLoadTask", "Failed to load module files into the database", e);
        }
    }
}
