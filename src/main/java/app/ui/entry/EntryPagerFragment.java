/*
 * Shows the entries of one list screen as swipeable detail pages, one EntryDetailFragment per
 * entry id. The screen comes from the "i_bundle" extra of the host intent. onActivityCreated
 * builds an EntryIdLoader with those values and runs a LoadPositionsTask with it on a one-off
 * background thread. The adapter turns entryIds into pages, and the page callback keeps entryId in
 * step with the visible page and reports the position and total to a PageChangeListener.
 */
package app.ui.entry;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.alnetro.app.MyApplication;
import com.alnetro.app.R;
import app.ads.ContentDao;
import app.entries.data.EntryDaoImpl;

import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Fragment that shows a ViewPager of EntryDetailFragments.
 */
public class EntryPagerFragment extends Fragment {
    public static final int DEFAULT_POSITION = 0;

    public ViewPager2 viewPager;
    public EntryPagerAdapter pagerAdapter;

    /**
     * Created in onCreateView and cast back to PageChangeListener in the page callback.
     */
    public PageSelectionListener pageListener;

    public int position;
    public int categoryId;
    /**
     * Tracks the entry on the current page, updated on each page selection and saved across
     * recreation.
     */
    public int entryId;
    public boolean isCategory;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.viewpager, container, false);

        if (getActivity() != null) {
            Intent intent = getActivity().getIntent();
            if (intent != null && intent.getExtras() != null) {
                // Only the nested "i_bundle" is read; without it, every field stays 0 or false.
                Bundle bundle = intent.getBundleExtra("i_bundle");
                if (bundle != null) {
                    position = bundle.getInt("position");
                    entryId = bundle.getInt("entry_id");
                    categoryId = bundle.getInt("cat_id");
                    isCategory = bundle.getBoolean("is_category");
                }
            }
        }

        pagerAdapter = new EntryPagerAdapter(this);

        viewPager = view.findViewById(R.id.viewPager2);
        if (FirebaseRemoteConfig.getInstance().getBoolean("is_allow_vp_offscreen_page_limit")) {
            // When the remote-config flag is on, one page on each side of the current one is kept
            // created.
            viewPager.setOffscreenPageLimit(1);
        }
        // Registered here and unregistered in onDestroyView, matching the view's lifetime.
        viewPager.registerOnPageChangeCallback(pageChangeCallback);
        pageListener = new PageChangeListener(this);

        return view;
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            position = savedInstanceState.getInt("position");
            entryId = savedInstanceState.getInt("entry_id", 0);
            // A restored state without cat_id falls back to category 1, the same default the
            // loader uses.
            categoryId = savedInstanceState.getInt("cat_id", 1);
        }
    }

    public final ViewPager2.OnPageChangeCallback pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            // Page events that arrive before ids are loaded, or with an empty id array, change
            // nothing.
            if (pagerAdapter == null) return;
            int[] entryIds = pagerAdapter.entryIds;
            if (entryIds == null || entryIds.length <= 0) return;
            // Assumes position is within entryIds, since the adapter reports entryIds.length as
            // its item count.
            entryId = entryIds[position];

            ((PageChangeListener) pageListener).onPageChanged(position, entryIds.length);
        }
    };

    @Override
    public void onDestroyView() {
        if (viewPager != null) {
            viewPager.unregisterOnPageChangeCallback(pageChangeCallback);
        }
        super.onDestroyView();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Copies the screen selection into a separate Bundle that the loader reads from its
        // background thread.
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putInt("cat_id", categoryId);
        bundle.putBoolean("is_category", isCategory);
        EntryIdLoader loader = new EntryIdLoader(this, bundle);
        try {
            EntryPagerFragment fragment = loader.weakFragment.get();
            // The same attachment check as loadEntryIds, done before any thread is started.
            if (fragment == null || !fragment.isAdded() || fragment.getActivity() == null) return;

            ExecutorService fetchExecutor = Executors.newSingleThreadExecutor();

            fetchExecutor.execute(new LoadPositionsTask(loader, fragment));
            // shutdown() lets the one queued task finish and the thread end, with no further tasks
            // accepted.
            fetchExecutor.shutdown();
        } catch (Exception e) {
            // DoNothing
        }

    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // isCategory is not written here, so it comes from the intent bundle in onCreateView.
        outState.putInt("position", position);
        outState.putInt("entry_id", entryId);
        outState.putInt("cat_id", categoryId);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers that this fragment adds to the options menu.
        setHasOptionsMenu(true);
    }

    /**
     * Holds the fragment weakly so background work does not keep a destroyed fragment in memory.
     */
    public static class EntryIdLoader {
        public final WeakReference<EntryPagerFragment> weakFragment;
        public final Bundle arguments;

        public EntryIdLoader(EntryPagerFragment fragment, Bundle arguments) {
            this.weakFragment = new WeakReference<>(fragment);
            this.arguments = arguments;
        }

        /**
         * Chooses the same three id sets as the list screen's queries: bookmarks for position 2, a
         * category's entries, or home entries. Returns null if the fragment is gone, detached or
         * has no activity, or if any step throws.
         */
        public final int[] loadEntryIds() {
            try {
                EntryPagerFragment fragment = weakFragment.get();
                if (fragment == null || !fragment.isAdded() || fragment.getActivity() == null) {
                    return null;
                }
                ContentDao repository = ((MyApplication) fragment.getActivity()
                        .getApplicationContext())
                        .getAppRepository();
                int position = arguments.getInt("position");
                boolean isCategory = arguments.getBoolean("is_category");
                // Position 2 is the bookmarks screen
                if (2 == position) {
                    return ((EntryDaoImpl) repository.database.entryDao()).findBookmarkedIds();
                }
                if (isCategory) {
                    // A missing cat_id means category 1.
                    int categoryId = arguments.getInt("cat_id", 1);
                    return ((EntryDaoImpl) repository.database.entryDao()).findIdsByCategoryId(categoryId);
                }
                return ((EntryDaoImpl) repository.database.entryDao()).findShowInHomeIds();
            } catch (Exception e) {
                return null;
            }
        }
    }

    public static class EntryPagerAdapter extends FragmentStateAdapter {
        public int[] entryIds;

        public EntryPagerAdapter(@NonNull Fragment fragment) {
            super(fragment);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // Return a NEW fragment instance in createFragment(int)
            if (this.entryIds == null || this.entryIds.length <= 0) {
                // With no ids, an argument-less detail fragment is returned; getItemCount is 0 in
                // that case.
                return new EntryDetailFragment();
            }

            // Each page gets only its entry id as an argument, so the detail fragment must load
            // the rest itself.
            final int entryId = this.entryIds[position];
            EntryDetailFragment detailFragment = new EntryDetailFragment();

            Bundle args = new Bundle();
            args.putInt("entry_id", entryId);

            detailFragment.setArguments(args);

            return detailFragment;
        }

        @Override
        public int getItemCount() {
            return entryIds == null ? 0 : entryIds.length;
        }
    }

    /**
     * Given the selected page index and the total number of entries in the pager.
     */
    public interface PageSelectionListener {
        void onPageChanged(int position, int totalEntries);
    }
}
