/*
 * Drives the settings, privacy, about and version-changed screens under Robolectric and checks
 * what each one shows or starts. Every test needs the content server, which is started once for
 * the class. Every test also depends on AppConfig's static fields, which the settings screen
 * writes and a launch through AppLaunchTest.launchToHome reads back from storage. The storage test
 * overwrites those statics before relaunching, so its asserts can only pass if the values come
 * from storage and not from memory.
 */
package com.app.wallpaper.greetings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.app.wallpaper.greetings.Activity.Activity_Home;
import com.app.wallpaper.greetings.Activity.Activity_Privacy;
import com.app.wallpaper.greetings.Activity.Activity_Settings;
import com.app.wallpaper.greetings.Activity.Activity_Updated;
import com.app.wallpaper.greetings.Activity.NavigationDrawerMain;

import common.AppConfig;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import support.ContentServerProcess;
import support.Looper;

/** The settings are stored and read back by the next launch; privacy, about and version-changed pages. */
@RunWith(RobolectricTestRunner.class)
public class SettingsPagesTest {

    /**
     * Runs once before any test in the class, so every screen built below finds the server already
     * up.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        ContentServerProcess.ensureStarted();
    }

    @Test
    public void switchAndSpinnersAreStoredAndReadBackByTheNextLaunch() throws Exception {
        Activity_Settings settings = Robolectric.buildActivity(Activity_Settings.class).setup().get();
        // On first launch, suggestions are on and the image size spinner sits at position 1.
        assertTrue(settings.suggestSwitch.isChecked());
        assertEquals(1, settings.imageSizeSpinner.getSelectedItemPosition());
        settings.suggestSwitch.performClick();
        settings.imageSizeSpinner.setSelection(0);
        settings.messageSizeSpinner.setSelection(0);
        // The spinner changes reach AppConfig only after queued work runs, so the test idles until
        // both sizes read Small.
        Looper.idleUntil(() -> "Small".equals(AppConfig.imageSize) && "Small".equals(AppConfig.messageSize));
        assertFalse(AppConfig.suggestEnabled);
        assertEquals("Turn OFF", settings.suggestStatus.getText().toString());
        // The off state is shown as "Turn OFF" in red.
        assertEquals(settings.getColor(R.color.md_red_500), settings.suggestStatus.getCurrentTextColor());

        // The statics are set to values that differ from the stored ones, so the asserts after the
        // relaunch prove the launch reloaded the stored choices.
        AppConfig.suggestEnabled = true;
        AppConfig.imageSize = AppConfig.messageSize = null;
        AppLaunchTest.launchToHome();
        assertFalse(AppConfig.suggestEnabled);
        assertEquals("Small", AppConfig.imageSize);
        assertEquals("Small", AppConfig.messageSize);
        // A fresh settings screen shows the stored values in its switch and both spinners.
        settings = Robolectric.buildActivity(Activity_Settings.class).setup().get();
        assertFalse(settings.suggestSwitch.isChecked());
        assertEquals(0, settings.imageSizeSpinner.getSelectedItemPosition());
        assertEquals(0, settings.messageSizeSpinner.getSelectedItemPosition());
    }

    @Test
    public void settingsRowsAndUp() {
        // The rate row opens this URL with ACTION_VIEW, so a known value is set before the screen
        // is built.
        AppConfig.marketUrl = "market://details?id=x";
        Activity_Settings settings = Robolectric.buildActivity(Activity_Settings.class).setup().get();
        // The privacy row shows a dialog instead of starting an activity.
        settings.privacyRow.performClick();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        settings.findViewById(R.id.r_layout).performClick();
        Intent rate = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW + " " + AppConfig.marketUrl, rate.getAction() + " " + rate.getData());
        settings.findViewById(R.id.c_layout).performClick();
        Intent mail = shadowOf(settings).getNextStartedActivity();
        // The contact row starts a bare mailto: with the app name as the subject.
        assertEquals(Intent.ACTION_SENDTO + " mailto:", mail.getAction() + " " + mail.getData());
        assertEquals(settings.getString(R.string.app_name), mail.getStringExtra(Intent.EXTRA_SUBJECT));
        // The home button finishes the screen.
        shadowOf(settings).clickMenuItem(android.R.id.home);
        assertTrue(settings.isFinishing());
    }

    @Test
    public void pagesShowTheirContent() throws Exception {
        Activity_Privacy privacy = Robolectric.buildActivity(Activity_Privacy.class).setup().get();
        // The privacy page loads the bundled privacy.html as data, and the test compares it
        // character for character with the asset.
        assertEquals(new String(privacy.getAssets().open("privacy.html").readAllBytes()), shadowOf(privacy.webView).getLastLoadDataWithBaseURL().data);

        // The about page is reached from home, through the gallery button and the drawer.
        Activity_Home home = AppLaunchTest.launchToHome();
        home.findViewById(R.id.galleryButton).performClick();
        NavigationDrawerMain main = Robolectric.buildActivity(NavigationDrawerMain.class, shadowOf(home).getNextStartedActivity()).setup().get();
        main.drawerFragment.selectItem(58);
        // The fragment is added by queued work, so the test idles until the tag can be found.
        Looper.idleUntil(() -> main.getFragmentManager().findFragmentByTag("fragment_about") != null);
        assertEquals("Version 1.0G", ((TextView) main.findViewById(R.id.version_name)).getText().toString());
        assertEquals("T-IdeaDesign", ((TextView) main.findViewById(R.id.cprt_only)).getText().toString());
        assertEquals("Primary: 0.0", ((TextView) main.findViewById(R.id.add_textview)).getText().toString());
        assertEquals("Secondary: 0.0", ((TextView) main.findViewById(R.id.add_textview2)).getText().toString());
        WebView disclaimer = main.findViewById(R.id.terms_conditions);
        // The disclaimer is loaded from disclaimer.html in the same way as the privacy page.
        assertEquals(new String(main.getAssets().open("disclaimer.html").readAllBytes()), shadowOf(disclaimer).getLastLoadDataWithBaseURL().data);

        // The first pass presses decline and the second presses back; both finish the screen and
        // move the task to the back.
        for (int press = 0; press < 2; press++) {
            Activity_Updated updated = Robolectric.buildActivity(Activity_Updated.class).setup().get();
            TextView decline = updated.findViewById(R.id.decline_button);
            assertEquals(updated.getString(R.string.updated_decline), decline.getText().toString());
            if (press == 0) decline.performClick(); else updated.onBackPressed();
            assertTrue(updated.isFinishing());
            assertTrue(shadowOf(updated).isTaskMovedToBack());
        }
    }
}
