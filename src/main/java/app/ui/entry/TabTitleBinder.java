package app.ui.entry;

import com.google.android.material.tabs.TabLayout;

import java.util.List;

/**
 * Sets each tab's title from the title list by position.
 */
public final class TabTitleBinder implements e.e.b.e.a0.c_2.b {

    public final List titles;

    public TabTitleBinder(final List titles) {
        this.titles = titles;
    }

    @Override
    public void a(final TabLayout.Tab tab, final int position) {
        // position indexes titles directly, so titles needs one entry per tab or get throws.
        tab.setText((CharSequence) titles.get(position));
    }
}
