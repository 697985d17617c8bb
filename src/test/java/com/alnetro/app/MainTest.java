package com.alnetro.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alnetro.app.ui.activities.MainActivity;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

    static Fragment open(MainActivity main, int item) {
        NavigationView nav = main.findViewById(R.id.nav_view);
        nav.getMenu().performIdentifierAction(item, 0);
        AppRun.waitUntil("fragment", () -> main.getSupportFragmentManager().findFragmentByTag("frag" + item) != null);
        return main.getSupportFragmentManager().findFragmentByTag("frag" + item);
    }

    static RecyclerView list(View root, int id) {
        return root.findViewById(id);
    }

    /** A drawer click reaches navigateTo: the mub module opens with its tabs and posts from the module's site. */
    @Test
    public void drawerOpensMubModuleWithPosts() throws Exception {
        MainActivity main = AppRun.launch();
        Fragment tabs = open(main, R.id.nav_mub);
        assertEquals("app.mub.ui.MainTabsFragment", tabs.getClass().getName());
        assertEquals(main.getString(R.string.title_mub), main.getSupportActionBar().getTitle());
        AppRun.waitUntil("posts", () -> {
            for (Fragment page : tabs.getChildFragmentManager().getFragments()) {
                View root = page.getView();
                if (root == null) continue;
                RecyclerView list = list(root, R.id.video_list);
                if (list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0) return true;
            }
            return false;
        });
    }
}
