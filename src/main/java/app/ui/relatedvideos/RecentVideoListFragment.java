/*
 * Shows the recently viewed posts as a paged list in a recycler view with an empty-state view,
 * newest first by timestamp. onCreateView inflates the layout and builds the adapter, and
 * onViewCreated attaches that adapter to the recycler. onActivityCreated then builds a paged
 * LiveData over the video_post_recent table and routes it into the view model's posts, which
 * ListDataObserver watches while the view exists. The scroll position survives recreation through
 * layout manager state saved under one bundle key, and bundleFromPost turns a PostItem into a
 * Bundle of its fields.
 */
package app.ui.relatedvideos;

import androidx.paging.PagedList;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.room.RoomSQLiteQuery;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.arch.core.executor.ArchTaskExecutor;

import com.alnetro.app.R;
import com.alnetro.app.ui.view.RecyclerEmptyErrorView;

import app.share.dialog.BaseShareFragment;
import app.ui.listeners2.PostListAdapter;
import app.video.dao.RecentVideoPostDaoImpl;
import app.video.dao.RecentVideoPostDataSourceFactory;
import app.video.entity.PostItem;
import app.video.viewmodel.VideoPostViewModel;

import java.util.concurrent.Executor;

public class RecentVideoListFragment extends BaseShareFragment implements PostListAdapter.PostClickListener {
    /**
     * The paged LiveData last attached to the view model's posts. It is kept so that a later
     * onActivityCreated removes it before adding a new one, which leaves only one paged source
     * attached.
     */
    private LiveData pagedSource;

    public RecyclerEmptyErrorView recyclerView;
    public View emptyView;
    public PostListAdapter adapter;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Scoped to this fragment through ViewModelProvider(this), so the same instance comes back
        // across configuration changes while the fragment lives.
        VideoPostViewModel viewModel =
                new ViewModelProvider(this)
                        .get(VideoPostViewModel.class);

        // Paged list of recently viewed posts, fed into the view model's live data
        final RecentVideoPostDaoImpl recentVideoPostDao =
                (RecentVideoPostDaoImpl) viewModel.repository.database.videoPostRecentDao();
        // The count 0 passed to acquire says the SQL has no bound placeholders.
        final RoomSQLiteQuery query =
                RoomSQLiteQuery.acquire("SELECT * FROM video_post_recent ORDER BY timestamp DESC", 0);
        final RecentVideoPostDataSourceFactory dataSourceFactory =
                new RecentVideoPostDataSourceFactory(recentVideoPostDao, new d.a0.j_2(query));
        final d.w.h_2.e_2 pagedListConfig =
                new d.w.h_2.e_2(30, 5, true, 90, Integer.MAX_VALUE);
        final Executor diskExecutor = viewModel.executors.backgroundExecutor;
        final LiveData pagedListLiveData = new d.w.f_2(diskExecutor, null, dataSourceFactory,
                pagedListConfig, ArchTaskExecutor.getMainThreadExecutor(), diskExecutor, null).b;
        final d.q.q recentVideoListLiveData = viewModel.posts;
        // On the first call nothing is attached yet, so this is skipped; after that the previous
        // source is detached first.
        if (pagedSource != null) recentVideoListLiveData.removeSource(pagedSource);
        recentVideoListLiveData.addSource(pagedListLiveData,
                (Observer<PagedList>) recentVideoListLiveData::h);
        pagedSource = pagedListLiveData;

        // getViewLifecycleOwner() is valid here because onCreateView has already returned a view
        // before this callback runs.
        viewModel.posts.observe(
                getViewLifecycleOwner(),
                new ListDataObserver(this)
        );
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater,
                             final ViewGroup container,
                             final Bundle savedInstanceState) {
        // The search-results layout is reused here; it provides the rvVideoList recycler,
        // empty_view and an optional empty_icon.
        final View root =
                inflater.inflate(R.layout.fragment_video_post_search,
                        container,
                        false
                );

        recyclerView = root.findViewById(R.id.rvVideoList);
        emptyView = root.findViewById(R.id.empty_view);
        ImageView emptyImage = root.findViewById(R.id.empty_icon);
        // The icon is set only when the layout contains empty_icon; if that view is absent, this
        // step is skipped.
        if (emptyImage != null) {
            emptyImage.setImageDrawable(
                    AppCompatResources.getDrawable(requireActivity(), R.drawable.ic_television_play_24dp));
        }

        // This fragment is passed in as the PostClickListener, so item clicks come back to it.
        adapter = new PostListAdapter(getActivity(), this);

        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // This runs after onCreateView, so recyclerView, emptyView and adapter are already
        // assigned here.
        final PostListAdapter localPostAdapter = adapter;
        // Set up the recycler view
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setVerticalScrollBarEnabled(true);
        recyclerView.setAdapter(localPostAdapter);
        recyclerView.setEmptyView(emptyView);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // The layout manager set in onViewCreated is already in place when this runs, so the saved
        // scroll state is applied to it. When there is no saved state, nothing is restored.
        if (savedInstanceState != null) {
            if (recyclerView != null && recyclerView.getLayoutManager() != null) {
                // The key must match the one written in onSaveInstanceState.
                Parcelable recyclerState =
                        savedInstanceState.getParcelable("parcelable.recycler.layout");
                recyclerView.getLayoutManager().onRestoreInstanceState(recyclerState);
            }
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull final Bundle outState) {
        // Guarded because state can be saved before onCreateView has assigned recyclerView.
        if (recyclerView != null && recyclerView.getLayoutManager() != null) {
            Parcelable recyclerState = recyclerView.getLayoutManager().onSaveInstanceState();
            outState.putParcelable("parcelable.recycler.layout", recyclerState);
        }
    }

    /**
     * Copies each PostItem field into a Bundle under a fixed key, for example streamData goes
     * under x_stream_data. isIFrame becomes a boolean that is true only for 1, so a value of 0 or
     * 2 gives false.
     */
    public final Bundle bundleFromPost(final PostItem post) {
        final Bundle bundle = new Bundle();
        bundle.putInt("post_id", post.postId);
        bundle.putString("title", post.title);
        bundle.putString("date", post.date);
        bundle.putLong("date_millis", post.dateMillis);
        bundle.putString("content", post.content);
        bundle.putString("format", post.format);
        bundle.putString("posta", post.posta);
        bundle.putString("thumb", post.thumb);
        bundle.putString("thumbFull", post.thumbFull);
        bundle.putString("videoUrl", post.videoUrl);
        bundle.putString("x_stream_data", post.streamData);
        bundle.putString("url", post.url);
        bundle.putString("tags", post.tags);
        bundle.putBoolean("is_iframe", post.isIFrame == 1);

        return bundle;
    }
}
