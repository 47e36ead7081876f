/*
 * Launches the app under Robolectric against a content server, follows the splash screen to
 * Activity_Home, and checks that all twelve listed home rows are shown with adapters. launchToHome
 * idles the looper until the splash has started its next activity, then builds Home from that
 * intent. The test prints each shown row's resource name and item count before asserting.
 */
package com.app.wallpaper.greetings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.wallpaper.greetings.Activity.Activity_Home;
import com.app.wallpaper.greetings.Activity.Activity_Splash;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.atomic.AtomicReference;

import support.ContentServerProcess;
import support.Looper;

/** The launcher activity starts against the content server and Activity_Home shows rows filled from it. */
@RunWith(RobolectricTestRunner.class)
public class AppLaunchTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // @BeforeClass runs this once before the class's tests, so the server is up before any
        // activity is launched.
        ContentServerProcess.ensureStarted();
    }

    /** Follows the splash until it starts Activity_Home, then starts that intent. */
    public static Activity_Home launchToHome() throws InterruptedException {
        ActivityController<Activity_Splash> splash = Robolectric.buildActivity(Activity_Splash.class).setup();
        AtomicReference<Intent> next = new AtomicReference<>();
        Looper.idleUntil(() -> {
            // getNextStartedActivity consumes the intent it returns, and compareAndSet only fills
            // an empty reference, so later polls returning null can't clear the first intent
            // found.
            next.compareAndSet(null, shadowOf(splash.get()).getNextStartedActivity());
            return next.get() != null;
        });
        assertEquals(Activity_Home.class.getName(), next.get().getComponent().getClassName());
        assertTrue(splash.get().isFinishing());
        // Building Home from the captured intent keeps any extras the splash put into it.
        return Robolectric.buildActivity(Activity_Home.class, next.get()).setup().get();
    }

    @Test
    public void launchReachesHomeWithRowsFromTheServer() throws Exception {
        Activity_Home home = launchToHome();
        StringBuilder screen = new StringBuilder("Activity_Home shows:\n");
        TextView today = home.findViewById(R.id.today_text);
        screen.append("  today: ").append(today.getText()).append('\n');
        int rows = 0;
        for (RecyclerView row : new RecyclerView[]{home.galleryRecyclerView, home.recentGalleryRecyclerView, home.holidayRecyclerView,
                home.recommendedRecyclerView, home.recommendedRecyclerViewOne, home.recommendedRecyclerViewTwo, home.recommendedRecyclerViewThree,
                home.messageRecyclerView, home.recentMessageRecyclerView, home.messageFestRecyclerView, home.photoRecyclerView, home.liveRecyclerView}) {
            // A row counts only when it and every ancestor are VISIBLE and it has an adapter.
            if (isShown(row) && row.getAdapter() != null) {
                rows++;
                screen.append("  ").append(home.getResources().getResourceEntryName(row.getId())).append(": ")
                        .append(row.getAdapter().getItemCount()).append(" items\n");
            }
        }
        System.out.print(screen);
        assertNotNull(today.getText());
        // Twelve is the length of the array above, so every row must be shown.
        assertEquals(12, rows);
    }


    static boolean isShown(View view) {
        // The walk climbs parents while they are Views; the first non-View parent ends it.
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.getVisibility() != View.VISIBLE) {
                return false;
            }
        }
        return true;
    }
}
