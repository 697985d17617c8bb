/*
 * Reacts when the entry pager lands on a page. It writes "page/total" into the details activity's
 * action bar subtitle, loads that entry's bundle on the activity's background executor, marks the
 * entry read on a shared three-thread pool, and stores the position for the fragment's category.
 * The host activity must be EntryDetailsActivity because it is cast directly.
 */
package app.ui.entry;

import android.content.Context;

import com.alnetro.app.R;
import app.config.AppExecutors;
import app.notification.PreferenceStore;
import com.alnetro.app.ui.activities.feed.EntryDetailsActivity;
import app.ui.feed.detail.EntryBundleLoader;

import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class PageChangeListener implements EntryPagerFragment.PageSelectionListener {

    public final EntryPagerFragment fragment;

    /**
     * One pool shared by all listener instances, so at most three read-marking tasks run at the
     * same time.
     */
    private static final Executor NETWORK_EXECUTOR = Executors.newFixedThreadPool(3);

    public PageChangeListener(EntryPagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPageChanged(int position, int totalEntries) {
        final EntryPagerFragment fragment = this.fragment;
        if (fragment.getActivity() != null) {
            EntryDetailsActivity activity = (EntryDetailsActivity) fragment.getActivity();
            if (activity.actionBar != null) {
                // Positions are zero-based, so position 0 of 10 entries is shown as 1/10.
                int tapPageNumber = position + 1;
                if (tapPageNumber > 0 && totalEntries > 0) {
                    boolean isRightToLeft = false;
                    try {
                        isRightToLeft = activity.getResources().getBoolean(R.bool.is_right_to_left);
                    } catch (Exception ignored) { }

                    try {
                        // Right-to-left layouts put the total first, for example 10/1 instead of
                        // 1/10; if formatting with the default locale throws, Locale.US and the
                        // left-to-right order are used.
                        activity.subTitle = isRightToLeft
                                ? String.format(Locale.getDefault(), "%d%s%d", totalEntries, "/", tapPageNumber)
                                : String.format(Locale.getDefault(), "%d%s%d", tapPageNumber, "/", totalEntries);
                    } catch (Exception e) {
                        activity.subTitle = String.format(Locale.US, "%d%s%d", tapPageNumber, "/", totalEntries);
                    }
                    activity.actionBar.setSubtitle(activity.subTitle);
                }
            }

            if (fragment.pagerAdapter != null) {
                // position must be a valid index into entryIds; ApplyPositionsTask sets the ids
                // before it calls this listener.
                int entryId = fragment.pagerAdapter.entryIds[position];
                EntryDetailsActivity detailsActivity = (EntryDetailsActivity) fragment.getActivity();
                AppExecutors appExecutors = detailsActivity.dataHolder;
                if (appExecutors != null) {
                    appExecutors.backgroundExecutor.execute(new EntryBundleLoader(detailsActivity, entryId));
                }

                Context applicationContext = fragment.getActivity().getApplicationContext();
                Executor networkExecutor = NETWORK_EXECUTOR;

                networkExecutor.execute(new MarkEntryReadTask2(applicationContext, entryId));
            }
            // Saved even when the action bar or the adapter is missing.
            PreferenceStore.setCurrentListPosition(fragment.getActivity(), fragment.categoryId, position);
        }
    }
}
