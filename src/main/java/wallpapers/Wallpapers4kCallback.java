package wallpapers;

/**
 * Target of the 4K wallpaper load (LoadWallpapersTask mode 0); the task fills the fragment's views.
 */
public final class Wallpapers4kCallback {
    public final Wallpapers4kFragment fragment;

    public Wallpapers4kCallback(Wallpapers4kFragment fragment) {
        this.fragment = fragment;
    }
}
