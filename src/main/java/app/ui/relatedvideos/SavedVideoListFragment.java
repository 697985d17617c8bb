/*
 * Shows the saved posts as a paged list in a recycler view with an empty-state view, newest first
 * by timestamp. The adapter is built in onCreateView and attached to the recycler in
 * onViewCreated. onActivityCreated then pages the video_post_saved table through
 * SavedVideoPostFactory into the view model's posts, which MoreDataObserver watches while the view
 * exists. Layout manager state is saved and restored under one key so the scroll position survives
 * recreation, and bundleFromPost copies a ListItem into a Bundle.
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
import app.ui.listeners2.VideoPostListAdapter;
import app.video.dao.SavedVideoPostFactory;
import app.video.dao.VideoPostSavedDaoImpl;
import app.video.model.ListItem;
import app.video.viewmodel.VideoListViewModel;

import java.util.concurrent.Executor;

public class SavedVideoListFragment extends BaseShareFragment implements VideoPostListAdapter.VideoClickListener {
    /**
     * Holds the paged LiveData currently attached to the view model's posts. When
     * onActivityCreated runs again, this lets it swap the source out instead of attaching a second
     * one.
     */
    private LiveData pagedSource;

    public RecyclerEmptyErrorView recyclerView;
    public View emptyView;
    public VideoPostListAdapter adapter;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // ViewModelProvider(this) scopes the view model to this fragment, so it outlives
        // configuration changes but not the fragment.
        VideoListViewModel viewModel =
                new ViewModelProvider(this)
                        .get(VideoListViewModel.class);

        // Paged list of saved posts, fed into the view model's live data
        final VideoPostSavedDaoImpl savedVideoPostDao =
                (VideoPostSavedDaoImpl) viewModel.repository.database.videoPostSavedDao();
        // The SQL has no placeholders, so acquire gets an argument count of 0. The query goes
        // straight to SavedVideoPostFactory.
        final RoomSQLiteQuery query =
                RoomSQLiteQuery.acquire("SELECT * FROM video_post_saved ORDER BY timestamp DESC", 0);
        final SavedVideoPostFactory dataSourceFactory =
                new SavedVideoPostFactory(savedVideoPostDao, query);
        final d.w.h_2.e_2 pagedListConfig =
                new d.w.h_2.e_2(30, 5, true, 90, Integer.MAX_VALUE);
        final Executor diskExecutor = viewModel.executors.backgroundExecutor;
        final LiveData pagedListLiveData = new d.w.f_2(diskExecutor, null, dataSourceFactory,
                pagedListConfig, ArchTaskExecutor.getMainThreadExecutor(), diskExecutor, null).b;
        final d.q.q savedVideoListLiveData = viewModel.posts;
        // Skipped on the first call, when no source has been attached yet.
        if (pagedSource != null) savedVideoListLiveData.removeSource(pagedSource);
        savedVideoListLiveData.addSource(pagedListLiveData,
                (Observer<PagedList>) savedVideoListLiveData::h);
        pagedSource = pagedListLiveData;

        // The view lifecycle owner exists at this point because onCreateView has returned a view
        // before this callback.
        viewModel.posts.observe(
                getViewLifecycleOwner(),
                new MoreDataObserver(this)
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
        // This uses the same search-results layout as the recent list: rvVideoList, empty_view and
        // an optional empty_icon.
        final View root =
                inflater.inflate(R.layout.fragment_video_post_search,
                        container,
                        false
                );

        recyclerView = root.findViewById(R.id.rvVideoList);
        emptyView = root.findViewById(R.id.empty_view);
        ImageView emptyImage = root.findViewById(R.id.empty_icon);
        // When the layout has no empty_icon, the drawable is simply not set.
        if (emptyImage != null) {
            emptyImage.setImageDrawable(
                    AppCompatResources.getDrawable(requireActivity(), R.drawable.ic_television_play_24dp));
        }

        // Clicks reach this fragment through the VideoClickListener it implements.
        adapter = new VideoPostListAdapter(getActivity(), this);

        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // onCreateView has already run, so every field used below is set.
        final VideoPostListAdapter localPostAdapter = adapter;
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
        // The layout manager installed in onViewCreated receives the saved scroll state. A fresh
        // start with a null bundle restores nothing.
        if (savedInstanceState != null) {
            if (recyclerView != null && recyclerView.getLayoutManager() != null) {
                // The same key is used when writing in onSaveInstanceState.
                Parcelable recyclerState =
                        savedInstanceState.getParcelable("parcelable.recycler.layout");
                recyclerView.getLayoutManager().onRestoreInstanceState(recyclerState);
            }
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull final Bundle outState) {
        // Skipped if the state is saved before onCreateView has assigned recyclerView.
        if (recyclerView != null && recyclerView.getLayoutManager() != null) {
            Parcelable recyclerState = recyclerView.getLayoutManager().onSaveInstanceState();
            outState.putParcelable("parcelable.recycler.layout", recyclerState);
        }
    }

    /**
     * Copies each ListItem field into the Bundle under the keys shared with the other lists.
     * is_iframe is true only when isIFrame equals 1, so 0 gives false.
     */
    public final Bundle bundleFromPost(final ListItem post) {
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
