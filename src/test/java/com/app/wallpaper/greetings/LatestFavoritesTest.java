/*
 * Checks the drawer's Latest grid and Favorites screen in NavigationDrawerMain, which openGallery
 * opens before every test from Home's gallery button. Latest lists the current content type's
 * items followed by extras. Some items are locked behind a rewarded ad. The tests control that ad
 * through RewardedAd.setTestAd and AdManager.rewardedAd, which are reset around each test, and
 * read unlocks from AppConfig.rewardedItems. Favorites are stored through the image slide's menu
 * and read back by FavoriteFragment, whose FavoriteManager is open while Favorites is shown and
 * the activity is resumed.
 */
package com.app.wallpaper.greetings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.app.wallpaper.greetings.Activity.Activity_Home;
import com.app.wallpaper.greetings.Activity.NavigationDrawerMain;
import com.app.wallpaper.greetings.Activity.SlideImageActivity;
import com.google.android.gms.ads.rewarded.RewardedAd;

import common.AdManager;
import common.AppConfig;

import java.util.ArrayList;

import model.PendingItem;
import model.WallpaperItem;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import storage.FavoriteManager;

import support.ContentServerProcess;
import support.Looper;

import ui.fragment.FavoriteFragment;
import ui.fragment.LatestFragment;

/** The drawer's Latest grid (taps, locked items, the rewarded ad) and the favorites. */
@RunWith(RobolectricTestRunner.class)
public class LatestFavoritesTest {
    /**
     * The controller is kept so tests can pause and resume the same activity.
     */
    private ActivityController<NavigationDrawerMain> main;
    private NavigationDrawerMain m;

    @BeforeClass
    public static void startServer() throws Exception {
        ContentServerProcess.ensureStarted();
    }

    /** Home's photo gallery button opens the drawer screen. */
    @Before
    public void openGallery() throws Exception {
        // Rewarded state is static, so the ad and the unlock list are cleared before each test.
        AdManager.rewardedAd = null;
        AppConfig.rewardedItems.clear();
        AppConfig.keepRewardedItems = true;
        Activity_Home home = AppLaunchTest.launchToHome();
        home.findViewById(R.id.galleryButton).performClick();
        main = Robolectric.buildActivity(NavigationDrawerMain.class, shadowOf(home).getNextStartedActivity()).setup();
        m = main.get();
    }

    @After
    public void noAd() {
        // The test ad is static; clearing it keeps a later test from receiving an ad it did not
        // set.
        RewardedAd.setTestAd(null);
        AdManager.rewardedAd = null;
    }

    @Test
    public void latestListsNewestThenExtrasAndTapOpensSlide() throws Exception {
        m.drawerFragment.selectItem(0);
        Looper.idleUntil(() -> true);
        LatestFragment latest = (LatestFragment) m.currentFragment;
        // assertEquals on lists compares element by element, so gallery images must come first and
        // then the common suggestions, in this order.
        ArrayList expected = new ArrayList(AppConfig.galleryImages);
        expected.addAll(AppConfig.commonSuggestions);
        assertEquals(expected, latest.adapter.items);
        // In picture mode the grid uses photoColumns spans.
        assertEquals(AppConfig.photoColumns, latest.layoutManager.getSpanCount());
        latest.recyclerView.findViewHolderForAdapterPosition(3).itemView.performClick();
        Intent slide = shadowOf(m).getNextStartedActivity();
        assertEquals(SlideImageActivity.class.getName(), slide.getComponent().getClassName());
        assertEquals(3, slide.getIntExtra("POSITION_ID", -1));
        // The slide gets the combined list, so paging can run past the newest items into the
        // extras.
        assertEquals(expected, AppConfig.selectedList);

        // A category's MESSAGE tab switches the type: Latest then lists messages in their columns.
        m.drawerFragment.selectItem(1);
        Looper.idleUntil(() -> true);
        m.tabLayout.getTabAt(1).select();
        Looper.idleUntil(() -> true);
        m.drawerFragment.selectItem(0);
        Looper.idleUntil(() -> true);
        latest = (LatestFragment) m.currentFragment;
        expected = new ArrayList(AppConfig.messages);
        expected.addAll(AppConfig.recentMessages);
        assertEquals(expected, latest.adapter.items);
        assertEquals(AppConfig.messageColumns, latest.layoutManager.getSpanCount());
    }

    @Test
    public void lockedItemOpensOnlyAfterTheReward() throws Exception {
        m.drawerFragment.selectItem(0);
        Looper.idleUntil(() -> true);
        LatestFragment latest = (LatestFragment) m.currentFragment;
        // Grid position 1 is galleryImages index 1, since gallery images come first in the grid.
        WallpaperItem locked = (WallpaperItem) AppConfig.galleryImages.get(1);
        View row = latest.recyclerView.findViewHolderForAdapterPosition(1).itemView;
        assertEquals(View.VISIBLE, row.findViewById(R.id.item_latest_lock).getVisibility());

        // No ad fills: the user is told so and nothing opens.
        row.performClick();
        assertEquals("No ad is ready", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(m).getNextStartedActivity());
        // A refused ad records no unlock.
        assertTrue(AppConfig.rewardedItems.isEmpty());

        // An ad closed before its reward opens nothing either.
        RewardedAd early = new RewardedAd(null);
        RewardedAd.setTestAd(early);
        // The test ad is preloaded into the manager before the click that shows it.
        latest.adManager.preloadRewarded();
        row.performClick();
        // The ad was shown once, yet no activity started.
        assertEquals(1, early.getShowCount());
        assertNull(shadowOf(m).getNextStartedActivity());

        // A watched ad: the reward opens the item and records it as unlocked.
        RewardedAd watched = new RewardedAd();
        RewardedAd.setTestAd(watched);
        // The earlier ad is cleared from AdManager before the watched one is preloaded.
        AdManager.rewardedAd = null;
        latest.adManager.preloadRewarded();
        row.performClick();
        assertEquals(1, watched.getShowCount());
        Intent slide = shadowOf(m).getNextStartedActivity();
        assertEquals(1, slide.getIntExtra("POSITION_ID", -1));
        // The unlock is stored as a PendingItem of image and thumb URLs; contains relies on
        // PendingItem equality.
        assertTrue(AppConfig.rewardedItems.contains(new PendingItem(locked.imageUrl, locked.thumbUrl)));

        // Unlocked, it opens at once without another ad and shows no lock.
        row.performClick();
        assertEquals(1, shadowOf(m).getNextStartedActivity().getIntExtra("POSITION_ID", -1));
        // The count staying at 1 proves the unlocked item opened with no second ad.
        assertEquals(1, watched.getShowCount());
        main.pause().resume();
        Looper.idleUntil(() -> true);
        // After pause and resume the holder is fetched again before its lock icon is read.
        row = latest.recyclerView.findViewHolderForAdapterPosition(1).itemView;
        assertEquals(View.GONE, row.findViewById(R.id.item_latest_lock).getVisibility());
    }

    @Test
    public void favoriteIsStoredThenListedAndOpened() throws Exception {
        // Row 59 is Favorites; on a clean start it is empty and shows emptyView with the manager
        // open.
        m.drawerFragment.selectItem(59);
        Looper.idleUntil(() -> true);
        FavoriteFragment fav = (FavoriteFragment) m.currentFragment;
        assertEquals(0, fav.recyclerView.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, fav.emptyView.getVisibility());
        assertFalse(FavoriteManager.instance.closed);

        // Latest's tap opens the image slide, whose favorite action stores the shown item.
        m.drawerFragment.selectItem(0);
        Looper.idleUntil(() -> true);
        // Leaving Favorites for Latest closes the manager.
        assertTrue(FavoriteManager.instance.closed);
        LatestFragment latest = (LatestFragment) m.currentFragment;
        // Position 2 in Latest is galleryImages index 2, which the final check expects as the
        // stored favorite.
        latest.recyclerView.findViewHolderForAdapterPosition(2).itemView.performClick();
        SlideImageActivity slide = Robolectric.buildActivity(SlideImageActivity.class,
                shadowOf(m).getNextStartedActivity()).setup().get();
        shadowOf(slide).clickMenuItem(R.id.action_slide_favorite);
        assertEquals("Added to favorites", ShadowToast.getTextOfLatestToast());

        m.drawerFragment.selectItem(59);
        Looper.idleUntil(() -> true);
        fav = (FavoriteFragment) m.currentFragment;
        assertEquals(1, fav.recyclerView.getAdapter().getItemCount());
        // With items the empty view turns INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, fav.emptyView.getVisibility());
        main.pause();
        // Pausing closes the manager, and resuming opens it again.
        assertTrue(FavoriteManager.instance.closed);
        main.resume();
        Looper.idleUntil(() -> true);
        assertFalse(FavoriteManager.instance.closed);

        fav.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = shadowOf(m).getNextStartedActivity();
        assertEquals(SlideImageActivity.class.getName(), open.getComponent().getClassName());
        slide = Robolectric.buildActivity(SlideImageActivity.class, open).setup().get();
        // The reopened slide's current page must be the stored favorite.
        WallpaperItem shown = (WallpaperItem) slide.items.get(slide.viewPager.getCurrentItem());
        assertEquals(((WallpaperItem) AppConfig.galleryImages.get(2)).imageUrl, shown.imageUrl);
    }
}
