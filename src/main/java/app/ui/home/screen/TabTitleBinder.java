/*
 * Sets each tab's text from a title list by tab position, so the list must hold an entry for every
 * position it is asked for.
 */
package app.ui.home.screen;

import com.google.android.material.tabs.TabLayout;

import java.util.List;

public final class TabTitleBinder implements e.e.b.e.a0.c_2.b {
    public final List titles;

    public TabTitleBinder(List titles) {
        this.titles = titles;
    }

    @Override
    public final void a(TabLayout.Tab tab, int position) {
        // A position past the end of titles makes List.get throw.
        tab.setText((CharSequence) titles.get(position));
    }
}
