/*
 * Builds the tab pager of an EntryTabsFragment from a list of categories, then binds tab titles
 * and decides whether the tab strip is shown. It does nothing when the fragment taken from
 * FragmentRef is null, not added or has no activity, or when the list is null. An empty list gets
 * one placeholder page. Otherwise a boolean looked up under the key is_show_feed_categories
 * chooses between one list page per category and a page for the first category only. Any exception
 * thrown while building is swallowed.
 */
package app.ui.entry;

import android.content.Context;
import android.view.View;

import com.alnetro.app.R;
import app.main.core.data.model.entity.Category;
import app.share.dialog.DummyFragment;

import java.util.ArrayList;
import java.util.List;

public final class TabPopulator implements Runnable {

    public final List items;
    public final EntryTabsFragment.FragmentRef fragmentRef;

    public TabPopulator(EntryTabsFragment.FragmentRef fragmentRef, List items) {
        this.fragmentRef = fragmentRef;
        this.items = items;
    }

    @Override
    public final void run() {
        try {

            final EntryTabsFragment firstFragment = fragmentRef.fragmentRef.get();

            if (firstFragment == null) {
                return;
            }

            if (!firstFragment.isAdded() || firstFragment.getActivity() == null) {
                return;
            }

            if (items == null) {
                return;
            }

            final Context context = firstFragment.getActivity();

            final List<String> titles = new ArrayList<>();
            final EntryTabsFragment.TabPagerAdapter adapter = new EntryTabsFragment.TabPagerAdapter(firstFragment);

            final int position = firstFragment.position;

            if (items.isEmpty()) {
                final DummyFragment fragment = new DummyFragment();
                adapter.fragments.add(fragment);
                titles.add("");
            } else if (e.e.d.y.g_2.c().b("is_show_feed_categories")) {

                for (int i = 0, len = items.size(); i < len; i++) {
                    final Category model = (Category) items.get(i);

                    // The first item is the all-items page: isCategory is false and its title
                    // comes from a string resource, so with three items only pages two and three
                    // get isCategory true.
                    boolean isCategory = i > 0;

                    String title = model.title;

                    // rename base label
                    if (i == 0) {
                        title = context.getString(R.string.title_all_items);
                    }

                    final EntryListFragment fragment = EntryListFragment.newInstance(position, model.id, isCategory);

                    adapter.fragments.add(fragment);
                    titles.add(title);
                }

            } else {
                // skip other categories
                final Category model = (Category) items.get(0);

                // Only the first category gets a page here, keeping its own title and with
                // isCategory false.
                final EntryListFragment fragment = EntryListFragment.newInstance(position, model.id, false);

                adapter.fragments.add(fragment);
                titles.add(model.title);
            }

            firstFragment.viewPager.setAdapter(adapter);

            if (!titles.isEmpty()) {
                new e.e.b.e.a0.c_2(firstFragment.tabLayout, firstFragment.viewPager, new TabTitleBinder(titles)).a();
            }

            // The strip shows only at position 1 with more than one tab, so a single placeholder
            // page or a single category always hides it.
            if (1 == position && firstFragment.tabLayout.getTabCount() > 1) {
                firstFragment.tabLayout.setVisibility(View.VISIBLE);
            } else {
                firstFragment.tabLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // Ignore
        }
    }
}
