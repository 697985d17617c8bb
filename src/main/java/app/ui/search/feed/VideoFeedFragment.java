/*
 * Shows, as a paged list, the videos stored in youtube_video for this tab's kind_id. onCreate
 * reads the arguments and onCreateView builds the list views. onActivityCreated wires a paged
 * source over the table into the view model's channelResults and observes this kind's refresh and
 * load-more work to drive the two spinners. A pull to refresh clears the stored page token and
 * reloads the first page on the network executor. The preference listener registered in onCreate
 * is unregistered in onDestroy, so the two calls must stay paired.
 */
package app.ui.search.feed;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.paging.DataSource;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.RoomSQLiteQuery;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.arch.core.executor.ArchTaskExecutor;

import com.alnetro.app.R;
import com.alnetro.app.ui.activities.wordpress.video.VideoPostSearchActivity;

import app.notification.AppUtils;
import app.notification.PreferenceStore;
import app.ui.youtube.list.YoutubeVideoAdapter;
import app.youtube.db.VideoDataSourceFactory;
import app.youtube.db.VideoDataSourceFactoryAlt;
import app.youtube.db.YoutubeVideoDaoImpl;
import app.youtube.work.ChannelLoadCallback;
import app.youtube.work.FeedViewModel;
import app.youtube.work.PageLoadRunnable;
import app.youtube.work.VideoLoadCallback;

/**
 * A YouTube tab: the videos of a channel or a playlist (arguments kind_id, unique_id,
 * is_channel), paged from youtube_video. YoutubeKindVideoWorker loads the first page when the tab
 * is empty, the next one at the end of the list, and the first again on pull-to-refresh.
 */
public class VideoFeedFragment extends Fragment implements YoutubeVideoAdapter.VideoListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * The paged LiveData last added to channelResults. It is kept so that a rerun of
     * onActivityCreated removes the old source before adding a new one.
     */
    private LiveData pagedSource;

    public static final String SHARE_SOURCE = "youtube_channel";
    public YoutubeVideoAdapter adapter;
    public SwipeRefreshLayout swipeRefreshLayout;
    public ProgressBar progressBar;
    public RecyclerView recyclerView;
    public FeedViewModel viewModel;
    public int kindId;
    public String uniqueId;
    public boolean isChannel;
    /**
     * One instance for the fragment's life, so that onDestroy unregisters the same listener that
     * onCreate registered.
     */
    public final ScrollToTopListener scrollToTopListener = new ScrollToTopListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Missing arguments read as an empty bundle, which gives kindId 0, uniqueId null and
        // isChannel false.
        Bundle arguments = getArguments() == null ? new Bundle() : getArguments();
        kindId = arguments.getInt("kind_id");
        uniqueId = arguments.getString("unique_id");
        // is_channel is an int flag. Only 1 selects the channel path; any other value, including a
        // missing one, selects the playlist path.
        isChannel = arguments.getInt("is_channel") == 1;
        PreferenceStore.registerPreferenceListener(requireContext(), scrollToTopListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video_list, container, false);
        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout_video);
        swipeRefreshLayout.setColorSchemeResources(AppUtils.getSwipeRefreshColor(requireContext(), true));
        swipeRefreshLayout.setOnRefreshListener(this);
        progressBar = view.findViewById(R.id.loadMoreBar);
        recyclerView = view.findViewById(R.id.video_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        adapter = new YoutubeVideoAdapter(requireContext(), this);
        recyclerView.setAdapter(adapter);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(FeedViewModel.class);
        YoutubeVideoDaoImpl dao = (YoutubeVideoDaoImpl) viewModel.repository.database.youtubeVideoDao();
        // Only this tab's rows, in ascending id. The single placeholder is bound to kindId on the
        // next line.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM youtube_video WHERE kind_id = ? ORDER BY id", 1);
        query.bindLong(1, kindId);
        // The channel and playlist paths differ only in the data source factory and in the load
        // callback that asks for more pages. isChannel picks both.
        DataSource.Factory factory = isChannel ? new VideoDataSourceFactory(dao, query) : new VideoDataSourceFactoryAlt(dao, query);
        d.w.h_2.c_2 callback = isChannel ? new ChannelLoadCallback(viewModel, kindId, uniqueId) : new VideoLoadCallback(viewModel, kindId, uniqueId);
        LiveData videos = new d.w.f_2(viewModel.taskExecutor.backgroundExecutor, null, factory,
                new d.w.h_2.e_2(20, 5, true, 20, Integer.MAX_VALUE), ArchTaskExecutor.getMainThreadExecutor(), viewModel.taskExecutor.backgroundExecutor, callback).b;
        // Removing the previous source first keeps channelResults from following two paged lists
        // after the view is recreated.
        if (pagedSource != null) viewModel.channelResults.removeSource(pagedSource);
        viewModel.channelResults.k(videos, viewModel.channelResults::h);
        pagedSource = videos;
        // The observers are tied to the view lifecycle, so they stop with the view and are added
        // again when the view is rebuilt.
        viewModel.channelResults.e(getViewLifecycleOwner(), new PagedListObserver(this));
        // The kind id is appended to each tag, so kind 3 uses tag_kind_video_refresh_work3. Each
        // tab therefore follows only its own refresh and load-more work.
        viewModel.workManager.d("tag_kind_video_refresh_work" + kindId).e(getViewLifecycleOwner(), new RefreshStateObserver(this));
        viewModel.workManager.d("tag_kind_load_more_work" + kindId).e(getViewLifecycleOwner(), new ProgressBarObserver(this));
    }

    /** Drops the tab's videos and page token, then loads the first page again. */
    @Override
    public void onRefresh() {
        // The token is emptied before the reload, so the next fetch starts at the first page
        // instead of continuing from the last one.
        PreferenceStore.setYoutubeNextPageTokenAt(requireContext(), kindId, "");
        // Both steps run in order on one network thread: PageLoadRunnable finishes before
        // refresh_video is called.
        viewModel.taskExecutor.networkExecutor.execute(() -> {
            new PageLoadRunnable(viewModel, kindId).run();
            FeedViewModel.refresh_video(viewModel, kindId, uniqueId, isChannel);
        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_search, menu);
    }

    /** Search opens the YouTube search screen. */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Other items return false so that other handlers can take them. A detached fragment has
        // no activity to start the search screen from.
        if (item.getItemId() != R.id.action_search || getActivity() == null) return false;
        startActivity(new Intent(getActivity(), VideoPostSearchActivity.class).putExtra("is_youtube_search", true));
        return true;
    }

    @Override
    public void onDestroy() {
        // Unregistered before super.onDestroy while requireContext still has a context.
        PreferenceStore.unregisterPreferenceListener(requireContext(), scrollToTopListener);
        super.onDestroy();
    }
}
