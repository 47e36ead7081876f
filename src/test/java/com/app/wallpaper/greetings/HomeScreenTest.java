/*
 * Covers the splash screen's failure paths and the home screen reached through
 * AppLaunchTest.launchToHome. A splash failure is detected when the latest AlertDialog becomes a
 * new object. The user id written to default shared preferences on a failed launch must be the one
 * a later good launch keeps. Home's buttons, rows, preview and menu are each checked by the intent
 * they start and by the static AppConfig lists they leave in categoryList, selectedList and
 * suggestionList. Those lists are compared by identity, so the next screen works on Home's own
 * lists, not on copies.
 */
package com.app.wallpaper.greetings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.app.wallpaper.greetings.Activity.Activity_CategoryItem;
import com.app.wallpaper.greetings.Activity.Activity_Home;
import com.app.wallpaper.greetings.Activity.Activity_Settings;
import com.app.wallpaper.greetings.Activity.Activity_Splash;
import com.app.wallpaper.greetings.Activity.NavigationDrawerMain;
import com.app.wallpaper.greetings.Activity.SlideImageActivity;
import com.app.wallpaper.greetings.Activity.SlideMesgActivity;
import com.app.wallpaper.wall4k.Activity.Activity4KWallpaper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;

import adapters.SuggestAdapter;
import app.loader.LoadInfoTask;
import common.AppConfig;
import listeners.StepCallback;
import support.ContentServerProcess;
import support.Looper;

/** The splash's failure paths and user id, and what the home screen's buttons, rows, preview and menu open. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    /**
     * Runs once for the class; the down-server case stops this server and restarts it in a finally
     * block.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        ContentServerProcess.ensureStarted();
    }

    /** Each failure shows a message and no home; the user id made on the failed launch is the one a later launch keeps. */
    @Test
    public void splashFailuresTellTheUserAndTheUserIdIsKept() throws Exception {
        // A splash that is already finishing when it is created: only the message, no preferences, no load.
        ActivityController<Activity_Splash> finishing = Robolectric.buildActivity(Activity_Splash.class);
        // finish() is called before create(), so onCreate already sees isFinishing true.
        finishing.get().finish();
        Activity_Splash first = finishing.create().get();
        AlertDialog notReady = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The message shown is the myapp_version string.
        assertEquals(first.getString(R.string.myapp_version), shadowOf(notReady).getMessage().toString());
        assertNull(PreferenceManager.getDefaultSharedPreferences(first).getString("userid", null));
        assertTrue(first.findViewById(R.id.spl_layout).getVisibility() != View.VISIBLE);
        // Idling runs any posted work, so a null next activity also rules out a delayed start.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(shadowOf(first).getNextStartedActivity());

        // The content server is down.
        Activity_Splash splash;
        // The finally block restarts the server even if the wait fails, because the later cases
        // need it.
        try {
            ContentServerProcess.stop();
            splash = Robolectric.buildActivity(Activity_Splash.class).setup().get();
            // The failure dialog appears asynchronously, so the wait ends when the latest dialog
            // is no longer notReady.
            Looper.idleUntil(() -> ShadowAlertDialog.getLatestDialog() != notReady);
        } finally {
            ContentServerProcess.ensureStarted();
        }
        AlertDialog down = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(shadowOf(down).getMessage().toString().contains("could not load its content"));
        assertNull(shadowOf(splash).getNextStartedActivity());
        // The splash stays open behind the dialog instead of finishing.
        assertFalse(splash.isFinishing());
        // The id was created and stored during this failed launch; it is kept to compare after the
        // good launch.
        String userId = AppConfig.userId;
        assertEquals(userId, PreferenceManager.getDefaultSharedPreferences(splash).getString("userid", null));

        // The server answers JSON without the info keys (a category list).
        AppConfig.baseUrl = "https://primary-host.example/atv5.php?catlist&";
        // The task runs directly on the same splash with a StepCallback, so no new activity is
        // built; the new dialog is told apart from down, the previous one.
        new LoadInfoTask(splash, new StepCallback(splash, 2)).execute();
        Looper.idleUntil(() -> ShadowAlertDialog.getLatestDialog() != down);
        assertTrue(shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getMessage().toString().contains("could not load"));
        assertNull(shadowOf(splash).getNextStartedActivity());

        // A good launch must reuse the stored id, not create another.
        AppLaunchTest.launchToHome();
        assertEquals(userId, AppConfig.userId);
    }

    /** Each section button goes through openSection and MultiListener type 23 to the screen its name gives, with its list and suggestions. */
    @Test
    public void sectionButtonsOpenTheirScreens() throws Exception {
        Activity_Home home = AppLaunchTest.launchToHome();
        // Each case lists a button id and a content type ("P" or "M"), or, as an Integer, the 4K
        // pager position. For a section button it then gives the list handed to the item screen
        // and its suggestions. A null third entry means the button opens the gallery screen.
        Object[][] cases = {
                {R.id.btn_imgRec, "P", AppConfig.recentImages, AppConfig.recentSuggestions},
                {R.id.btn_msgRec, "M", AppConfig.recentMessages, home.itemList},
                {R.id.btn_imgHoliday, "P", AppConfig.holidayImages, AppConfig.holidaySuggestions},
                {R.id.btn_mesgHoliday, "M", AppConfig.festivalMessages, home.itemList},
                {R.id.btn_lifestyle, "P", AppConfig.lifestyleImages, AppConfig.lifestyleSuggestions},
                {R.id.btn_imgRecGM, "P", AppConfig.recentGmImages, AppConfig.recentGmSuggestions},
                {R.id.btn_imgRecGA, "P", AppConfig.recentGaImages, AppConfig.recentGaSuggestions},
                {R.id.btn_imgRecGE, "P", AppConfig.recentGeImages, AppConfig.recentGeSuggestions},
                {R.id.btn_imgRecGN, "P", AppConfig.recentGnImages, AppConfig.recentGnSuggestions},
                {R.id.galleryButton, "P", null}, {R.id.photoButton, "P", null},
                {R.id.messageGalleryButton, "M", null}, {R.id.recMesgButton, "M", null},
                {R.id.btn_live, 0, null}, {R.id.liveWallButton, 0, null}, {R.id.recGalleryButton, 1, null}, {R.id.recWallButton, 1, null}};
        for (Object[] c : cases) {
            // contentType is cleared before each click, so the assertion proves this click set it.
            AppConfig.contentType = null;
            home.findViewById((Integer) c[0]).performClick();
            Intent next = shadowOf(home).getNextStartedActivity();
            // The button's resource entry name labels each failing assertion.
            String button = home.getResources().getResourceEntryName((Integer) c[0]);
            if (c[1] instanceof Integer) {
                assertEquals(button, Activity4KWallpaper.class.getName(), next.getComponent().getClassName());
                // Integer cases compare with the viewpager_pos extra: 0 for the two live buttons,
                // 1 for the two recent ones.
                assertEquals(button, c[1], next.getIntExtra("viewpager_pos", -1));
            } else if (c[2] == null) {
                // Gallery buttons start NavigationDrawerMain and leave only the content type,
                // which that screen reads when created.
                assertEquals(button, NavigationDrawerMain.class.getName(), next.getComponent().getClassName());
                assertEquals(button, c[1], AppConfig.contentType);
            } else {
                assertEquals(button, Activity_CategoryItem.class.getName(), next.getComponent().getClassName());
                // Section lists are handed over, not loaded, so IS_CATITEM must be false.
                assertFalse(next.getBooleanExtra("IS_CATITEM", true));
                assertEquals(button, c[1], AppConfig.contentType);
                // Identity checks: the item screen and its suggestions use these exact AppConfig
                // lists.
                assertSame(button, c[2], AppConfig.categoryList);
                assertSame(button, c[3], AppConfig.suggestionList);
            }
        }
    }

    /** Row taps open the slide at that item with that row's list; the today preview, once loaded, opens the "today" slide; menu and back. */
    @Test
    public void rowsPreviewMenuAndBack() throws Exception {
        Activity_Home home = AppLaunchTest.launchToHome();
        View preview = home.findViewById(R.id.preview_1);
        // The preview is disabled until its content has loaded, so waiting on isEnabled also means
        // the progress bar must be gone.
        Looper.idleUntil(preview::isEnabled);
        assertEquals(View.GONE, home.previewProgressBar.getVisibility());
        // Each tap lists the view to click, the slide class, the list it must select and the
        // expected position; the preview always opens at 0.
        Object[][] taps = {{home.holidayRecyclerView, SlideImageActivity.class, AppConfig.holidayImages, 1},
                {home.recentMessageRecyclerView, SlideMesgActivity.class, AppConfig.recentMessages, 1},
                {preview, SlideImageActivity.class, AppConfig.todayImages, 0}};
        for (Object[] t : taps) {
            // Row lists click the holder at adapter position 1; the preview is clicked itself.
            View view = t[0] instanceof RecyclerView ? ((RecyclerView) t[0]).findViewHolderForAdapterPosition(1).itemView : preview;
            view.performClick();
            Intent next = shadowOf(home).getNextStartedActivity();
            assertEquals(((Class<?>) t[1]).getName(), next.getComponent().getClassName());
            assertEquals(t[3], next.getIntExtra("POSITION_ID", -1));
            assertSame(t[2], AppConfig.selectedList);
        }

        shadowOf(home).clickMenuItem(R.id.action_share);
        Intent share = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The store link must follow a newline, so it sits on its own line in the shared text.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("\n" + AppConfig.storeUrl));
        shadowOf(home).clickMenuItem(R.id.action_settings);
        assertEquals(Activity_Settings.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        shadowOf(home).clickMenuItem(R.id.action_exit);
        AlertDialog exit = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        // The exit dialog is dismissed so the dialog from back can be told apart from it.
        exit.dismiss();
        home.onBackPressed();
        AlertDialog back = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertNotSame(exit, back);
        assertTrue(back.isShowing());
        assertEquals("Exit", shadowOf(back).getTitle().toString());
        // Back only asks; the home screen is not finishing while the dialog shows.
        assertFalse(home.isFinishing());
    }

    /** The four greeting-time rows show their lists, and a tap opens the image slide at that item with that list. */
    @Test
    public void greetingTimeRowsShowTheirLists() throws Exception {
        Activity_Home home = AppLaunchTest.launchToHome();
        // Rows and lists are in matching order, so index 2 pairs recommendedRecyclerViewTwo with
        // recentGeImages.
        RecyclerView[] rows = {home.recommendedRecyclerView, home.recommendedRecyclerViewOne, home.recommendedRecyclerViewTwo, home.recommendedRecyclerViewThree};
        ArrayList<?>[] lists = {AppConfig.recentGmImages, AppConfig.recentGaImages, AppConfig.recentGeImages, AppConfig.recentGnImages};
        for (int i = 0; i < rows.length; i++) {
            // Each row must be shown and hold exactly as many items as its list.
            assertTrue(AppLaunchTest.isShown(rows[i]));
            assertEquals(lists[i].size(), rows[i].getAdapter().getItemCount());
        }
        // A tap on the third row checks the row-to-list pairing through selectedList.
        rows[2].findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(SlideImageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("POSITION_ID", -1));
        assertSame(AppConfig.recentGeImages, AppConfig.selectedList);
    }

    /** An image slide from a Home row shows that row's suggestions and a tap opens one; the setting off hides the row. */
    @Test
    public void imageSlideShowsTheRowsSuggestions() throws Exception {
        Activity_Home home = AppLaunchTest.launchToHome();
        // The holiday row's item 0 opens the slide whose intent is replayed below.
        home.holidayRecyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent slideIntent = shadowOf(home).getNextStartedActivity();
        SlideImageActivity slide = Robolectric.buildActivity(SlideImageActivity.class, slideIntent).setup().get();
        // Idling lets the slide bind its suggestion row before it is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        RecyclerView row = slide.findViewById(R.id.recyclerview);
        assertEquals(View.VISIBLE, row.getVisibility());
        // The slide's suggestions are the holiday suggestions Home set, by identity.
        assertSame(AppConfig.holidaySuggestions, ((SuggestAdapter) row.getAdapter()).items);
        row.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent next = shadowOf(slide).getNextStartedActivity();
        assertEquals(SlideImageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("POSITION_ID", -1));
        // A suggestion tap makes the suggestions the selected list, so the next slide pages
        // through them.
        assertSame(AppConfig.holidaySuggestions, AppConfig.selectedList);

        // suggestEnabled is static, so the finally block restores it for later tests.
        AppConfig.suggestEnabled = false;
        try {
            slide = Robolectric.buildActivity(SlideImageActivity.class, slideIntent).setup().get();
            assertEquals(View.GONE, slide.findViewById(R.id.recyclerview).getVisibility());
        } finally {
            AppConfig.suggestEnabled = true;
        }
    }
}
