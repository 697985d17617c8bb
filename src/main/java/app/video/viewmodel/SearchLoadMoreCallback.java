/*
 * On a(Object), queues a VideoPostSearchWorker request flagged as a load-more, carrying the search
 * text and ordering held by VideoSearchViewModel. b() does nothing. The unique name is fixed
 * rather than keyed by query, and it is passed with KEEP.
 */
package app.video.viewmodel;

import android.content.Context;

import com.alnetro.app.service.wordpress.video.VideoPostSearchWorker;

import d.j0.n;

import java.util.HashMap;

public class SearchLoadMoreCallback extends d.w.h_2.c_2 {

  public final VideoSearchViewModel viewModel;

  public SearchLoadMoreCallback(VideoSearchViewModel wordPressViewModel) {
    this.viewModel = wordPressViewModel;
  }

  @Override
  public void a(Object itemAtEnd) {
    // query and orderBy are read at call time, so they reflect whatever the view model holds when
    // a is invoked. Either one is null if it was never set.
    String search_query = viewModel.query;
    Context appContext = viewModel.c.getApplicationContext();
    HashMap<String, Object> data = new HashMap<>();
    data.put("search_query", search_query);
    data.put("order_by", viewModel.orderBy);
    data.put("is_load_more", true);

    d.j0.e_2 inputData = new d.j0.e_2(data);
    n.a requestBuilder =
      new n.a(VideoPostSearchWorker.class);
    requestBuilder.b.e_4 = inputData;
    requestBuilder.c.add("post_search_load_more_work");
    n parsingRequest = (n) requestBuilder.b();

    d.j0.x.l.f(appContext).a("name_post_search_load_more_work", d.j0.f_2.KEEP, parsingRequest).a();
  }

  @Override
  public void b() {
  }
}
