/*
 * Loads the MuvModule list from the application repository on whichever thread runs this, then
 * hands it to ModuleTabsRunnable on the UI thread. Two fragment references are checked: the
 * holder's target gates the load, and the stored fragment gates the UI post. A missing target or
 * any exception yields a null list, which is still delivered, so the tabs fall back to a
 * placeholder page.
 */
package app.ui.home.screen;

import androidx.fragment.app.Fragment;

import com.alnetro.app.MyApplication;

import app.main.config.ads.entity.MuvModule;

import java.util.List;

public final class FetchModulesRunnable implements Runnable {
    public final MuvTabsFragment.FragmentRef holder;
    public final MuvTabsFragment fragment;

    public FetchModulesRunnable(MuvTabsFragment.FragmentRef holder, MuvTabsFragment fragment) {
        this.holder = holder;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        MuvTabsFragment.FragmentRef holder = this.holder;
        Fragment fragment = this.fragment;
        List<MuvModule> list;
        try {
            Fragment target = holder.fragmentRef.get();
            if (target != null && target.isAdded() && target.getActivity() != null) {
                list = ((MyApplication) target.getActivity().getApplicationContext()).getAppRepository().getMuvModules();
            } else {
                list = null;
            }
        } catch (Exception ex) {
            list = null;
        }
        try {
            if (fragment.isAdded() && fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
                fragment.getActivity().runOnUiThread(new ModuleTabsRunnable(holder, list));
            }
        } catch (Exception ex) {}
    }
}
