package android.app.wallpaper;

/** Test-only stand-in: Robolectric 4.18.1's ShadowWallpaperManager names this API 36 class, absent from android-all 15. */
public final class WallpaperDescription {
    public android.util.SparseArray getCropHints() {
        return null;
    }
}
