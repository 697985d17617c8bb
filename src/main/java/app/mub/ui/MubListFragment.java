/*
 * Shows a swipe-refreshable grid of posts for one module, whose arguments come from the fragment
 * arguments in onCreate or from the saved bundle in onViewStateRestored. onCreateView builds the
 * views and the adapter, and onViewCreated attaches them to the list. onActivityCreated then gets
 * the ModulePostsViewModel, starts loading and observes the paged posts plus two work streams
 * keyed by module id. Swipe or the refresh menu item resets the stored page number to 1, queues a
 * PageLoadTask and asks the view model to refresh. A shared-preference listener is registered on
 * attach and removed on detach.
 */
package app.mub.ui;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alnetro.app.R;
import app.feed.adapters.MubPostAdapter;
import app.ads.model.mub.MubPost;
import app.mub.viewmodel.ModulePostsViewModel;
import app.mub.viewmodel.PageLoadTask;
import app.notification.AppUtils;
import app.notification.PreferenceStore;
import app.share.dialog.BaseShareFragment;
import com.alnetro.app.ui.activities.wordpress.mub.MubPostSearchActivity;
import com.alnetro.app.ui.view.AutoFitGridRecyclerView;

public class MubListFragment extends BaseShareFragment implements SwipeRefreshLayout.OnRefreshListener, MubPostAdapter.MubPostClickListener {
	public SwipeRefreshLayout refreshLayout;
	public AutoFitGridRecyclerView recyclerView;
	public MubPostAdapter adapter;
	public ModulePostsViewModel viewModel;
	public ProgressBar loadMoreBar;
	public Bundle moduleArgs;
	public View emptyView;
	public View errorView;
	/**
	 * Held in a field so the instance registered in onAttach is the same one removed in onDetach.
	 * ToolbarScrollListener scrolls the list to the top when the "toolbar_clicked" key changes.
	 */
	public final SharedPreferences.OnSharedPreferenceChangeListener preferenceListener = new ToolbarScrollListener(this);

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		viewModel = new ViewModelProvider(this).get(ModulePostsViewModel.class);
		// Requires moduleArgs to be non-null; it is set from the fragment arguments in onCreate.
		// Loading starts before any observer is attached.
		viewModel.loadPosts(moduleArgs);
		ModulePostsViewModel viewModel = this.viewModel;
		viewModel.pagedPosts.observe(getViewLifecycleOwner(), new ResultsObserver(this));
		int moduleId = moduleArgs.getInt("module_id");
		// Work names carry the module id, so module 7 gives "mub_post_refresh_work7" and
		// "mub_load_more_work7", and each module's list follows only its own work.
		String refreshWorkName = "mub_post_refresh_work" + moduleId;
		viewModel.workManager.e();
		viewModel.workManager.d(refreshWorkName).observe(getViewLifecycleOwner(), new MubListRefreshObserver(this));
		String loadMoreWorkName = "mub_load_more_work" + moduleId;
		viewModel.workManager.d(loadMoreWorkName).observe(getViewLifecycleOwner(), new LoadingStateObserver(this));
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
		Bundle arguments = getArguments();
		if (arguments != null) {
			// Without arguments, moduleArgs keeps its previous value, possibly null, and
			// refreshPosts then returns early.
			moduleArgs = arguments;
		}
	}

	@Override
	public void onRefresh() {
		refreshPosts();
	}

	/**
	 * Shared by swipe-to-refresh and the refresh menu item. The two guards make a refresh that
	 * arrives before onActivityCreated do nothing. The page number for this module is stored as 1
	 * before the PageLoadTask is queued on the view model's background executor, and refreshModule
	 * is called afterwards with the same arguments.
	 */
	public final void refreshPosts() {
		if (viewModel == null) return;
		if (moduleArgs == null) return;
		int moduleId = moduleArgs.getInt("module_id");
		PreferenceStore.setMubPageNumber(getActivity(), moduleId, 1);
		PageLoadTask pageLoadTask = new PageLoadTask(viewModel, moduleId);
		viewModel.executors.backgroundExecutor.execute(pageLoadTask);
		viewModel.refreshModule(moduleArgs);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onPause() {
		super.onPause();
		if (refreshLayout != null) {
			// Only when the view was created: a RefreshStopRunnable for this fragment is posted
			// 250 ms later on the animation timeline rather than run at once.
			refreshLayout.postOnAnimationDelayed(new RefreshStopRunnable(this), 250L);
		}
	}

	@Override
	public void onSaveInstanceState(@NonNull Bundle outState) {
		// Saved under "key_bundle"; onViewStateRestored reads it back, so a recreated fragment
		// keeps its module id and order_by value.
		outState.putBundle("key_bundle", moduleArgs);
	}

	@Override
	public void onViewStateRestored(Bundle savedInstanceState) {
		super.onViewStateRestored(savedInstanceState);
		if (savedInstanceState != null) {
			moduleArgs = savedInstanceState.getBundle("key_bundle");
		}
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View root = inflater.inflate(R.layout.fragment_mub_list, container,
				false);
		refreshLayout = root.findViewById(R.id.swipe_refresh_layout_mub);
		recyclerView = root.findViewById(R.id.mub_list);
		loadMoreBar = root.findViewById(R.id.loadMoreBar);
		emptyView = root.findViewById(R.id.empty_view);
		errorView = root.findViewById(R.id.error_view);
		Button retryButton = root.findViewById(R.id.retry_btn);
		// The retry button is wired here, but the adapter is attached to the list only in
		// onViewCreated, which relies on this method having run first.
		retryButton.setOnClickListener(new RetryClickListener(this));
		ImageView emptyIcon = root.findViewById(R.id.empty_icon);
		// The drawable is set only when the layout provides an empty_icon view.
		if (emptyIcon != null)
			emptyIcon.setImageDrawable(AppCompatResources.getDrawable(requireContext(), R.drawable.ic_mub_tv_96dp));
		// getSwipeRefreshColor is asked with true for the spinner colours and with false for the
		// spinner background.
		refreshLayout.setColorSchemeResources(AppUtils.getSwipeRefreshColor(getActivity(), true));
		refreshLayout.setProgressBackgroundColorSchemeResource(AppUtils.getSwipeRefreshColor(getActivity(),
				false));
		refreshLayout.setOnRefreshListener(this);
		adapter = new MubPostAdapter(getActivity(), this);
		return root;
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		MubPostAdapter adapter = this.adapter;
		recyclerView.setItemAnimator(new DefaultItemAnimator());
		recyclerView.setAdapter(adapter);
		recyclerView.setEmptyView(emptyView);
		recyclerView.setErrorView(errorView);
	}

	@Override
	public void onAttach(@NonNull Context context) {
		super.onAttach(context);
		PreferenceStore.registerPreferenceListener(context, preferenceListener);
	}

	@Override
	public void onDetach() {
		// The listener registered in onAttach stops receiving changes once the fragment is detached.
		PreferenceStore.unregisterPreferenceListener(getActivity(), preferenceListener);
		super.onDetach();
	}

	/**
	 * Flattens a post into a Bundle, including its module_id. isIFrame is an int flag, so 1 maps
	 * to true and any other value, such as 0 or 2, maps to false.
	 */
	public final Bundle toBundle(MubPost post) {
		final Bundle b = new Bundle();
		b.putInt("post_id", post.postId);
		b.putInt("module_id", post.mubModuleId);
		b.putString("title", post.title);
		b.putString("date", post.date);
		b.putLong("date_millis", post.dateMillis);
		b.putString("content", post.content);
		b.putString("format", post.format);
		b.putString("posta", post.posta);
		b.putString("thumb", post.thumb);
		b.putString("thumbFull", post.thumbFull);
		b.putString("videoUrl", post.videoUrl);
		b.putString("x_stream_data", post.streamData);
		b.putString("url", post.url);
		b.putString("tags", post.tags);
		b.putBoolean("is_iframe", post.isIFrame == 1);
		return b;
	}

	@Override
	public boolean onOptionsItemSelected(@NonNull MenuItem item) {
		final int id = item.getItemId();
		// Search opens MubPostSearchActivity with this module's "order_by" value and with no
		// transition animation. Without an activity the item is reported as unhandled.
		if (id == R.id.action_search) {
			// Search for mub posts
			if (getActivity() != null) {
				Intent i = new Intent();
				i.putExtra("order_by", moduleArgs.getString("order_by"));
				i.setClass(getActivity(), MubPostSearchActivity.class);
				i.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				getActivity().startActivity(i);
			} else {
				return false;
			}
			return true;
		} else if (id == R.id.menu_refresh) {
			refreshPosts();
			return true;
		}
		// Other items return false, so the host activity or other fragments can still handle them.
		return false;
	}

}
