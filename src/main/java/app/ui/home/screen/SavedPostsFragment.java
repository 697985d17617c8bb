/*
 * Shows rows of the muv_post_saved table, newest timestamp first, in the same grid layout used for
 * searching. onCreateView finds the grid, empty view and icon, and creates a MuvPostAdapter2 with
 * this fragment as its callback. onViewCreated hooks the grid to that adapter. onActivityCreated
 * builds a paged source from the saved-post DAO, links it into MuvFeedViewModel's posts, and
 * observes them with a ParentWorkInfoObserver. buildArgs turns one saved post into a Bundle.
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

import app.post.cache.SavedPostDaoImpl;
import app.post.cache.SavedPostsDataSourceFactory;
import app.post.model.SavedPost;
import app.muv.list.MuvPostAdapter2;
import app.share.dialog.BaseShareFragment;
import app.muv.viewmodel.MuvFeedViewModel;

public class SavedPostsFragment extends BaseShareFragment implements MuvPostAdapter2.MuvPostCallback {

    private LiveData pagedSource;

    public MuvPostAdapter2 adapter;

    public AutoFitGridRecyclerView recyclerView;

    public View emptyView;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        ViewModelProvider viewModelProvider = new ViewModelProvider(this);
        MuvFeedViewModel viewModel = viewModelProvider.get(MuvFeedViewModel.class);
        // A null saved-post DAO aborts setup with a NullPointerException from throw null.
        SavedPostDaoImpl dao = (SavedPostDaoImpl) viewModel.repository.database.muvPostSavedDao();
        if (dao == null) {
            throw null;
        }
        // Sorting by timestamp descending shows the most recently stored row first.
        d.a0.j_2 statement = d.a0.j_2.e("SELECT * FROM muv_post_saved ORDER BY timestamp DESC", 0);
        SavedPostsDataSourceFactory factory = new SavedPostsDataSourceFactory(dao, statement);
        d.w.h_2.e_2 config = new d.w.h_2.e_2(30, 5, true, 90, Integer.MAX_VALUE);
        // Any source left from a previous call is detached before the new one is made, so posts
        // never carries two saved-post sources at once.
        if (pagedSource != null) viewModel.posts.removeSource(pagedSource);
        pagedSource = new d.w.f_2(viewModel.appExecutors.backgroundExecutor, null, factory,
                config, ArchTaskExecutor.getMainThreadExecutor(), viewModel.appExecutors.backgroundExecutor, null).b;
        viewModel.posts.k(pagedSource, viewModel.posts::h);
        // The observer is bound to the view lifecycle owner, so it belongs to the current view
        // rather than the whole fragment.
        viewModel.posts.e(this.getViewLifecycleOwner(), new ParentWorkInfoObserver(this));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Uses the adapter and views created in onCreateView; calling this without that step
        // leaves recyclerView null.
        final MuvPostAdapter2 adapter = this.adapter;
        recyclerView.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
        recyclerView.setVerticalScrollBarEnabled(true);
        recyclerView.setAdapter(adapter);
        recyclerView.setEmptyView(emptyView);
    }

    /**
     * Builds the argument Bundle from a SavedPost using the same keys as the other post lists.
     * is_iframe is true only for isIFrame == 1, so a stored value of 0 gives false.
     */
    public final Bundle buildArgs(SavedPost item) {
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
        // The icon lookup is null-checked, so a layout without empty_icon simply keeps no custom
        // drawable.
        ImageView emptyIcon = (ImageView) view.findViewById(R.id.empty_icon);
        if (null != emptyIcon) {
            emptyIcon.setImageDrawable(AppCompatResources.getDrawable(requireActivity(), R.drawable.ic_muv_outline_96dp));
        }

        // The adapter is recreated with each view, and this fragment is passed as its callback.
        adapter = new MuvPostAdapter2(getActivity(), this);

        return view;
    }

}
