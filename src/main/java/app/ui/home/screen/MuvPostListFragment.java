/*
 * Shows one module's video posts as a paged grid read from the local database, with swipe and menu
 * refresh, a search screen and a request email. onCreateView inflates the views and builds the
 * adapter, and onViewCreated attaches it to the list. onActivityCreated builds the paged list for
 * the module_id argument, feeds it into the view model's posts, and hands the status of two pieces
 * of work, named from the same id, to observers. refreshPosts is reached from the swipe gesture
 * and the refresh menu item; it resets the stored page for the module and starts both a background
 * refresh task and sync work. The arguments bundle survives recreation under key_bundle.
 */
package app.ui.home.screen;

import androidx.fragment.app.FragmentActivity;

import androidx.paging.PagedList;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.lifecycle.LiveData;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.lifecycle.ViewModelProvider;

import com.alnetro.app.R;
import com.alnetro.app.ui.activities.wordpress.muv.MuvPostSearchActivity;
import com.alnetro.app.ui.view.AutoFitGridRecyclerView;

import app.config.AppConfig;
import app.post.cache.MuvPostDaoImpl;
import app.post.cache.MuvPostDataSourceFactory;
import app.model.post.muv.MuvPost;
import app.muv.list.MuvPostAdapter;
import app.share.dialog.BaseShareFragment;
import app.muv.viewmodel.ModuleRefreshTask;
import app.muv.viewmodel.MuvSyncViewModel;
import app.muv.viewmodel.SyncLoadMoreBoundaryCallback;
import app.notification.AppUtils;
import app.notification.PreferenceStore;

import java.util.concurrent.Executor;

public class MuvPostListFragment extends BaseShareFragment implements SwipeRefreshLayout.OnRefreshListener, MuvPostAdapter.MuvPostClickListener {

    /**
     * The paged LiveData that the last onActivityCreated added to syncViewModel.posts. It is kept
     * so the next call can remove it before adding a new one, which leaves one paged source at a
     * time.
     */
    private LiveData pagedSource;

    public ProgressBar loadMoreBar;
    public SwipeRefreshLayout swipeRefreshLayout;
    /**
     * List
     **/
    public AutoFitGridRecyclerView recyclerView;
    public View emptyView;
    public View errorView;
    public MuvPostAdapter adapter;
    public MuvSyncViewModel syncViewModel;

    /**
     * Module data
     **/
    public Bundle arguments;

    /**
     * Registered in onAttach and unregistered in onDetach. Because the field is final, the same
     * instance reaches both calls, which unregistering needs.
     */
    public final SharedPreferences.OnSharedPreferenceChangeListener prefsListener = new ToolbarClickListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onOptionsItemSelected never receives the search, refresh and request
        // items.
        setHasOptionsMenu(true);

        // Extract module data from argument
        if (this.getArguments() != null)
            this.arguments = this.getArguments();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Prepare view model
        this.syncViewModel = new ViewModelProvider(this).get(MuvSyncViewModel.class);

        // Build the paged list of this module's posts from the local database
        final int pageSize = AppConfig.getApiWpMuvPerPage();
        // Rejects zero or negative sizes before any paging object is built. The value also sizes
        // the config below: a page size of 10 passes 10 and 30 there.
        if (pageSize < 1) {
            throw new IllegalArgumentException("Page size must be a positive number");
        }
        // Bundle.getInt returns 0 when module_id is absent, so a missing id queries module 0
        // instead of failing. arguments itself must be non-null here, because onViewStateRestored
        // only runs after this method.
        final int queryModuleId = this.arguments.getInt("module_id");
        MuvPostDaoImpl muvPostDao = (MuvPostDaoImpl) this.syncViewModel.repository.database.muvPostDao();
        // Rows are filtered by the bound module id and sorted by timestamp ascending, then by date
        // descending among equal timestamps. The LEFT JOIN adds no filter, so posts with no
        // matching video_module row are still returned.
        d.a0.j_2 query = d.a0.j_2.e("SELECT muv_post.* FROM muv_post LEFT JOIN video_module ON (muv_post.muv_module_id = video_module.id) WHERE (muv_post.muv_module_id = ?) ORDER BY muv_post.timestamp ASC, muv_post.date DESC",
                1);
        // Binds the single ? placeholder, at index 1, to the module id.
        query.f(1, queryModuleId);
        MuvPostDataSourceFactory dataSourceFactory = new MuvPostDataSourceFactory(muvPostDao, query);
        d.w.h_2.e_2 config = new d.w.h_2.e_2(pageSize, 5, true, pageSize * 3, Integer.MAX_VALUE);
        Executor diskExecutor = this.syncViewModel.appExecutors.backgroundExecutor;
        SyncLoadMoreBoundaryCallback boundaryCallback = new SyncLoadMoreBoundaryCallback(this.syncViewModel, this.arguments);
        Executor mainThreadExecutor = ArchTaskExecutor.getMainThreadExecutor();
        LiveData pagedPosts = new d.w.f_2(diskExecutor, null, dataSourceFactory, config, mainThreadExecutor, diskExecutor, boundaryCallback).b;
        d.q.q posts = this.syncViewModel.posts;
        // Drops the paged source added by an earlier call, for example after the view is
        // recreated, so posts never receives from two paged lists at once.
        if (pagedSource != null) posts.removeSource(pagedSource);
        posts.k(pagedPosts, (d.q.t<PagedList>) posts::h);
        pagedSource = pagedPosts;

        // Tied to the view lifecycle owner rather than the fragment, so the observer is released
        // together with the view.
        this.syncViewModel.posts.e(this.getViewLifecycleOwner(), new SearchPageObserver(this));

        // Prepare work observers
        final int moduleId = this.arguments.getInt("module_id");
        // Module 7 gives muv_post_refresh_work7; the observer only sees work enqueued under
        // exactly this name.
        final String uniqueWorkName = "muv_post_refresh_work" + moduleId;
        syncViewModel.workManager.e();
        this.syncViewModel.workManager.d(uniqueWorkName).e(this.getViewLifecycleOwner(), new LoadStateObserver(this));

        // Same scheme for load-more: module 7 gives muv_load_more_work7, whose status goes to
        // ProgressVisibilityObserver.
        final String uniqueWorkName2 = "muv_load_more_work" + moduleId;
        this.syncViewModel.workManager.d(uniqueWorkName2).e(this.getViewLifecycleOwner(), new ProgressVisibilityObserver(this));
    }

    /**
     * Does nothing until onActivityCreated has created the view model, or when there are no
     * arguments. Otherwise it stores page 1 for the module, then runs ModuleRefreshTask on the
     * background executor and enqueues sync work with the whole arguments bundle.
     */
    public final void refreshPosts() {

        if (syncViewModel != null && this.arguments != null) {
            final int moduleId = this.arguments.getInt("module_id");
            PreferenceStore.setMuvPageNumber(getActivity(), moduleId, 1);
            syncViewModel.appExecutors.backgroundExecutor.execute(new ModuleRefreshTask(syncViewModel, moduleId));
            syncViewModel.enqueueSyncWork(this.arguments);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        PreferenceStore.unregisterPreferenceListener(getActivity(), prefsListener);
        super.onDetach();
    }

    /**
     * Handles three menu ids and returns false for any other id, so that item falls through to
     * other handlers.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.action_search) {

            FragmentActivity activity = getActivity();
            // When detached, the search item is reported as unhandled rather than throwing.
            if (activity == null) return false;

            Intent intent = new Intent();
            // Only order_by is forwarded to the search screen; getString yields null when the key
            // is missing.
            intent.putExtra("order_by", arguments.getString("order_by"));
            intent.setClass(activity, MuvPostSearchActivity.class);
            intent.setFlags(0x00010000);
            activity.startActivity(intent);

            return true;
        } else if (item.getItemId() == R.id.menu_refresh) {
            this.refreshPosts();
            return true;
        } else if (item.getItemId() == R.id.menu_request) {

            // For example, if request is "Request" and title_muv is "Clips", the subject is
            // "Request — [Clips]".
            String subject = String.format("%s \u2014 [%s]", getString(R.string.request), getString(R.string.title_muv));
            String requestEmail = e.e.d.y.g_2.c().e("app_contact_email_muv");

            // The body is passed as null, so the email carries only the subject and the address
            // obtained above.
            AppUtils.sendEmail(requireActivity(), subject, null, requestEmail);
            return true;
        }
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();

        // The field is only null if onCreateView never ran.
        if (swipeRefreshLayout != null) {
            // Fake Delay (250ms) to stop progress bar
            swipeRefreshLayout.postOnAnimationDelayed(new RefreshStopRunnable(this), 250);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Depends on onCreateView having assigned adapter, recyclerView, emptyView and errorView.
        // A layout without one of those ids leaves that field null, and the call on it throws
        // here.
        final MuvPostAdapter finalAdapter = adapter;
        recyclerView.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
        recyclerView.setAdapter(finalAdapter);
        recyclerView.setEmptyView(emptyView);
        recyclerView.setErrorView(errorView);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        // This runs after onActivityCreated. A restored bundle therefore replaces arguments only
        // for later uses such as refreshPosts, the search extra and the next save.
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null)
            this.arguments = savedInstanceState.getBundle("key_bundle");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registered with the attaching context; the matching unregister is in onDetach.
        PreferenceStore.registerPreferenceListener(context, prefsListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated without attaching to container; the returned view is what the fragment
        // displays.
        View view = inflater.inflate(R.layout.fragment_muv_list, container, false);

        // Setup swipe refresh layout
        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout_muv);
        // Setup recycler view
        recyclerView = view.findViewById(R.id.muv_list);
        loadMoreBar = view.findViewById(R.id.loadMoreBar);
        emptyView = view.findViewById(R.id.empty_view);
        errorView = view.findViewById(R.id.error_view);
        // The layout must contain retry_btn, because it is used without a null check, unlike
        // empty_icon below.
        Button errorRetryButton = view.findViewById(R.id.retry_btn);
        errorRetryButton.setOnClickListener(new ReloadClickListener(this));

        ImageView emptyIcon = view.findViewById(R.id.empty_icon);
        if (emptyIcon != null)
            emptyIcon.setImageDrawable(AppCompatResources.getDrawable(requireActivity(), R.drawable.ic_muv_outline_96dp));

        // The same helper is called with true for the spinner colours and with false for the
        // spinner's background colour.
        swipeRefreshLayout.setColorSchemeResources(AppUtils.getSwipeRefreshColor(getActivity(), true));
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(AppUtils.getSwipeRefreshColor(getActivity(), false));
        // Set swipe refresh listener
        swipeRefreshLayout.setOnRefreshListener(this);

        // Prepare recycler view
        adapter = new MuvPostAdapter(getActivity(), this);

        // adapter must be built before this return, because onViewCreated reads it next.
        return view;
    }

    /**
     * Copies a post into a Bundle with the same keys as RelatedPostsFragment2.buildPostBundle,
     * plus module_id. is_iframe is true only when isIFrame equals 1, so 0 or any other value gives
     * false.
     */
    public final Bundle buildPostBundle(MuvPost post) {
        // Store bundle
        Bundle bundle = new Bundle();
        bundle.putInt("post_id", post.postId);
        bundle.putInt("module_id", post.muvModuleId);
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

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Pairs with onViewStateRestored, which reads the bundle back under the same key. A null
        // arguments field stores null.
        outState.putBundle("key_bundle", arguments);
    }

    @Override
    public void onRefresh() {
        // Swipe-to-refresh and the refresh menu item share the same refreshPosts path.
        this.refreshPosts();
    }
}
