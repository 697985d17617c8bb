/*
 * Hosts a ViewPager2 with a TabLayout and starts content loading off the main thread by handing a
 * weakly held reference to PostListUiRunnable on a one-shot executor. It remembers the module JSON
 * version read from PreferenceStore in onCreate and carries it through saved state. On each
 * onResume it reloads when the stored preference differs. The preference listener is registered in
 * onAttach and unregistered in onDetach, and the tab listener is added in onViewCreated and
 * removed in onDestroyView. Its options menu opens the saved-posts and recently-watched screens.
 */
package app.mub.ui;

import androidx.fragment.app.FragmentActivity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.alnetro.app.R;
import com.alnetro.app.ui.activities.MainActivity;
import com.alnetro.app.ui.activities.wordpress.mub.MubPostRecentActivity;
import com.alnetro.app.ui.activities.wordpress.mub.MubPostSavedActivity;

import app.config.AppConfig;
import app.notification.PreferenceStore;
import app.share.platform.ThemeMode;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MainTabsFragment extends Fragment {

    /**
     * Last module JSON version this fragment loaded against; while it is null, onResume skips the
     * version check entirely.
     */
    public String mubJsonVersion;
    public ViewPager2 viewPager;
    public TabLayout tabLayout;

    // Listeners
    public final TabLayout.OnTabSelectedListener tabListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabReselected(TabLayout.Tab tab) {
            // Only reselecting the tab that is already selected has an effect; selecting or
            // leaving a tab does nothing here.
            PreferenceStore.toggleToolbarClicked(getActivity());
        }

        @Override
        public void onTabSelected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }
    };

    public MainTabsFragment() {
        // Required empty public constructor
    }

    /**
     * Registered in P and unregistered in onDetach. Both calls need this same instance, which the final
     * field guarantees.
     */
    public final SharedPreferences.OnSharedPreferenceChangeListener prefsListener = new MubVersionListener(this);

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Loading starts once the activity exists; the host must be a MainActivity, since the cast
        // used to call showInterstitial throws otherwise.
        super.onActivityCreated(savedInstanceState);
        // Load content from background thread
        reloadContent();
        ((MainActivity) requireActivity()).showInterstitial();
    }

    public final void reloadContent() {
        // The holder keeps just a weak reference, so the background work does not keep a destroyed
        // fragment in memory.
        final FragmentHolder holder = new FragmentHolder(this);
        try {
            final MainTabsFragment fragment = holder.fragmentRef.get();
            // Skips loading when the fragment is gone, isAdded() is false or getActivity() is null. Errors are
            // swallowed.
            if (fragment != null && fragment.isAdded() && fragment.getActivity() != null) {

                // Each call creates its own single-thread executor; shutdown right after execute
                // lets the queued runnable finish and then ends the thread, so repeated reloads
                // run on separate threads.
                final ExecutorService executor = Executors.newSingleThreadExecutor();

                executor.execute(new PostListUiRunnable(holder, fragment));
                executor.shutdown();
            }
        } catch (Exception ignore) {
        }
    }

    @Override
    public void onDestroyView() {
        // remove listeners
        if (tabLayout != null) {
            tabLayout.removeOnTabSelectedListener(tabListener);
        }
        // Cleanup
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        PreferenceStore.unregisterPreferenceListener(getActivity(), prefsListener);
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mubJsonVersion != null) {
            final String newVersion = PreferenceStore.getMubJsonVersion(getActivity());
            // For example, a stored "3" and a preference now holding "4" set the field to "4" and
            // trigger a reload; equal strings leave the content as is.
            if (!newVersion.equals(mubJsonVersion)) {
                // Reload module content
                mubJsonVersion = newVersion;
                reloadContent();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        ((MainActivity) requireActivity()).expandAppBar();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_tab_viewpager, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        viewPager = view.findViewById(R.id.viewPager2);
        tabLayout = view.findViewById(R.id.tabs);
        // The tab shadow is shown only when the saved theme name equals LIGHT; any other value
        // hides it.
        final boolean isLightTheme = PreferenceStore.getThemeApp(getActivity())
                .equals(ThemeMode.LIGHT.name());
        view.findViewById(R.id.tabShadow)
                .setVisibility(isLightTheme ? View.VISIBLE : View.GONE);

        // reduce drag sensitivity of ViewPager2
        if (AppConfig.isReduceVpDragSensitivity()) {
            try {
                // Reads the ViewPager2 field named "l" as a RecyclerView and that RecyclerView's
                // int field named "W", then stores four times the value, e.g. 8 becomes 32. A
                // missing field or failed cast throws into the empty catch and the pager keeps its
                // default.
                final Field recyclerViewField = ViewPager2.class.getDeclaredField("l");
                recyclerViewField.setAccessible(true);
                RecyclerView recyclerView = (RecyclerView) recyclerViewField.get(viewPager);

                final Field touchSlopField = RecyclerView.class.getDeclaredField("W");
                touchSlopField.setAccessible(true);
                int touchSlop = (int) touchSlopField.get(recyclerView);
                touchSlopField.set(recyclerView, touchSlop * 4);
            } catch (Exception ignored) {
            }
        }

        // Paired with the removal in onDestroyView, so each new view's TabLayout holds the
        // listener only while that view lives.
        tabLayout.addOnTabSelectedListener(tabListener);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            // The saved version overrides the one read in onCreate, so after recreation onResume
            // compares against the version the old instance had loaded.
            mubJsonVersion = savedInstanceState.getString("module_mub_json_version");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registers the same final prefsListener instance that onDetach later unregisters.
        PreferenceStore.registerPreferenceListener(context, prefsListener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // create universal options menu
        setHasOptionsMenu(true);
        // Initial version; getActivity() is already non-null here because onCreate follows
        // onAttach.
        mubJsonVersion = PreferenceStore.getMubJsonVersion(getActivity());
    }

    /**
     * Wraps the fragment in a WeakReference for hand-off to background work; get() returns null
     * once the fragment has been collected.
     */
    public static class FragmentHolder {
        public final WeakReference<MainTabsFragment> fragmentRef;

        public FragmentHolder(MainTabsFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }
    }

    public static class TabsPagerAdapter extends FragmentStateAdapter {

        /**
         * Pages in position order; it must be filled before the ViewPager2 asks for items, as
         * createFragment with a position past its end throws IndexOutOfBoundsException.
         */
        public final List<Fragment> fragments = new ArrayList<>();

        public TabsPagerAdapter(Fragment fragment) {
            super(fragment);
        }

        @Override
        public Fragment createFragment(int position) {
            return fragments.get(position);
        }

        @Override
        public int getItemCount() {
            return fragments.size();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Adds the search menu items; onPrepareOptionsMenu then forces three of them visible.
        inflater.inflate(R.menu.menu_search, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        FragmentActivity activity;
        // Both items open their activity without animation. They return false when getActivity() is null.
        if (item.getItemId() == R.id.action_favorite) {
            activity = getActivity();
            if (activity == null) {
                return false;
            }
            Intent categoryIntent = new Intent();
            categoryIntent.setClass(activity, MubPostSavedActivity.class);
            categoryIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            activity.startActivity(categoryIntent);
            return true;
        } else if (item.getItemId() == R.id.action_recent_watched) {
            activity = getActivity();
            if (activity == null) {
                return false;
            }
            Intent categoryIntent = new Intent();
            categoryIntent.setClass(activity, MubPostRecentActivity.class);
            categoryIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            activity.startActivity(categoryIntent);
            return true;
        }
        // Any other item, including menu_refresh, falls through as unhandled.
        return false;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Each of the three items is made visible only if the inflated menu contains it; absent
        // ids return null and are skipped.
        MenuItem favorite = menu.findItem(R.id.action_favorite);
        if (favorite != null) {
            favorite.setVisible(true);
        }
        MenuItem menuRefresh = menu.findItem(R.id.menu_refresh);
        if (menuRefresh != null) {
            menuRefresh.setVisible(true);
        }
        MenuItem menuRecent = menu.findItem(R.id.action_recent_watched);
        if (menuRecent != null) {
            menuRecent.setVisible(true);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Uses the same key that onViewStateRestored reads back.
        outState.putString("module_mub_json_version", mubJsonVersion);
    }
}
