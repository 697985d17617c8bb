/*
 * Runs on a background thread to read every category through the application's ContentDao, then
 * posts a TabPopulator with the result to the UI thread. The read uses the fragment obtained from
 * holderRef, while the posting step checks the directly held fragment.
 */
package app.ui.entry;

import com.alnetro.app.MyApplication;
import app.ads.ContentDao;
import app.main.core.data.model.entity.Category;

import java.util.List;

/**
 * Loads all categories in the background and hands them to the tabs on the UI thread.
 */
public final class LoadCategoriesTask implements Runnable {

    public final EntryTabsFragment.FragmentRef holderRef;
    public final EntryTabsFragment  fragment;

    public LoadCategoriesTask(final EntryTabsFragment.FragmentRef holderRef,
                              final EntryTabsFragment  fragment) {
        this.holderRef = holderRef;
        this.fragment  = fragment;
    }

    @Override
    public void run() {
        // Stays null when the referenced fragment is gone or detached, or when the query throws;
        // TabPopulator is still posted with null in that case.
        List<Category> cats = null;
        try {
            final EntryTabsFragment safeRef = holderRef.fragmentRef.get();
            if (safeRef != null && safeRef.isAdded() && safeRef.getActivity() != null) {
                final ContentDao dao = ((MyApplication) safeRef.getActivity()
                        .getApplicationContext()).getAppRepository();
                cats = dao.getAllCategories();
            }
        } catch (final Exception ignored) {}

        try {
            // A finishing activity or a detached fragment drops the result instead of posting it.
            if (fragment.isAdded() && fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
                fragment.getActivity().runOnUiThread(new TabPopulator(holderRef, cats));
            }
        } catch (final Exception ignored) {}
    }
}
