package ads;

import android.annotation.TargetApi;
import android.app.Activity;

import com.app.wallpaper.greetings.Activity.Activity_Home;
import com.app.wallpaper.greetings.Activity.NavigationDrawerMain;
import com.app.wallpaper.greetings.Activity.PinchZoom;
import com.app.wallpaper.greetings.Activity.SetAsWallpaperActivity;
import com.safedk.android.utils.Logger;

/**
 * Hooks run just before an ad shows over a screen (callers check API 24+): each logs the screen and
 * whether it is in multi-window mode.
 */
@TargetApi(24)
public final class AdShowHooks {

    public static void onHome(Activity_Home activity) {
        log("Activity_Home", activity);
    }

    public static void onGallery(NavigationDrawerMain activity) {
        log("NavigationDrawerMain", activity);
    }

    public static void onPinchZoom(PinchZoom activity) {
        log("PinchZoom", activity);
    }

    public static void onSetAsWallpaper(SetAsWallpaperActivity activity) {
        log("SetAsWallpaperActivity", activity);
    }

    // Fragments pass getActivity(), which is null once they are detached
    public static void onActivity(Activity activity) {
        log(activity == null ? "none" : activity.getClass().getSimpleName(), activity);
    }

    private static void log(String screen, Activity activity) {
        boolean multiWindow = activity != null && activity.isInMultiWindowMode();
        Logger.d("SafeDK: ad shows over " + screen + ", multiWindow=" + multiWindow);
    }
}
