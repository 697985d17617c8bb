/*
 * Builds the tab pages of a MainTabsFragment from a list of MubModule entries, and is posted to
 * the UI thread by PostListUiRunnable. It reads the fragment through the holder's reference and
 * makes one Bundle-configured page fragment plus one title per module, keeping both lists in step.
 * It then installs the adapter on the view pager, attaches titles and decides whether the tab
 * strip is shown.
 */
package app.mub.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.alnetro.app.R;
import app.main.config.ads.entity.MubModule;
import app.share.dialog.DummyFragment;

import java.util.ArrayList;
import java.util.List;

public final class PopulateTabsTask implements Runnable {
    public final MainTabsFragment.FragmentHolder fragmentHolder;
    public final List modules;

    public PopulateTabsTask(MainTabsFragment.FragmentHolder fragmentHolder, List modules) {
        this.fragmentHolder = fragmentHolder;
        this.modules = modules;
    }

    @Override
    public final void run() {
        MainTabsFragment.FragmentHolder fragmentHolder = this.fragmentHolder;
        List<MubModule> list = this.modules;
        try {
            // The fragment may have been destroyed while modules were loading, so the build runs
            // only if it is still added with an activity; any exception is swallowed.
            MainTabsFragment mainTabsFragment = fragmentHolder.fragmentRef.get();
            if (mainTabsFragment != null && mainTabsFragment.isAdded() && mainTabsFragment.getActivity() != null) {
                ArrayList<String> titles = new ArrayList<>();
                MainTabsFragment.TabsPagerAdapter tabsPagerAdapter = new MainTabsFragment.TabsPagerAdapter(mainTabsFragment);
                // A null or empty list adds no pages, which leads to the placeholder below.
                if (list != null && !list.isEmpty()) {
                    for (MubModule mubModule : list) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("module_id", mubModule.id);
                        bundle.putString("cat_id", mubModule.catId);
                        bundle.putString("cat_id_exclude", mubModule.exclude);
                        bundle.putString("order_by", mubModule.orderBy);
                        // An isLinear of 1 selects MubPostListFragment; any other value, 0
                        // included, selects MubListFragment.
                        Fragment fragment = mubModule.isLinear == 1 ? new MubPostListFragment() : new MubListFragment();
                        fragment.setArguments(bundle);
                        tabsPagerAdapter.fragments.add(fragment);
                        String str = mubModule.title;
                        // Every module appends exactly one title, so titles.get(i) names page i; a
                        // null or empty title becomes "" instead of being skipped, which would
                        // shift later titles.
                        if (!TextUtils.isEmpty(str)) {
                            // The match ignores case, so "for you" or "FOR YOU" is also replaced
                            // by the localized string.
                            if (str.equalsIgnoreCase("For You")) {
                                str = mainTabsFragment.getString(R.string.title_for_you);
                            }
                        } else {
                            str = "";
                        }
                        titles.add(str);
                    }
                }
                // keep at least one page
                if (tabsPagerAdapter.getItemCount() == 0) {
                    Fragment dummyFragment = new DummyFragment();
                    tabsPagerAdapter.fragments.add(dummyFragment);
                    titles.add("");
                }
                // The adapter is set before titles are attached, so the tab layout is linked to a
                // pager that already has its pages.
                mainTabsFragment.viewPager.setAdapter(tabsPagerAdapter);
                if (!titles.isEmpty()) {
                    // Titles reach the tabs through TabTitleProvider, which reads titles.get(i)
                    // for tab i.
                    new e.e.b.e.a0.c_2(mainTabsFragment.tabLayout, mainTabsFragment.viewPager, new TabTitleProvider(titles)).a();
                }
                // A single page, such as one module or the placeholder, hides the tab strip; it is
                // visible only when the layout reports two or more tabs.
                if (mainTabsFragment.tabLayout.getTabCount() > 1) {
                    mainTabsFragment.tabLayout.setVisibility(View.VISIBLE);
                } else {
                    mainTabsFragment.tabLayout.setVisibility(View.GONE);
                }
            }
        } catch (Exception ignored) {
        }
    }
}
