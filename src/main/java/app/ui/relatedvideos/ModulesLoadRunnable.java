/*
 * Background half of tab loading. It reads the video module list from the application's
 * repository, reaching the fragment through the loader's fragmentRef. It then hands the list to a
 * TabsBuildRunnable through runOnUiThread, which moves the build onto the main thread. Exceptions
 * in either step are swallowed. The hand-off is skipped when the fragment is no longer added or
 * its activity is finishing.
 */
package app.ui.relatedvideos;

import androidx.fragment.app.Fragment;

import com.alnetro.app.MyApplication;

import app.main.config.ads.entity.VideoModule;

import java.util.List;
import java.util.Objects;

public final class ModulesLoadRunnable implements Runnable {
    public final VideoTabsFragment.TabsLoader holder;
    public final VideoTabsFragment modulesFragment;

    @Override
    public final void run() {
        VideoTabsFragment.TabsLoader loader = this.holder;
        Fragment fragment = this.modulesFragment;
        Objects.requireNonNull(loader);
        // list stays null if the fetch is skipped or throws; TabsBuildRunnable then falls back to
        // a single placeholder tab.
        List<VideoModule> list = null;
        try {
            VideoTabsFragment fragment2 = (VideoTabsFragment) loader.fragmentRef.get();
            if (fragment2 != null && fragment2.isAdded() && fragment2.getActivity() != null) {
                list = ((MyApplication) fragment2.getActivity().getApplicationContext()).getAppRepository().getVideoModules();
            }
        } catch (Exception unused) {
        }
        try {
            // These checks use the fragment passed to the constructor, not the one read from
            // fragmentRef; the build is posted only if this one is still usable.
            if (fragment.isAdded() && fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
                fragment.getActivity().runOnUiThread(new TabsBuildRunnable(loader, list));
            }
        } catch (Exception unused2) {
        }
    }

    public ModulesLoadRunnable(VideoTabsFragment.TabsLoader loader, VideoTabsFragment fragment) {
        this.holder = loader;
        this.modulesFragment = fragment;
    }
}
