/*
 * Fragment that hosts a tab strip over a ViewPager2 and rebuilds its tabs whenever the stored
 * module JSON version changes. Tab loading runs off the main thread: reloadTabs wraps the fragment
 * in a weak FragmentRef and hands it to FetchModulesRunnable on a one-off executor. The remembered
 * version is read in onCreate, written to and restored from instance state, and compared with the
 * stored preference in onResume, which triggers a reload on mismatch. The preference listener is
 * registered in onAttach and unregistered in onDetach, and the tab listener is added in
 * onViewCreated and removed in onDestroyView. The options menu shows the favorite, refresh, recent
 * and request items, and the favorite and recent items open their activities.
 */
package app.ui.home.screen;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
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
import app.config.AppConfig;
import app.notification.PreferenceStore;
import app.share.platform.ThemeMode;
import com.alnetro.app.R;
import com.alnetro.app.ui.activities.MainActivity;
import com.alnetro.app.ui.activities.wordpress.muv.MuvPostRecentActivity;
import com.alnetro.app.ui.activities.wordpress.muv.MuvPostSavedActivity;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MuvTabsFragment extends Fragment {

    /**
     * Last module JSON version this fragment has seen; while it is null, onResume skips the
     * comparison and never reloads.
     */
    public String moduleVersion;
    /**
     * Kept as a field so the same instance can be unregistered in onDetach after being registered
     * in onAttach.
     */
    public final SharedPreferences.OnSharedPreferenceChangeListener prefListener = new ModuleVersionPreferenceListener(this);
    public TabLayout tabLayout;
    public ViewPager2 viewPager;

    /**
     * Only a reselect has an effect: it calls PreferenceStore.toggleToolbarClicked with the host
     * activity. Selecting or unselecting a tab does nothing here.
     */
    public final TabLayout.OnTabSelectedListener tabListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabReselected(TabLayout.Tab tab) {
            PreferenceStore.toggleToolbarClicked(getActivity());
        }

        @Override
        public void onTabSelected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }
    };

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // requireActivity is cast to MainActivity, so hosting this fragment in any other activity
        // throws ClassCastException here.
        reloadTabs();
        ((MainActivity) requireActivity()).showInterstitial();
    }

    /**
     * Does nothing if the fragment is detached or has no activity, and any exception thrown while
     * starting the task is ignored. Each call creates its own executor, so calls made close
     * together each get their own thread.
     */
    public final void reloadTabs() {
        FragmentRef ref = new FragmentRef(this);
        try {
            final MuvTabsFragment fragment = ref.fragmentRef.get();
            if (fragment != null && fragment.isAdded() && fragment.getActivity() != null) {
                ExecutorService executor = Executors.newSingleThreadExecutor();
                executor.execute(new FetchModulesRunnable(ref, fragment));
                // shutdown does not cancel the task already submitted; it only refuses new ones,
                // so the worker thread exits once the task has finished.
                executor.shutdown();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onDestroyView() {
        if (tabLayout != null) {
            // Pairs with the add in onViewCreated; the null check covers a view that was destroyed
            // before onViewCreated ran.
            tabLayout.removeOnTabSelectedListener(tabListener);
        }
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        // Runs before super.onDetach, while getActivity still returns the host.
        PreferenceStore.unregisterPreferenceListener(getActivity(), prefListener);
        super.onDetach();
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // findItem returns null for ids the inflated menu lacks, so each item is made visible only
        // after a null check.
        MenuItem fav = menu.findItem(R.id.action_favorite);
        if (fav != null) {
            fav.setVisible(true);
        }

        MenuItem reloadItem = menu.findItem(R.id.menu_refresh);
        if (reloadItem != null) {
            reloadItem.setVisible(true);
        }

        MenuItem recentItem = menu.findItem(R.id.action_recent_watched);
        if (recentItem != null) {
            recentItem.setVisible(true);
        }

        MenuItem requestVideoItem = menu.findItem(R.id.menu_request);
        if (requestVideoItem != null) {
            // The request item is shown only when the looked-up contact string is neither null nor
            // empty.
            String contactEmail = e.e.d.y.g_2.c().e("app_contact_email_muv");
            requestVideoItem.setVisible(!TextUtils.isEmpty(contactEmail));
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Example: the remembered version is "3" and the stored one is now "4", so "4" is
        // remembered and the tabs reload. Matching values leave the tabs alone.
        if (moduleVersion != null) {
            final String prefMuvJsonVersion = PreferenceStore.getMuvJsonVersion(getActivity());
            if (prefMuvJsonVersion.equals(moduleVersion) == false) {
                moduleVersion = prefMuvJsonVersion;
                reloadTabs();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        ((MainActivity) requireActivity()).expandAppBar();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The view lookups must come before the listener is added at the end of this method.
        viewPager = view.findViewById(R.id.viewPager2);
        tabLayout = view.findViewById(R.id.tabs);

        // SHADOW
        final boolean light = PreferenceStore.getThemeApp(getActivity()).equals(ThemeMode.LIGHT.name());
        // The shadow is visible only when the stored theme string equals ThemeMode.LIGHT.name();
        // any other value hides it.
        view.findViewById(R.id.tabShadow).setVisibility(light ? View.VISIBLE : View.GONE);

        if (AppConfig.isReduceVpDragSensitivity()) {
            // Reduce the pager's drag sensitivity by scaling the touch slop of its inner RecyclerView
            try {
                // The fields are looked up by these exact names. If either lookup, access or cast
                // fails, the exception is ignored and the default drag sensitivity stays.
                Field recyclerViewField = ViewPager2.class.getDeclaredField("l");
                recyclerViewField.setAccessible(true);
                RecyclerView recyclerView = (RecyclerView) recyclerViewField.get(viewPager);
                Field touchSlopField = RecyclerView.class.getDeclaredField("W");
                touchSlopField.setAccessible(true);
                int touchSlop = (int) touchSlopField.get(recyclerView);
                // Example: a slop of 8 px becomes 32 px, so a longer drag is needed before the
                // pager starts to move.
                touchSlopField.set(recyclerView, touchSlop * 4);
            } catch (Exception ignored) {
            }
        }
        tabLayout.addOnTabSelectedListener(tabListener);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            // Runs after onCreate, so the restored value replaces the freshly read one. onResume
            // then compares the stored preference with the version from before recreation and
            // reloads if it changed in the meantime.
            moduleVersion = savedInstanceState.getString("module_muv_json_version");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        PreferenceStore.registerPreferenceListener(context, prefListener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, the framework does not call onCreateOptionsMenu or onPrepareOptionsMenu
        // for this fragment.
        setHasOptionsMenu(true);
        // The fragment is already attached in onCreate, so getActivity supplies the context for
        // the preference read.
        moduleVersion = PreferenceStore.getMuvJsonVersion(getActivity());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // This only inflates the menu; which items are visible is decided afterwards in
        // onPrepareOptionsMenu.
        inflater.inflate(R.menu.menu_search, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tab_viewpager, container, false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true only after one of the two activities has been launched. Other ids return
        // false so the activity can handle them.
        Intent intent;
        if (item.getItemId() == R.id.action_favorite) {
            // Both launches need getActivity() to be non-null; otherwise the item is reported as not
            // handled.
            if (getActivity() == null) return false;
            intent = new Intent();
            intent.setClass(getActivity(), MuvPostSavedActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            getActivity().startActivity(intent);
        } else if (item.getItemId() == R.id.action_recent_watched) {
            if (getActivity() == null) return false;
            intent = new Intent();
            intent.setClass(getActivity(), MuvPostRecentActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            getActivity().startActivity(intent);
        } else {
            return false;
        }
        return true;
    }

    /**
     * Stores the module JSON version.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Uses the same key that onViewStateRestored reads.
        outState.putString("module_muv_json_version", moduleVersion);
    }

    /**
     * Holds the fragment weakly so a pending background task does not keep a destroyed fragment in
     * memory.
     */
    public static class FragmentRef {

        public final WeakReference<MuvTabsFragment> fragmentRef;

        public FragmentRef(final MuvTabsFragment fragmentRef) {
            this.fragmentRef = new WeakReference<>(fragmentRef);
        }
    }

    /**
     * Pages are served straight from the list, so the item count equals the list size, and a
     * position outside the list makes createFragment throw IndexOutOfBoundsException.
     */
    public static class TabPagerAdapter extends FragmentStateAdapter {

        public final List<Fragment> pages = new ArrayList<>();

        public TabPagerAdapter(Fragment fragment) {
            super(fragment);
        }

        @Override
        public Fragment createFragment(int position) {
            return pages.get(position);
        }

        @Override
        public int getItemCount() {
            return pages.size();
        }
    }
}
