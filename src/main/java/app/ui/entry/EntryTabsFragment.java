/*
 * Hosts a tabbed ViewPager2 screen. When the view is created, the pager and tab layout are looked
 * up, horizontal paging is optionally made stiffer through reflection, and a tab listener and a
 * preference listener are registered; onDestroyView removes both. When the activity is created,
 * refreshInBackground runs LoadCategoriesTask on a one-off single-thread executor. The position
 * comes from the arguments or from saved state under "position". The search action in the options
 * menu opens EntrySearchActivity, and its visibility follows the "is_show_feed_search_button"
 * value.
 */
package app.ui.entry;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.alnetro.app.R;
import app.config.AppConfig;
import app.notification.PreferenceStore;
import app.share.platform.ThemeMode;
import com.alnetro.app.ui.activities.MainActivity;
import com.alnetro.app.ui.activities.feed.EntrySearchActivity;

import e.e.d.y.g_2;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class EntryTabsFragment extends Fragment {

    public TabLayout tabLayout;
    public ViewPager2 viewPager;
    /**
     * Tab position taken from the "position" argument or from saved state; written back in
     * onSaveInstanceState.
     */
    public int position;
    /**
     * Kept in a field so that the same instance can be unregistered in onDestroyView.
     */
    public final SharedPreferences.OnSharedPreferenceChangeListener preferenceListener = new PreferenceRefreshListener(this);
    public final TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabSelected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
            // Reselecting the tab that is already selected is reported through the toolbar-clicked
            // preference; plain selection and unselection need no handling here.
            PreferenceStore.toggleToolbarClicked(getActivity());
        }
    };

    public EntryTabsFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Arguments are optional; without them position stays 0.
        if (this.getArguments() != null)
            position = getArguments().getInt("position");
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Category loading starts once the activity exists; the cast below requires the host to be
        // MainActivity and throws otherwise.
        refreshInBackground();
        ((MainActivity) requireActivity()).showInterstitial();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tab_viewpager, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        this.viewPager = view.findViewById(R.id.viewPager2);
        this.tabLayout = view.findViewById(R.id.tabs);

        String themeApp = PreferenceStore.getThemeApp(this.getActivity());
        // The tab shadow is shown only for the light theme, found by comparing the stored
        // preference string with the enum constant's name.
        boolean isLightTheme = themeApp.equals(ThemeMode.LIGHT.name());
        view.findViewById(R.id.tabShadow).setVisibility(isLightTheme ? View.VISIBLE : View.GONE);

        if (AppConfig.isReduceVpDragSensitivity()) {
            // Makes horizontal paging less sensitive by raising the inner RecyclerView's touch slop
            try {
                Field vp2Field = ViewPager2.class.getDeclaredField("l");
                vp2Field.setAccessible(true);
                RecyclerView recyclerView = (RecyclerView) vp2Field.get(this.viewPager);

                Field recyclerViewField = RecyclerView.class.getDeclaredField("W");
                recyclerViewField.setAccessible(true);
                int touchSlop = (int) recyclerViewField.get(recyclerView);
                // Multiplying by 4 means a drag must travel four times the usual distance before
                // paging starts; for example, a slop of 24 px becomes 96 px. Any reflection
                // failure leaves the default sensitivity in place.
                recyclerViewField.set(recyclerView, touchSlop * 4);
            } catch (Exception ignored) { }
        }

        // This exact instance is later removed from the listener list in onDestroyView.
        this.tabLayout.addOnTabSelectedListener(this.tabSelectedListener);
        // Registered with the view's context and unregistered in onDestroyView, so each creation
        // of the view is paired with one removal.
        PreferenceStore.registerPreferenceListener(view.getContext(), this.preferenceListener);
    }

    @Override
    public void onDestroyView() {
        PreferenceStore.unregisterPreferenceListener(this.getActivity(), this.preferenceListener);
        // The null check covers a view that never reached onViewCreated.
        if (this.tabLayout != null) this.tabLayout.removeOnTabSelectedListener(this.tabSelectedListener);
        super.onDestroyView();
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Saved state takes precedence over the argument value read in onCreate.
        if (savedInstanceState != null)
            position = savedInstanceState.getInt("position");
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.menu_entry_list, menu);
    }

    @Override
    public void onPrepareOptionsMenu(@NonNull Menu menu) {
        MenuItem searchItem = menu.findItem(R.id.action_entry_search);
        if (searchItem != null) {
            // The search entry is shown only when g_2 returns true for
            // "is_show_feed_search_button".
            boolean installed = g_2.c().b("is_show_feed_search_button");
            searchItem.setVisible(installed);
        }
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.action_entry_search) {
            // Returns false when the fragment is detached, leaving the click unhandled.
            if (null == this.getActivity()) return false;
            Intent searchIntent = new Intent();
            searchIntent.setClass(this.getActivity(), EntrySearchActivity.class);
            // FLAG_ACTIVITY_NO_ANIMATION makes the search screen appear without a transition.
            searchIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            this.getActivity().startActivity(searchIntent);
            return true;
        }
        return false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt("position", position);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        // Each time the fragment starts, the host's app bar is expanded; this cast also requires
        // MainActivity.
        super.onStart();
        ((MainActivity) this.requireActivity()).expandAppBar();
    }

    /**
     * Runs LoadCategoriesTask on a new single-thread executor. Calling shutdown right after
     * execute lets the queued task finish and then ends the thread, so each call uses one
     * short-lived thread. The method returns early if the fragment is gone, detached or without an
     * activity, and it swallows any exception.
     */
    public final void refreshInBackground() {
        final FragmentRef ref = new FragmentRef(this);
        try {
            EntryTabsFragment fragment = ref.fragmentRef.get();
            if (fragment == null || !fragment.isAdded() || fragment.getActivity() == null) return;

            ExecutorService executors = Executors.newSingleThreadExecutor();

            executors.execute(new LoadCategoriesTask(ref, fragment));
            executors.shutdown();

        } catch (Exception e) {
        }
    }

    /**
     * Weak holder passed to background work; get() yields null once the fragment has been
     * garbage-collected.
     */
    public static class FragmentRef {
        public final WeakReference<EntryTabsFragment> fragmentRef;

        public FragmentRef(EntryTabsFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }
    }

    /**
     * Serves pages from a list filled by its owner. createFragment returns the stored instance for
     * a position, so the list order is the page order and getItemCount is the size of the list.
     */
    public static class TabPagerAdapter extends FragmentStateAdapter {

        public final List<Fragment> fragments = new ArrayList<>();

        public TabPagerAdapter(Fragment host) {
            super(host);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            return fragments.get(position);
        }

        @Override
        public int getItemCount() {
            return fragments.size();
        }
    }
}
