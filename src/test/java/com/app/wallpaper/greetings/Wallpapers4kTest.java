/*
 * Drives the 4K wallpaper screen under Robolectric against the local content server, which is
 * started once for the class before any test runs. Before each test, the shared AppConfig state is
 * reset: the base URL points at the primary host, the 4K list is emptied and its loaded flag is
 * cleared. After each test, urlQuery is restored, because one test appends to it. The tests check
 * the progress, empty and list views of the screen's first fragment, and check that tapping the
 * second item of three lists starts SetAsWallpaperActivity with that item's URL and name.
 */
package com.app.wallpaper.greetings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.app.wallpaper.greetings.Activity.Activity_Home;
import com.app.wallpaper.greetings.Activity.SetAsWallpaperActivity;
import com.app.wallpaper.wall4k.Activity.Activity4KWallpaper;

import common.AppConfig;

import java.util.ArrayList;
import java.util.List;

import media.ImageItem;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import support.ContentServerProcess;
import support.Looper;
import wallpapers.Wallpapers4kFragment;

/** Home's 4K button opens the list loaded from the server; a wallpaper tap opens SetAsWallpaperActivity. */
@RunWith(RobolectricTestRunner.class)
public class Wallpapers4kTest {
    /**
     * Captured when the class loads, so restore() can undo the suffixes that the failure test
     * appends to the shared urlQuery.
     */
    static final String QUERY = AppConfig.urlQuery;

    @BeforeClass
    public static void startServer() throws Exception {
        // Must come before any activity is built, because each screen loads its data from this
        // server.
        ContentServerProcess.ensureStarted();
    }

    @Before
    public void reset() {
        // These AppConfig fields are static and outlive a test, so a list or flag left behind by
        // one test would change what the next screen loads.
        AppConfig.baseUrl = "https://primary-host.example";
        AppConfig.wallpapers4k.clear();
        AppConfig.wallpapers4kLoaded = false;
    }

    @After
    public void restore() {
        AppConfig.urlQuery = QUERY;
    }

    @Test
    public void homeButtonOpensLoadedListAndReloadAddsNoDuplicates() throws Exception {
        Activity_Home home = AppLaunchTest.launchToHome();
        home.findViewById(R.id.recGalleryButton).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        // The Home button must start the 4K screen with viewpager_pos 1, and that same intent
        // builds the screen in both runs below.
        assertEquals(1, intent.getIntExtra("viewpager_pos", -1));
        for (int run = 0; run < 2; run++) {
            // The second run loads over the list already there (as a screen recreated mid-load does).
            AppConfig.wallpapers4kLoaded = false;
            List<Runnable> held = new ArrayList<>();
            // Holds AsyncTask work in a list instead of running it, so the screen can be checked
            // while its load is still pending.
            ShadowPausedAsyncTask.overrideExecutor(held::add);
            Activity4KWallpaper screen = Robolectric.buildActivity(Activity4KWallpaper.class, intent).setup().get();
            Wallpapers4kFragment page = (Wallpapers4kFragment) screen.getSupportFragmentManager().getFragments().get(0);
            // Until the held work runs, only the progress view is expected to show.
            assertEquals(View.VISIBLE, page.progressView.getVisibility());
            held.forEach(Runnable::run);
            // Idling the main looper delivers whatever the finished load posted back, and the
            // adapter only appears once the list has been filled.
            Looper.idleUntil(() -> page.listView.getAdapter() != null);
            assertEquals(View.GONE, page.progressView.getVisibility());
            assertEquals(View.GONE, page.emptyView.getVisibility());
            // The server lists five 4K wallpapers, so the second run also seeing 5 shows that
            // reloading does not append to the list kept in AppConfig.
            assertEquals(5, page.listView.getAdapter().getItemCount());
        }
    }

    @Test
    public void failedAndEmptyLoadsShowTheEmptyView() throws Exception {
        // "&fail=1" makes the server answer 500, while "&empty" makes it return an empty 4K list,
        // so both cases must end on the empty view.
        for (String query : new String[]{"&fail=1", "&empty"}) {
            AppConfig.urlQuery = QUERY + query;
            Activity4KWallpaper screen = Robolectric.buildActivity(Activity4KWallpaper.class).setup().get();
            Wallpapers4kFragment page = (Wallpapers4kFragment) screen.getSupportFragmentManager().getFragments().get(0);
            Looper.idleUntil(() -> page.emptyView.getVisibility() == View.VISIBLE);
            assertEquals(query, View.GONE, page.progressView.getVisibility());
            assertNull(page.listView.getAdapter());
            // Only the empty answer counts as loaded, so a failed load must leave
            // wallpapers4kLoaded false.
            assertEquals(query.equals("&empty"), AppConfig.wallpapers4kLoaded);
        }
    }

    @Test
    public void wallpaperTapsOpenSetAsWallpaper() throws Exception {
        // Home is launched because two of the three checked lists are its photo and live lists.
        Activity_Home home = AppLaunchTest.launchToHome();
        Activity4KWallpaper screen = Robolectric.buildActivity(Activity4KWallpaper.class).setup().get();
        Wallpapers4kFragment page = (Wallpapers4kFragment) screen.getSupportFragmentManager().getFragments().get(0);
        Looper.idleUntil(() -> page.listView.getAdapter() != null);
        // Each case holds the activity expected to start the next screen, the list to tap and the
        // AppConfig list behind it, and every case uses position 1.
        Object[][] cases = {{screen, page.listView, AppConfig.wallpapers4k}, {home, home.photoRecyclerView, AppConfig.photoWallpapers},
                {home, home.liveRecyclerView, AppConfig.liveWallpapers}};
        for (Object[] c : cases) {
            RecyclerView list = (RecyclerView) c[1];
            // A view holder only exists once the RecyclerView has laid out that row.
            Looper.idleUntil(() -> list.findViewHolderForAdapterPosition(1) != null);
            list.findViewHolderForAdapterPosition(1).itemView.performClick();
            // Takes the intent off the activity's queue, so each case reads the intent its own tap
            // started.
            Intent next = shadowOf((Activity) c[0]).getNextStartedActivity();
            ImageItem item = (ImageItem) ((List) c[2]).get(1);
            assertEquals(SetAsWallpaperActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(item.imageUrl, next.getStringExtra("WALL_URL"));
            assertEquals(item.imageName, next.getStringExtra("WALL_NAME"));
        }
    }
}
