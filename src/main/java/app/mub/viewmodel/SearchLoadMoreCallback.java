/*
 * When its a override runs, it enqueues a MubPostSearchWorker load-more request built from
 * SearchViewModel's current query and orderBy; the item argument is ignored. Both fields are read
 * at call time, so values set after construction are used. One fixed unique name covers every
 * query, and unlike SyncBoundaryCallback no loading flag is checked before enqueueing. b does
 * nothing.
 */
package app.mub.viewmodel;

import android.content.Context;

import com.alnetro.app.service.wordpress.mub.MubPostSearchWorker;

import d.j0.n;

import app.ads.data.db.entity.MubPostFragmentModel;

import java.util.HashMap;

public class SearchLoadMoreCallback extends d.w.h_2.c_2<MubPostFragmentModel> {

    public final SearchViewModel viewModel;

    public SearchLoadMoreCallback(SearchViewModel viewModel) {
        super();
        this.viewModel = viewModel;
    }

    @Override
    public void a(MubPostFragmentModel item) {
        String query = viewModel.query;
        Context context = viewModel.c.getApplicationContext();
        HashMap<String, Object> args = new HashMap<>();
        args.put("search_query", query);
        args.put("order_by", viewModel.orderBy);
        args.put("is_load_more", Boolean.TRUE);
        d.j0.e_2 inputData = new d.j0.e_2(args);
        n.a builder = new n.a(MubPostSearchWorker.class);
        builder.b.e_4 = inputData;
        builder.c.add("mub_post_search_load_more_work");
        n request = (n) builder.b();
        d.j0.x.l.f(context)
                .a("name_mub_post_search_load_more_work", d.j0.f_2.KEEP, request)
                .a();
    }

    @Override
    public void b() {}
}
