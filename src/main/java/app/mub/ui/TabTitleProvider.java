package app.mub.ui;

import com.google.android.material.tabs.TabLayout;

import java.util.List;

/**
 * Supplies tab titles by position: a(tab, i) sets tab i's text to titles.get(i), so the list needs
 * an entry for every position.
 */
public final class TabTitleProvider implements e.e.b.e.a0.c_2.b {
    public final List titles;

    public TabTitleProvider(List titles) {
        this.titles = titles;
    }

    @Override
    public final void a(TabLayout.Tab tab, int i) {
        tab.setText((CharSequence) this.titles.get(i));
    }
}
