/*
 * Builds the tab pager of a MuvTabsFragment on the UI thread from a module list. Each module
 * becomes a MuvPostListFragment page, with its id, category, exclude and order settings in its
 * arguments, and adds a title at the same index. Page and title lists stay parallel, so
 * TabTitleBinder can look up each tab's text by position. The tab strip is shown only when more
 * than one tab results.
 */
package app.ui.home.screen;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.HorizontalScrollView;

import androidx.fragment.app.Fragment;

import com.alnetro.app.R;

import app.main.config.ads.entity.MuvModule;
import app.share.dialog.DummyFragment;

import java.util.ArrayList;
import java.util.List;

public final class ModuleTabsRunnable implements Runnable {
    public final MuvTabsFragment.FragmentRef holder;
    public final List modules;

    public ModuleTabsRunnable(MuvTabsFragment.FragmentRef holder, List modules) {
        this.holder = holder;
        this.modules = modules;
    }

    @Override
    public final void run() {
        MuvTabsFragment.FragmentRef holder = this.holder;
        List modules = this.modules;
        try {
            MuvTabsFragment fragment = holder.fragmentRef.get();
            // Does nothing if the reference is empty or the fragment has left its activity; any
            // exception during the build is discarded.
            if (fragment != null && fragment.isAdded() && fragment.getActivity() != null) {
                ArrayList titles = new ArrayList<>();
                MuvTabsFragment.TabPagerAdapter adapter = new MuvTabsFragment.TabPagerAdapter(fragment);
                if (modules != null && !modules.isEmpty()) {
                    for (MuvModule module : (List<MuvModule>) modules) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("module_id", module.id);
                        bundle.putString("cat_id", module.catId);
                        bundle.putString("cat_id_exclude", module.exclude);
                        bundle.putString("order_by", module.orderBy);
                        Fragment page = new MuvPostListFragment();
                        page.setArguments(bundle);
                        adapter.pages.add(page);
                        String title = module.title;
                        // A title equal to "For You" in any letter case is replaced by the
                        // localized R.string.title_for_you; a null or empty title becomes an empty
                        // string.
                        if (!TextUtils.isEmpty(title)) {
                            if (title.equalsIgnoreCase("For You")) {
                                title = fragment.getString(R.string.title_for_you);
                            }
                        } else {
                            title = "";
                        }
                        titles.add(title);
                    }
                }
                // Keep the pager non-empty with a placeholder page.
                if (adapter.getItemCount() == 0) {
                    DummyFragment placeholder = new DummyFragment();
                    adapter.pages.add(placeholder);
                    // An empty title goes in with the placeholder, so titles still has one entry
                    // per page.
                    titles.add("");
                }
                fragment.viewPager.setAdapter(adapter);
                if (!titles.isEmpty()) {
                    new e.e.b.e.a0.c_2(fragment.tabLayout, fragment.viewPager, new TabTitleBinder(titles)).a();
                }
                HorizontalScrollView view;
                int visibility;
                // Visibility 0 is View.VISIBLE and 8 is View.GONE, so the strip is hidden when it
                // holds zero or one tab.
                if (fragment.tabLayout.getTabCount() > 1) {
                    view = fragment.tabLayout;
                    visibility = 0;
                } else {
                    view = fragment.tabLayout;
                    visibility = 8;
                }
                view.setVisibility(visibility);
            }
        } catch (Exception ex) {}
    }
}
