/*
 * Exercises NavigationDrawerMain, the gallery screen. It checks the drawer and the rows that swap
 * fragments or start activities, and the rate row's choice between two store links. It also checks
 * the content-type tabs, the options menu, the back dialog and the drawer that opens on a first
 * run. State passes through static AppConfig fields, which homeLeftThis sets before each test, and
 * through default shared preferences. Robolectric draws no frames, so settle advances drawer
 * slides by hand. tap scrolls to a row, clicks it and settles, so drawer assertions see the final
 * open or closed state.
 */
package com.app.wallpaper.greetings;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;
import androidx.drawerlayout.widget.DrawerLayout;

import com.app.wallpaper.greetings.Activity.*;
import com.app.wallpaper.wall4k.Activity.Activity4KWallpaper;

import common.AppConfig;
import java.time.Duration;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import support.ContentServerProcess;
import ui.fragment.*;

/** The gallery screen (NavigationDrawerMain): drawer, tabs, menu, back. */
@RunWith(RobolectricTestRunner.class)
public class GalleryScreenTest {

    /**
     * Runs once for the class; the drawer's category pages load from this server.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        ContentServerProcess.ensureStarted();
    }

    @Before
    public void homeLeftThis() {
        // As a launch and Home's gallery button leave it.
        AppConfig.baseUrl = "https://primary-host.example";
        // The rate row picks between marketUrl and storeUrl, so both are set; categoryId is
        // cleared so no earlier test's value leaks in.
        AppConfig.marketUrl = "market://details?id=com.example.eveningnotes";
        AppConfig.storeUrl = "https://play.google.com/store/apps/details?id=com.example.eveningnotes";
        AppConfig.contentType = "P";
        AppConfig.categoryId = null;
    }

    /** Runs the drawer's slide (no frames are drawn here) to its end. */
    private static void settle(NavigationDrawerMain m) {
        // 40 steps of 20 ms give 800 ms of looper time; each computeScroll moves the
        // DrawerLayout's slide one step, which without drawing would never happen.
        for (int i = 0; i < 40; i++) {
            m.drawerFragment.mDrawerLayout.computeScroll();
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    private static RecyclerView.ViewHolder tap(NavigationDrawerMain m, int row) {
        // RecyclerView binds only rows near the visible area and findViewHolderForAdapterPosition
        // returns null for an unbound row, so the list is scrolled and idled first.
        RecyclerView list = m.drawerFragment.mDrawerListView;
        list.scrollToPosition(row);
        shadowOf(getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        settle(m);
        // The holder is looked up again after settling, and callers read its background to check
        // the selected highlight.
        return list.findViewHolderForAdapterPosition(row);
    }

    @Test
    public void galleryButtonOpensDrawerWhoseRowsLeadToScreens() throws Exception {
        Activity_Home home = AppLaunchTest.launchToHome();
        home.findViewById(R.id.galleryButton).performClick();
        // Home's started intent is replayed so the drawer screen gets the extras Home put in it.
        NavigationDrawerMain m = Robolectric.buildActivity(NavigationDrawerMain.class, shadowOf(home).getNextStartedActivity()).setup().get();
        settle(m);
        DrawerLayout drawer = m.drawerFragment.mDrawerLayout;
        // On a first run the drawer starts open, hence the settle before this check.
        assertTrue(drawer.isDrawerOpen(m.drawerFragment.mDrawerView));
        // 61 rows; the last, index 60, is the rate row tapped in
        // rateRowOpensMarketLinkElseStoreLink.
        assertEquals(61, m.drawerFragment.mDrawerListView.getAdapter().getItemCount());
        assertEquals("1", ((CategoryFragment) m.currentFragment).pageNumber);

        // Each pair is a row index and either the fragment class it must show, the activity class
        // it must start, or, as a String, the page number a CategoryFragment must open.
        Object[][] rows = {{0, LatestFragment.class}, {7, "7"}, {55, "55"}, {58, AboutFragment.class},
                {59, FavoriteFragment.class}, {56, Activity_Settings.class}, {57, Activity_Privacy.class}};
        for (Object[] row : rows) {
            // Every tap closes the drawer, so it is opened and settled again before each row.
            drawer.openDrawer(m.drawerFragment.mDrawerView);
            settle(m);
            RecyclerView.ViewHolder h = tap(m, (Integer) row[0]);
            assertFalse(drawer.isDrawerOpen(m.drawerFragment.mDrawerView));
            // The cast requires the highlight to be a ColorDrawable; its color must be
            // ui_nav_selected.
            assertEquals(m.getColor(R.color.ui_nav_selected), ((ColorDrawable) h.itemView.getBackground()).getColor());
            if (row[1] instanceof String) {
                CategoryFragment f = (CategoryFragment) m.currentFragment;
                assertEquals(row[1], f.pageNumber);
                // contentType 0 matches the "P" type set before the test.
                assertEquals(0, f.contentType);
            } else if (row[1] == Activity_Settings.class || row[1] == Activity_Privacy.class) {
                assertEquals(((Class) row[1]).getName(), shadowOf(m).getNextStartedActivity().getComponent().getClassName());
            } else {
                assertEquals(row[1], m.currentFragment.getClass());
            }
        }
    }

    @Test
    public void rateRowOpensMarketLinkElseStoreLink() {
        NavigationDrawerMain m = Robolectric.buildActivity(NavigationDrawerMain.class).setup().get();
        // With checkActivities true, startActivity fails for an intent no activity resolves, so a
        // link can only be started once a ResolveInfo is registered for it.
        shadowOf(m.getApplication()).checkActivities(true);
        // First only storeUrl resolves, so the tap must use it; the store entry stays registered
        // when marketUrl is added, and the second tap must then prefer the market link.
        for (String link : new String[]{AppConfig.storeUrl, AppConfig.marketUrl}) {
            ResolveInfo store = new ResolveInfo();
            store.activityInfo = new ActivityInfo();
            shadowOf(m.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(link)), store);
            tap(m, 60);
            assertEquals(link, shadowOf(m).getNextStartedActivity().getDataString());
        }
    }

    @Test
    public void tabsSwitchCategoryTypeAndWallpaperOpens4K() {
        ActivityController<NavigationDrawerMain> c = Robolectric.buildActivity(NavigationDrawerMain.class).setup();
        NavigationDrawerMain m = c.get();
        // Tabs need a category page on screen; row 7 opens page "7".
        tap(m, 7);
        // The order 1, 0, 1 checks both directions and that page 7 survives each switch, with tab
        // 0 giving "P" and tab 1 giving "M".
        for (int tab : new int[]{1, 0, 1}) {
            m.tabLayout.getTabAt(tab).select();
            shadowOf(getMainLooper()).idle();
            CategoryFragment f = (CategoryFragment) m.currentFragment;
            assertEquals(tab == 0 ? "P" : "M", AppConfig.contentType);
            assertEquals("7", f.pageNumber);
            assertEquals(tab, f.contentType);
        }
        // Tab 2 starts the 4K wallpaper screen instead of swapping the fragment.
        m.tabLayout.getTabAt(2).select();
        assertEquals(Activity4KWallpaper.class.getName(), shadowOf(m).getNextStartedActivity().getComponent().getClassName());
        // After pause and resume the selection is back on tab 1, the last content tab, not on tab
        // 2.
        c.pause().resume();
        assertEquals(1, m.tabLayout.getSelectedTabPosition());
        AppConfig.contentType = "M"; // as Home's message gallery button leaves it
        // A new screen reads AppConfig.contentType when created, so "M" yields contentType 1 and
        // tab 1 from the start.
        m = Robolectric.buildActivity(NavigationDrawerMain.class).setup().get();
        assertEquals(1, ((CategoryFragment) m.currentFragment).contentType);
        assertEquals(1, m.tabLayout.getSelectedTabPosition());
    }

    @Test
    public void menuShareSettingsQuitAndBack() {
        NavigationDrawerMain m = Robolectric.buildActivity(NavigationDrawerMain.class).setup().get();
        // On a category page the menu shows quit and hides rate.
        tap(m, 3);
        assertTrue(shadowOf(m).getOptionsMenu().findItem(R.id.menu_item_quit).isVisible());
        assertFalse(shadowOf(m).getOptionsMenu().findItem(R.id.menu_item_rate_it).isVisible());
        shadowOf(m).clickMenuItem(R.id.menu_item_share);
        // Share starts a chooser whose wrapped intent sits under EXTRA_INTENT.
        Intent share = shadowOf(m).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(AppConfig.storeUrl));
        shadowOf(m).clickMenuItem(R.id.navigation_settings);
        assertEquals(Activity_Settings.class.getName(), shadowOf(m).getNextStartedActivity().getComponent().getClassName());
        m.onBackPressed();
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        // The negative button must dismiss the dialog and leave the activity running.
        exit.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(exit.isShowing() || m.isFinishing());
        shadowOf(m).clickMenuItem(R.id.menu_item_quit);
        // Quit must show a new dialog rather than reshow the dismissed one.
        assertNotSame(exit, ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void drawerOpensOnFirstRunUntilTheUserOpensIt() {
        // Shared preferences start empty for each test, so the first-run drawer is open.
        NavigationDrawerMain m = Robolectric.buildActivity(NavigationDrawerMain.class).setup().get();
        assertTrue(m.drawerFragment.mDrawerLayout.isDrawerOpen(m.drawerFragment.mDrawerView));
        tap(m, 3);
        // The drawer toggle is found by type among the toolbar's children and clicked.
        for (int i = 0; i < m.toolbar.getChildCount(); i++) {
            if (m.toolbar.getChildAt(i) instanceof ImageButton) m.toolbar.getChildAt(i).performClick();
        }
        settle(m);
        // The stored flag is what the next launch reads: with it true, the new screen starts with
        // the drawer closed.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(m).getBoolean("navigation_drawer_learned", false));
        NavigationDrawerMain again = Robolectric.buildActivity(NavigationDrawerMain.class).setup().get();
        assertFalse(again.drawerFragment.mDrawerLayout.isDrawerOpen(again.drawerFragment.mDrawerView));
    }
}
