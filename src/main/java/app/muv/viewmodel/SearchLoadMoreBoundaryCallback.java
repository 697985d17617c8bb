/*
 * When the search results list reaches its last item, enqueues a MuvPostSearchWorker request
 * carrying the view model's current query and sort order with is_load_more true; the zero-items
 * hook does nothing.
 */
package app.muv.viewmodel;

import android.content.Context;

import com.alnetro.app.service.wordpress.muv.MuvPostSearchWorker;

import d.j0.n;
import d.j0.u;

import app.post.model.SearchPost;

import support.outline.common.util.Outlines;

import java.util.HashMap;

public class SearchLoadMoreBoundaryCallback extends d.w.h_2.c_2 {
    public final SearchViewModel viewModel;

    public SearchLoadMoreBoundaryCallback(SearchViewModel searchViewModel) {
        super();
        this.viewModel = searchViewModel;
    }

    @Override
    public void a(Object obj) {
        // The item at the end is cast but not otherwise used; the request depends only on the
        // query and the sort order.
        SearchPost muvPostItem = (SearchPost) obj;
        SearchViewModel viewModel = this.viewModel;
        String query = viewModel.query;

        Context context = viewModel.c.getApplicationContext();
        HashMap map = Outlines.hashMapOf("search_query", query, "order_by", viewModel.orderBy);
        d.j0.e_2 data = Outlines.putAndBuildData(map, "is_load_more", Boolean.TRUE, map);
        u.a builder = new n.a(MuvPostSearchWorker.class);
        builder.b.e_4 = data;
        builder.c.add("muv_post_search_load_more_work");
        n mRequest = (n) builder.b();

        // The unique name is fixed and does not include the query, and KEEP is passed as its
        // policy.
        d.j0.x.l
                .f(context)
                .a("name_muv_post_search_load_more_work",
                        d.j0.f_2.KEEP, mRequest).a();
    }

    @Override // d.w.h_2.c_2
    public void b() {
    }
}
