/*
 * Shows the saved posts kept in the local mub_post_saved table in a grid, which falls back to an
 * empty view when there are none. The fragment lifecycle runs onCreateView, then onViewCreated,
 * then onActivityCreated, so the fields set in onCreateView are ready for the other two.
 * onCreateView inflates the layout and builds the adapter, and onViewCreated attaches the adapter
 * and the empty view to the grid. onActivityCreated wires a paged query over the table into the
 * view model's results and observes them. toBundle turns one saved post into an argument bundle
 * that uses the same keys as MubSearchFragment.toBundle.
 */
package app.mub.ui;

import androidx.paging.PagedList;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.lifecycle.LiveData;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.lifecycle.ViewModelProvider;

import com.alnetro.app.R;
import com.alnetro.app.ui.view.AutoFitGridRecyclerView;

import app.data.dao.mub.SavedPostDaoImpl;
import app.data.dao.mub.SavedPostDataSourceFactory;
import app.ads.data.db.entity.FavoritePost;
import app.feed.adapters.MubPostListAdapter;
import app.share.dialog.BaseShareFragment;
import app.mub.viewmodel.CategoryPostsViewModel;

import java.util.concurrent.Executor;

public class MubSavedFragment extends BaseShareFragment implements MubPostListAdapter.MubPostListListener {

    public MubPostListAdapter adapter;
    public AutoFitGridRecyclerView recyclerView;
    public View emptyView;



    /**
     * Copies each field of the post into a new Bundle under fixed string keys. isIFrame becomes
     * true only when it equals 1, so 0 or any other value, such as 2, gives false.
     */
    public final Bundle toBundle(final FavoritePost post) {
        final Bundle args = new Bundle();
        args.putInt("post_id", post.postId);
        args.putString("title",      post.title);
        args.putString("date",       post.date);
        args.putLong("date_millis",  post.dateMillis);
        args.putString("content",    post.content);
        args.putString("format",     post.format);
        args.putString("posta",      post.posta);
        args.putString("thumb",      post.thumb);
        args.putString("thumbFull",  post.thumbFull);
        args.putString("videoUrl",   post.videoUrl);
        args.putString("x_stream_data", post.streamData);
        args.putString("url",        post.url);
        args.putString("tags",       post.tags);
        args.putBoolean("is_iframe", post.isIFrame == 1);
        return args;
    }



    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opts this fragment into the options menu callbacks.
        setHasOptionsMenu(true);
    }


    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
    {
        final View view = inflater.inflate(R.layout.fragment_mub_post_search, container, false);

        recyclerView = view.findViewById(R.id.rvMubList);
        emptyView    = view.findViewById(R.id.empty_view);
        final ImageView emptyIcon = view.findViewById(R.id.empty_icon);
        // The icon is optional in the inflated layout, so a missing view is skipped rather than
        // dereferenced.
        if (emptyIcon != null) {
            emptyIcon.setImageDrawable(AppCompatResources.getDrawable(requireActivity(), R.drawable.ic_mub_tv_96dp));
        }

        // The adapter is created here but attached to the grid only in onViewCreated, which runs
        // after this method returns the view.
        adapter  = new MubPostListAdapter(getActivity(), this);

        return view;
    }



    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        // The view model is scoped to this fragment, so the same instance is returned across
        // configuration changes while the fragment lives.
        CategoryPostsViewModel model = new ViewModelProvider(this).get(CategoryPostsViewModel.class);

        // Build the paged list of saved posts, newest first
        SavedPostDaoImpl dao = (SavedPostDaoImpl) model.repository.database.mubPostSavedDao();
        d.a0.j_2 query = d.a0.j_2.e("SELECT * FROM mub_post_saved ORDER BY timestamp DESC", 0);
        SavedPostDataSourceFactory factory = new SavedPostDataSourceFactory(dao, query);
        // The arguments have the same shape as those of the search list, where the fourth value is
        // three times the page size; here that gives 90 = 3 × 30.
        d.w.h_2.e_2 config = new d.w.h_2.e_2(30, 5, true, 90, Integer.MAX_VALUE);
        Executor fetchExecutor = model.executors.backgroundExecutor;
        Executor mainExecutor = ArchTaskExecutor.getMainThreadExecutor();
        // The background executor is passed twice, and the last argument is null where the search
        // list passes its load-more callback.
        LiveData pagedList = new d.w.f_2(fetchExecutor, null, factory, config, mainExecutor, fetchExecutor, null).b;
        d.q.q results = model.results;
        results.k(pagedList, (d.q.t<PagedList>) results::h);

        // The observer is bound to the view lifecycle owner, so it is detached when the view is
        // destroyed and registered again on the next onActivityCreated.
        model.results.e(getViewLifecycleOwner(), new VideosLiveDataObserver(this));
    }



    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        recyclerView.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());

        recyclerView.setVerticalScrollBarEnabled(true);

        recyclerView.setAdapter(adapter);
        // Passes the empty view found in onCreateView to the grid; no other code in this class
        // changes its visibility.
        recyclerView.setEmptyView(emptyView);
    }


}
