package com.alnetro.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.GridView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alnetro.app.ui.activities.MainActivity;
import com.alnetro.app.ui.activities.SettingsActivity;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.TimeUnit;

import app.notification.AppUtils;

/** The main screen: its drawer, back flow, prompts, ad slots and the drawer's actions. */
@RunWith(RobolectricTestRunner.class)
public class MainTest {

    static Fragment open(MainActivity main, int item) {
        NavigationView nav = main.findViewById(R.id.nav_view);
        nav.getMenu().performIdentifierAction(item, 0);
        AppRun.waitUntil("fragment", () -> main.getSupportFragmentManager().findFragmentByTag("frag" + item) != null);
        return main.getSupportFragmentManager().findFragmentByTag("frag" + item);
    }

    /** Waits for a list of the given id, in the page of the tabs that is shown, to show rows. */
    static RecyclerView rows(Fragment tabs, int id) {
        RecyclerView[] found = new RecyclerView[1];
        AppRun.waitUntil("rows", () -> {
            for (Fragment page : tabs.getChildFragmentManager().getFragments()) {
                // The pager resumes only the page it shows; the next one may be made beforehand.
                RecyclerView list = page.getView() == null || !page.isResumed() ? null : page.getView().findViewById(id);
                if (list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0) return (found[0] = list) != null;
            }
            return false;
        });
        return found[0];
    }

    /** The page of the given type that the tabs show. */
    static <T extends Fragment> T shown(Fragment tabs, Class<T> type) {
        for (Fragment page : tabs.getChildFragmentManager().getFragments()) {
            if (type.isInstance(page) && page.isResumed()) return type.cast(page);
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    static Dialog dialog() {
        AppRun.waitUntil("dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    static Intent started(android.app.Activity main) {
        Intent[] next = new Intent[1];
        AppRun.waitUntil("started activity", () -> (next[0] = shadowOf(main).getNextStartedActivity()) != null);
        return next[0];
    }

    /** A drawer click reaches navigateTo: the mub module opens with its title, tabs and posts. */
    @Test
    public void drawerOpensModuleWithTitleAndPosts() throws Exception {
        MainActivity main = AppRun.launch();
        Fragment tabs = open(main, R.id.nav_mub);
        assertEquals("app.mub.ui.MainTabsFragment", tabs.getClass().getName());
        assertEquals(main.getString(R.string.title_mub), main.getSupportActionBar().getTitle());
        rows(tabs, R.id.video_list);
    }

    /** Turning a module off hides its drawer entry; feedback hides without a contact address. */
    @Test
    public void moduleSwitchesHideDrawerEntries() throws Exception {
        MainActivity main = AppRun.launch();
        NavigationView nav = main.findViewById(R.id.nav_view);
        assertTrue(nav.getMenu().findItem(R.id.nav_muv).isVisible());
        assertFalse(nav.getMenu().findItem(R.id.nav_feedback).isVisible());
        PreferenceManager.getDefaultSharedPreferences(main).edit().putBoolean("enable_muv_module", false).commit();
        assertFalse(nav.getMenu().findItem(R.id.nav_muv).isVisible());
    }

    /** Back closes the drawer, then returns home, then exits only on a second press. */
    @Test
    public void backClosesDrawerGoesHomeAndExitsOnSecondPress() throws Exception {
        MainActivity main = AppRun.launch();
        open(main, R.id.nav_video);
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);
        main.onBackPressed();
        assertFalse("the first press only closes the drawer", main.homeSelected);
        // Robolectric draws no frames: drive the drawer's closing animation as drawing would.
        AppRun.waitUntil("drawer closed", () -> {
            drawer.computeScroll();
            return !drawer.isDrawerOpen(GravityCompat.START);
        });
        main.onBackPressed();
        assertTrue(main.homeSelected);
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    /** After seven launches over three days, leaving asks for a rating; "not now" starts the count again, "rate" opens the store. */
    @Test
    public void ratingPromptOpensStore() throws Exception {
        MainActivity main = AppRun.launch();
        PreferenceManager.getDefaultSharedPreferences(main).edit().putLong("app_rater_launch_count", 6)
                .putLong("app_rater_date_first_launch", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(4)).commit();
        main.onBackPressed();
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppRun.waitUntil("count again", () -> PreferenceManager.getDefaultSharedPreferences(main).getLong("app_rater_launch_count", -1) == 0);
        // Next session: the prompt may come once more.
        PreferenceManager.getDefaultSharedPreferences(main).edit().putLong("app_rater_launch_count", 6).putBoolean("is_popup_app_rater", true).commit();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(4));
        main.onBackPressed();
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(started(main).getData().toString().startsWith("market://details?id="));
    }

    /** A newer version in the remote config asks to update; the update button opens the app's download page. */
    @Test
    public void newerVersionAsksToUpdate() throws Exception {
        MainActivity main = AppRun.launch("app_version_code", 2, "app_repository_url", "https://downloads.example.com/app");
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("https://downloads.example.com/app", started(main).getData().toString());
    }

    /** With the ad flags on, the banner slots and interstitial load through the ad stand-ins, which never fill. */
    @Test
    public void adSlotsLoadThroughStandIns() throws Exception {
        MainActivity main = AppRun.launch("show_banner_main_activity", true, "show_banner_ads_main_activity_top", true,
                "show_interstitial_main_activity", true);
        main.recreate();
        AppRun.waitUntil("banners", () -> main.admobBottomBanner != null || ((android.view.ViewGroup) main.findViewById(R.id.bannerLayoutBottom)).getChildCount() > 0);
        main.showInterstitial();
        assertFalse(main.isFinishing());
    }

    /** The theme dialog's choice persists and the main screen comes back in it: Dark, then Light again. */
    @Test
    public void themeChoicePersistsAndApplies() throws Exception {
        MainActivity main = AppRun.launch();
        open(main, R.id.nav_home);
        main = chooseTheme(main, 1);
        assertEquals("DARK", PreferenceManager.getDefaultSharedPreferences(main).getString("theme_app", ""));
        assertTrue(AppUtils.isDarkTheme(main));
        assertEquals(0xFFECEFF1, themeColor(main, R.attr.appTextColorPrimary));
        assertEquals(0xFF1C2529, themeColor(main, android.R.attr.windowBackground));
        main = chooseTheme(main, 0);
        assertEquals(0xFF212121, themeColor(main, R.attr.appTextColorPrimary));
    }

    /** Picks the theme at the position of the drawer's theme dialog; returns the main screen it recreates. */
    static MainActivity chooseTheme(MainActivity main, int position) {
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_theme, 0);
        dialog();
        DialogFragment themes = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("theme");
        findGrid(themes.getDialog().getWindow().getDecorView()).performItemClick(null, position, position);
        AppRun.waitUntil("recreated", () -> AppRun.main.get() != main);
        return AppRun.main.get();
    }

    static int themeColor(MainActivity main, int attr) {
        android.util.TypedValue value = new android.util.TypedValue();
        main.getTheme().resolveAttribute(attr, value, true);
        return value.data;
    }

    static GridView findGrid(View view) {
        if (view instanceof GridView) return (GridView) view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                GridView grid = findGrid(((android.view.ViewGroup) view).getChildAt(i));
                if (grid != null) return grid;
            }
        }
        return null;
    }

    /** Rate opens the store page; feedback writes an e-mail to the contact address. */
    @Test
    public void rateAndFeedbackOpenStoreAndMail() throws Exception {
        MainActivity main = AppRun.launch("app_contact_email", "desk@example.com");
        NavigationView nav = main.findViewById(R.id.nav_view);
        nav.getMenu().performIdentifierAction(R.id.nav_rate_app, 0);
        assertTrue(started(main).getData().toString().startsWith("market://details?id="));
        assertTrue(nav.getMenu().findItem(R.id.nav_feedback).isVisible());
        nav.getMenu().performIdentifierAction(R.id.nav_feedback, 0);
        Intent mail = started(main);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("desk@example.com", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }

    /** Share app hands the store link to the system share sheet. */
    @Test
    public void shareAppSharesStoreLink() throws Exception {
        MainActivity main = AppRun.launch();
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_share_app, 0);
        Intent chooser = started(main);
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        String link = (send == null ? chooser : send).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(android.net.Uri.parse(link).getQueryParameter("link").contains("details?id=com.alnetro.app"));
    }

    /** Privacy and terms lists the app's documents; a pick opens it in the web view sheet. */
    @Test
    public void privacyOpensDocumentInWebView() throws Exception {
        MainActivity main = AppRun.launch();
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_privacy, 0);
        AlertDialog legal = (AlertDialog) dialog();
        legal.getListView().performItemClick(null, 0, 0);
        AppRun.waitUntil("web view", () -> main.getSupportFragmentManager().findFragmentByTag("webViewDialog") != null);
        assertEquals("file:///android_asset/privacy_policy.html",
                ((app.share.dialog.WebViewDialog) main.getSupportFragmentManager().findFragmentByTag("webViewDialog")).url);
    }

    /** Settings opens its screen with the preferences. */
    @Test
    public void settingsShowsPreferences() throws Exception {
        MainActivity main = AppRun.launch();
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_settings, 0);
        Intent intent = started(main);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        AppRun.waitUntil("preferences", () -> settings.getSupportFragmentManager().getFragments().size() > 0);
        androidx.preference.PreferenceFragmentCompat screen = (androidx.preference.PreferenceFragmentCompat) settings.getSupportFragmentManager().getFragments().get(0);
        assertNotNull(screen.getPreferenceScreen());
        assertTrue(screen.getPreferenceScreen().getPreferenceCount() > 0);
    }
}
