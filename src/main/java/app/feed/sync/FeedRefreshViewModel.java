/*
 * Holds the app repository and schedules a FeedSyncWorker request per category. enqueueFeedRefresh
 * puts cat_id and is_category into the request's input, tags it, and submits it under a unique
 * name with f_2.REPLACE. Both the tag and the name end in catId, so each category id gets its own
 * name.
 */
package app.feed.sync;

import androidx.paging.PagedList;

import android.app.Application;
import android.content.Context;

import app.config.AppExecutors;
import app.ads.ContentDao;
import app.reader.core.storage.model.entry.Entry;

import com.alnetro.app.MyApplication;
import com.alnetro.app.service.feed.FeedSyncWorker;

import d.j0.e_2;
import d.j0.f_2;
import d.j0.n;
import d.j0.t;
import d.j0.x.l;
import d.q.a;
import d.q.q;

import java.util.HashMap;
import java.util.Map;

public class FeedRefreshViewModel extends a {
    public final t workManager;
    public final ContentDao repository;
    public final q<PagedList<Entry>> pagedList;
    public final AppExecutors backgroundTasks = new AppExecutors();

    public FeedRefreshViewModel(Application application) {
        super(application);
        workManager = l.f(application.getApplicationContext());
        repository = ((MyApplication) application).getAppRepository();
        pagedList = new q<>();
        pagedList.j(null);
    }

    public void enqueueFeedRefresh(int catId, boolean isCategory) {
        final Context context = c.getApplicationContext();
        final String tag = "tag_feed_refresh_work";
        final String name = "feed_refresh_work_name";
        Map<String, Object> map = new HashMap<>();
        // The input keys are cat_id and is_category, holding the two arguments as given.
        map.put("cat_id", catId);
        map.put("is_category", isCategory);
        e_2 data = new e_2(map);
        e_2.e(data);
        n.a builder = new n.a(FeedSyncWorker.class);
        // input data of the work request
        builder.b.e_4 = data;
        // For catId 7 the tag is "tag_feed_refresh_work7" and the name is
        // "feed_refresh_work_name7"; for catId 12 they end in 12, so the two requests never share
        // a name.
        builder.c.add(tag + catId);
        n request = (n) builder.b();

        l.f(context)
                .a(name + catId, f_2.REPLACE, request)
                .a();
    }

}
