/*
 * Builds the tab pager of VideoTabsFragment from a list of VideoModule entries, on the main thread
 * after ModulesLoadRunnable. A module whose subModuleId is "video_wordpress" becomes a
 * VideoListFragment, and one whose subModuleId is "video_youtube" becomes a VideoFeedFragment,
 * each with its arguments in a Bundle; all other modules are skipped. A title is added for each
 * page created, which keeps the page list and the title list in step. A DummyFragment with an
 * empty title fills a pager that would otherwise be empty. Any exception ends the build and is
 * swallowed.
 */
package app.ui.relatedvideos;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.alnetro.app.R;

import app.main.config.ads.entity.VideoModule;
import app.share.dialog.DummyFragment;
import app.ui.search.feed.VideoFeedFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class TabsBuildRunnable implements Runnable {
    public final VideoTabsFragment.TabsLoader holder;
    public final List modules;

    @Override
    public final void run() {
        VideoTabsFragment.TabsLoader loader = this.holder;
        List list = this.modules;
        Objects.requireNonNull(loader);
        try {
            VideoTabsFragment fragment = (VideoTabsFragment) loader.fragmentRef.get();
            // The fragment may have gone while the module list was fetched, so nothing is built
            // unless it is still present, added and attached to an activity.
            if (fragment != null && fragment.isAdded() && fragment.getActivity() != null) {
                ArrayList arrayList = new ArrayList();
                VideoTabsFragment.TabsPagerAdapter tabsPagerAdapter = new VideoTabsFragment.TabsPagerAdapter(fragment);
                VideoFeedFragment youtubeChannelFragment = null;
                if (!(list == null || list.isEmpty())) {
                    Iterator it = list.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            break;
                        }
                        VideoModule module = (VideoModule) it.next();
                        // A module with a null subModuleId throws here, and the outer catch then
                        // abandons the whole build.
                        if (module.subModuleId.equals("video_wordpress")) {
                            Bundle bundle = new Bundle();
                            // The WordPress page gets its module id, category ids to include and
                            // exclude, and sort order under the keys its fragment reads.
                            bundle.putInt("module_id", module.id);
                            bundle.putString("cat_id", module.catId);
                            bundle.putString("cat_id_exclude", module.exclude);
                            bundle.putString("order_by", module.orderBy);
                            Fragment videoListFragment = new VideoListFragment();
                            videoListFragment.setArguments(bundle);
                            tabsPagerAdapter.fragments.add(videoListFragment);
                        } else if (module.subModuleId.equals("video_youtube")) {
                            int kind = module.id;
                            String uniqueId = module.catId;
                            int isChannel = module.isChannel;
                            VideoFeedFragment youtubeChannelFragment2 = new VideoFeedFragment();
                            Bundle bundle2 = new Bundle();
                            // The YouTube page gets the module id as "kind_id", the module's catId
                            // as "unique_id", and its isChannel value.
                            bundle2.putInt("kind_id", kind);
                            bundle2.putString("unique_id", uniqueId);
                            bundle2.putInt("is_channel", isChannel);
                            youtubeChannelFragment2.setArguments(bundle2);
                            tabsPagerAdapter.fragments.add(youtubeChannelFragment2);
                            // Only the most recent YouTube page is held here; below, it serves
                            // only as a sign that at least one was created.
                            youtubeChannelFragment = youtubeChannelFragment2;
                        } else {
                            // continue skips the title step, so titles are added only for modules
                            // that produced a page; for example, modules [video_wordpress, other,
                            // video_youtube] give two pages and two titles.
                            continue;
                        }
                        // A null or empty title becomes "", and "For You" in any letter case is
                        // replaced by the localized title_for_you string.
                        String name = module.title;
                        if (!TextUtils.isEmpty(name)) {
                            if (name.equalsIgnoreCase("For You")) {
                                name = fragment.getString(R.string.title_for_you);
                            }
                        } else {
                            name = "";
                        }
                        arrayList.add(name);
                    }
                }
                // A null list, or one with no usable modules, gets a single placeholder page, so
                // the pager is never left without an adapter item.
                if (tabsPagerAdapter.getItemCount() == 0) {
                    DummyFragment fragment2 = new DummyFragment();
                    tabsPagerAdapter.fragments.add(fragment2);
                    arrayList.add("");
                }
                fragment.viewPager.setAdapter(tabsPagerAdapter);
                if (!arrayList.isEmpty()) {
                    // TabConfigurator labels each tab with the title at the same position, so tab
                    // text follows page order.
                    new e.e.b.e.a0.c_2(fragment.tabLayout, fragment.viewPager, new TabConfigurator(arrayList)).a();
                }
                // The tab strip is shown when there is more than one tab, or when any YouTube page
                // exists; a lone WordPress page or the placeholder hides it.
                if (fragment.tabLayout.getTabCount() > 1 || youtubeChannelFragment != null) {
                    fragment.tabLayout.setVisibility(View.VISIBLE);
                } else {
                    fragment.tabLayout.setVisibility(View.GONE);
                }
            }
        } catch (Exception unused) {
        }
    }

    public TabsBuildRunnable(VideoTabsFragment.TabsLoader loader, List list) {
        this.holder = loader;
        this.modules = list;
    }
}
