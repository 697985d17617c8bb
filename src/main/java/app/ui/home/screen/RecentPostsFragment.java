/*
 * Lists rows of the muv_post_recent table, newest timestamp first, in an auto-fitting grid. The
 * lifecycle steps depend on each other. onCreateView inflates the layout, finds the grid and empty
 * view, and creates the adapter with this fragment as its click listener. onViewCreated then
 * attaches those to each other. onActivityCreated builds a paged source from the recent-post DAO
 * and feeds it into the view model's posts, observed through a ChildWorkInfoObserver. buildArgs
 * flattens one post into a Bundle of its fields.
 */
package app.ui.home.screen;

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

import app.post.cache.RecentPostDaoImpl;
import app.post.cache.RecentPostDataSourceFactory;
import app.model.post.muv.MuvPost2;
import app.muv.list.MuvVideoPostAdapter;
import app.share.dialog.BaseShareFragment;
import app.muv.viewmodel.MuvPostViewModel;

public class RecentPostsFragment extends BaseShareFragment implements MuvVideoPostAdapter.MuvVideoPostClickListener {

    private LiveData pagedSource;

    public MuvVideoPostAdapter adapter;

    public AutoFitGridRecyclerView recyclerView;

    public View emptyView;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        ViewModelProvider viewModelProvider = new ViewModelProvider(this);
        MuvPostViewModel viewModel = viewModelProvider.get(MuvPostViewModel.class);
        // If the view model's database returns no DAO, throw null raises a NullPointerException
        // before any query or factory is built.
        RecentPostDaoImpl dao = (RecentPostDaoImpl) viewModel.repository.database.muvPostRecentDao();
        if (dao == null) {
            throw null;
        }
        // Descending timestamp order puts the most recent row at the top of the grid.
        d.a0.j_2 statement = d.a0.j_2.e("SELECT * FROM muv_post_recent ORDER BY timestamp DESC", 0);
        RecentPostDataSourceFactory factory = new RecentPostDataSourceFactory(dao, statement);
        d.w.h_2.e_2 config = new d.w.h_2.e_2(30, 5, true, 90, Integer.MAX_VALUE);
        // Removing the source attached by an earlier call keeps posts fed by exactly one source
        // when onActivityCreated runs again.
        if (pagedSource != null) viewModel.posts.removeSource(pagedSource);
        pagedSource = new d.w.f_2(viewModel.appExecutors.backgroundExecutor, null, factory,
                config, ArchTaskExecutor.getMainThreadExecutor(), viewModel.appExecutors.backgroundExecutor, null).b;
        viewModel.posts.k(pagedSource, viewModel.posts::h);
        // The observer is registered with the view lifecycle owner rather than the fragment
        // itself, so it is tied to the current view.
        viewModel.posts.e(this.getViewLifecycleOwner(), new ChildWorkInfoObserver(this));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // recyclerView, adapter and emptyView are all set in onCreateView. This method relies on
        // that having run first, or it fails on a null grid.
        final MuvVideoPostAdapter adapter = this.adapter;
        recyclerView.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
        recyclerView.setVerticalScrollBarEnabled(true);
        recyclerView.setAdapter(adapter);
        recyclerView.setEmptyView(emptyView);
    }

    /**
     * Copies every post field into a Bundle under fixed keys. streamData goes under x_stream_data.
     * is_iframe is true only when isIFrame equals 1, so 0 or 2 both give false.
     */
    public final Bundle buildArgs(MuvPost2 item) {
        Bundle intentBundle = new Bundle();
        intentBundle.putInt("post_id", item.postId);
        intentBundle.putString("title", item.title);
        intentBundle.putString("date", item.date);
        intentBundle.putLong("date_millis", item.dateMillis);
        intentBundle.putString("content", item.content);
        intentBundle.putString("format", item.format);
        intentBundle.putString("posta", item.posta);
        intentBundle.putString("thumb", item.thumb);
        intentBundle.putString("thumbFull", item.thumbFull);
        intentBundle.putString("videoUrl", item.videoUrl);
        intentBundle.putString("x_stream_data", item.streamData);
        intentBundle.putString("url", item.url);
        intentBundle.putString("tags", item.tags);
        intentBundle.putBoolean("is_iframe", (item.isIFrame == 1));
        return intentBundle;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_muv_post_search, container, false);

        recyclerView = (AutoFitGridRecyclerView) view.findViewById(R.id.rvMuvList);
        emptyView = view.findViewById(R.id.empty_view);
        // The empty-state icon is optional. When the layout has no such view the drawable is
        // skipped instead of failing.
        ImageView emptyIcon = (ImageView) view.findViewById(R.id.empty_icon);
        if (null != emptyIcon) {
            emptyIcon.setImageDrawable(AppCompatResources.getDrawable(requireActivity(), R.drawable.ic_muv_outline_96dp));
        }

        // A new adapter is made for each new view, with this fragment receiving its item clicks.
        // onViewCreated reads this field.
        adapter = new MuvVideoPostAdapter(getActivity(), this);

        return view;
    }

}
