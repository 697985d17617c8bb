/*
 * Runnable that fetches the MubModule list from the application's repository, then posts a
 * PopulateTabsTask with that list to the UI thread of the given MainTabsFragment. The lookup runs
 * on whatever thread executes this runnable. A missing fragment or a failure leaves the list null,
 * which PopulateTabsTask treats as having no modules.
 */
package app.mub.ui;

import androidx.fragment.app.Fragment;

import com.alnetro.app.MyApplication;
import app.main.config.ads.entity.MubModule;

import java.util.List;

public final class PostListUiRunnable implements Runnable {
    public final MainTabsFragment.FragmentHolder fragmentHolder;
    public final MainTabsFragment mainTabsFragment;

    public PostListUiRunnable(MainTabsFragment.FragmentHolder fragmentHolder, MainTabsFragment mainTabsFragment) {
        this.fragmentHolder = fragmentHolder;
        this.mainTabsFragment = mainTabsFragment;
    }

    @Override
    public final void run() {
        MainTabsFragment.FragmentHolder fragmentHolder = this.fragmentHolder;
        Fragment mainTabsFragment = this.mainTabsFragment;
        List<MubModule> modules;
        try {
            Fragment fragment = fragmentHolder.fragmentRef.get();
            if (fragment != null && fragment.isAdded() && fragment.getActivity() != null) {
                modules = ((MyApplication) fragment.getActivity().getApplicationContext()).getAppRepository().getMubModules();
            } else {
                modules = null;
            }
        } catch (Exception e) {
            modules = null;
        }
        try {
            // Posting uses the separate mainTabsFragment field and is skipped once that fragment
            // is detached or its activity is finishing.
            if (mainTabsFragment.isAdded() && mainTabsFragment.getActivity() != null && !mainTabsFragment.getActivity().isFinishing()) {
                mainTabsFragment.getActivity().runOnUiThread(new PopulateTabsTask(fragmentHolder, modules));
            }
        } catch (Exception ignored) {
        }
    }
}
