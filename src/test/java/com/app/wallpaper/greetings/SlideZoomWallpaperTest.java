/*
 * Covers the message and image slide screens, the pinch zoom screen and setting the device
 * wallpaper, driving each one through menu items, clicks and synthetic touch events under
 * Robolectric. Data reaches the screens through AppConfig statics: selectedList feeds the slides
 * and suggestItems feeds the suggestion row. setUp resets these before each test, together with
 * the flags the screens read. The content server, started once for the class, serves the image and
 * wallpaper URLs. Each screen is built only after the statics are set, because an empty list makes
 * the screen finish while it is being created.
 */
package com.app.wallpaper.greetings;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.wallpaper.greetings.Activity.*;

import common.AppConfig;
import listeners.ZoomListener;
import model.WallpaperItem;
import storage.FavoriteDatabase;
import zoom.ZoomController;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import support.ContentServerProcess;
import support.Looper;

/** The image and message slide screens, pinch zoom and set as wallpaper. */
@RunWith(RobolectricTestRunner.class)
public class SlideZoomWallpaperTest {
    /**
     * The full image URLs built from this base are the keys FavoriteDatabase is checked with and
     * the value the zoom intent carries.
     */
    static final String IMG = "https://primary-host.example/images/morning/";

    @BeforeClass
    public static void startServer() throws Exception {
        ContentServerProcess.ensureStarted();
    }

    static WallpaperItem item(String message, String category, String author, String image) {
        WallpaperItem w = new WallpaperItem();
        // The thumbnail and the full image share one URL.
        w.message = message; w.category = category; w.author = author; w.imageUrl = image; w.thumbUrl = image;
        return w;
    }

    @Before
    public void setUp() {
        // The tests change these statics, so each test starts from the same state: the flags on
        // and one suggestion.
        AppConfig.back = true;
        AppConfig.zoomActive = true;
        AppConfig.suggestEnabled = true;
        AppConfig.suggestItems = new ArrayList(Arrays.asList(item("", "", "", IMG + "sunrise.png")));
    }

    static String share(SlideMesgActivity a) {
        // Taps the share item, takes the chooser it starts and returns the text of the intent the
        // chooser wraps.
        shadowOf(a).clickMenuItem(R.id.action_share);
        Intent chooser = shadowOf(a).getNextStartedActivity();
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void messageSlidesShareToggleSuggestAndBack() throws Exception {
        ArrayList messages = new ArrayList(Arrays.asList(item("Hi", "Love", "Ann", ""), item("Yo", "null", "", "")));
        AppConfig.selectedList = messages;
        // POSITION_ID out of range starts at the first message
        SlideMesgActivity a = Robolectric.buildActivity(SlideMesgActivity.class,
                new Intent().putExtra("POSITION_ID", 7)).setup().get();
        Looper.idleUntil(() -> true);
        assertEquals(0, a.viewPager.getCurrentItem());
        // The share text quotes the message, adds the author after a dash, and puts the category
        // in parentheses after a blank line.
        assertEquals("\u275D Hi \u275E \u2014Ann\n\n(Love)", share(a));
        // show/hide author drops only the category line
        shadowOf(a).clickMenuItem(R.id.action_show_hide_author);
        assertEquals("\u275D Hi \u275E \u2014Ann", share(a));
        a.viewPager.setCurrentItem(1, false);
        // An empty author and the literal category "null" both drop out, leaving only the quoted
        // message.
        assertEquals("\u275D Yo \u275E", share(a));

        // a suggestion opens the image slider on the suggestions; the share still reads the messages
        RecyclerView row = a.findViewById(R.id.recyclerview);
        assertEquals(View.VISIBLE, ((View) row.getParent()).getVisibility());
        Looper.idleUntil(() -> row.findViewHolderForAdapterPosition(0) != null);
        row.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(SlideImageActivity.class.getName(), next.getComponent().getClassName());
        // Opening a suggestion makes selectedList the suggestions list itself, yet the open screen
        // keeps sharing from the messages it already loaded.
        assertSame(AppConfig.suggestItems, AppConfig.selectedList);
        assertEquals("\u275D Yo \u275E", share(a));
        shadowOf(a).clickMenuItem(R.id.action_suggest);
        // The suggest item toggles the row's container, which is visible here, to GONE.
        assertEquals(View.GONE, ((View) row.getParent()).getVisibility());

        // Back finishes the message screen.
        a.onBackPressed();
        assertTrue(a.isFinishing());

        // with the setting off, the suggest menu item shows a filled row
        AppConfig.suggestEnabled = false;
        a = Robolectric.buildActivity(SlideMesgActivity.class).setup().get();
        shadowOf(a).clickMenuItem(R.id.action_suggest);
        assertEquals(View.VISIBLE, a.findViewById(R.id.sl_suggest).getVisibility());
        // The row gets an adapter only when the menu item is pressed.
        assertNotNull(((RecyclerView) a.findViewById(R.id.recyclerview)).getAdapter());

        // without suggestions the row is hidden; an empty list closes the screen
        AppConfig.suggestItems = new ArrayList();
        a = Robolectric.buildActivity(SlideMesgActivity.class).setup().get();
        assertEquals(View.GONE, a.findViewById(R.id.sl_suggest).getVisibility());
        AppConfig.selectedList = new ArrayList();
        assertTrue(Robolectric.buildActivity(SlideMesgActivity.class).setup().get().isFinishing());
    }

    @Test
    public void imageSlidesFavoriteAndPinchZoom() throws Exception {
        AppConfig.selectedList = new ArrayList(Arrays.asList(item("", "", "", IMG + "sunrise.png"), item("", "", "", IMG + "coffee.png")));
        SlideImageActivity a = Robolectric.buildActivity(SlideImageActivity.class,
                new Intent().putExtra("POSITION_ID", 1)).setup().get();
        // POSITION_ID 1 opens on the second image, coffee.png, which the favorite and zoom actions
        // then act on.
        assertEquals(1, a.viewPager.getCurrentItem());
        FavoriteDatabase db = new FavoriteDatabase(a);
        shadowOf(a).clickMenuItem(R.id.action_slide_favorite);
        assertTrue(db.isFavorite(IMG + "coffee.png"));
        // The favorite item toggles: the first press stores the URL and shows a toast, and the
        // second press removes it.
        assertEquals("Added to favorites", ShadowToast.getTextOfLatestToast());
        shadowOf(a).clickMenuItem(R.id.action_slide_favorite);
        assertFalse(db.isFavorite(IMG + "coffee.png"));
        db.close();

        shadowOf(a).clickMenuItem(R.id.action_slide_zoom);
        Intent zoomIntent = shadowOf(a).getNextStartedActivity();
        // Zoom passes the current image's URL as a Uri extra that PinchZoom reads.
        assertEquals(Uri.parse(IMG + "coffee.png"), zoomIntent.getParcelableExtra("ZOOM_IMAGE_URI"));
        PinchZoom z = Robolectric.buildActivity(PinchZoom.class, zoomIntent).setup().get();
        assertFalse(z.isFinishing());
        ImageView image = z.findViewById(R.id.zoom_image);
        ViewGroup buttons = z.findViewById(R.id.zoom_controls);
        ZoomController zoom = ZoomListener.controllerFor(image);
        // The second control zooms in by 1.25 and the first zooms back out to 1.
        buttons.getChildAt(1).performClick();
        assertEquals(1.25f, zoom.getScale(), 1e-3);
        buttons.getChildAt(0).performClick();
        assertEquals(1f, zoom.getScale(), 1e-3);

        // pinch: two fingers spreading from 100 to 400 to 800 pixels apart doubles the zoom
        MotionEvent.PointerProperties[] pp = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        MotionEvent.PointerCoords[] pc = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        pp[1].id = 1;
        // Pointer 1 joins with ACTION_POINTER_DOWN, with its index shifted into the action's index
        // bits; pointer 0 stays at the origin, so pointer 1's x alone sets the span.
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN | (1 << 8), MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE};
        float[] spans = {100, 100, 400, 800};
        for (int i = 0; i < 4; i++) {
            pc[1].x = spans[i];
            // Events are 10 ms apart, and the first carries one pointer while the rest carry two.
            image.dispatchTouchEvent(MotionEvent.obtain(0, 10 * i, actions[i], i == 0 ? 1 : 2, pp, pc, 0, 0, 1, 1, 0, 0, 0, 0));
        }
        assertEquals(2f, zoom.getScale(), 1e-3);

        // zooming in stops once the maximum is reached
        for (int i = 0; i < 10; i++) buttons.getChildAt(1).performClick();
        float max = zoom.getScale();
        // The final press may overshoot, so the scale ends at least at maxScale but below one 1.25
        // step past it.
        assertTrue(max >= zoom.maxScale && max < zoom.maxScale * 1.25f);

        z.onBackPressed();
        // Back finishes the zoom screen.
        assertTrue(z.isFinishing());
        // missing extra or empty list: the screen closes
        assertTrue(Robolectric.buildActivity(PinchZoom.class).setup().get().isFinishing());
        AppConfig.selectedList = new ArrayList();
        assertTrue(Robolectric.buildActivity(SlideImageActivity.class).setup().get().isFinishing());
    }

    @Test
    public void setAsWallpaperSetsTheDeviceWallpaper() throws Exception {
        Intent intent = new Intent().putExtra("WALL_URL", "https://primary-host.example/wall/wall_meadow.png").putExtra("WALL_NAME", "meadow");
        SetAsWallpaperActivity a = Robolectric.buildActivity(SetAsWallpaperActivity.class, intent).setup().get();
        // The action bar title comes from WALL_NAME.
        assertEquals("meadow", a.getSupportActionBar().getTitle());
        a.setButton.performClick();
        Looper.idleUntil(() -> "Wallpaper set".equals(ShadowToast.getTextOfLatestToast()));
        // Success shows a toast and leaves a system bitmap in the shadow WallpaperManager.
        assertNotNull(shadowOf(WallpaperManager.getInstance(a)).getBitmap(WallpaperManager.FLAG_SYSTEM));

        // a failed download reports and logs instead
        a.wallUrl = "https://primary-host.example/wall/x.png?fail=1";
        a.setButton.performClick();
        // The same button gives a failure toast instead, and the screen stays usable for the back
        // press below.
        Looper.idleUntil(() -> "Could not set wallpaper".equals(ShadowToast.getTextOfLatestToast()));

        a.onBackPressed();
        assertTrue(a.isFinishing());
        // Without the extras, the screen finishes while it is being created.
        assertTrue(Robolectric.buildActivity(SetAsWallpaperActivity.class).setup().get().isFinishing());
    }
}
