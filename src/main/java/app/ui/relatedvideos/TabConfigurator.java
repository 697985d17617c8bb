/*
 * Sets each tab's text to the entry at the same position in titles, so titles needs one entry for
 * every page.
 */
package app.ui.relatedvideos;

import com.google.android.material.tabs.TabLayout;

import java.util.List;

public final class TabConfigurator implements e.e.b.e.a0.c_2.b {
    public final List titles;

    @Override
    public final void a(TabLayout.Tab tab, int position) {
        tab.setText((CharSequence) this.titles.get(position));
    }

    public TabConfigurator(List list) {
        this.titles = list;
    }
}
