package ui.fragment;

/**
 * What a category-list LoadWallpapersTask reports to: the fragment, whether the list is the photo
 * (variant) one, and the attempt (0 first load, 1 the single retry).
 */
public final class CategoryLoadCallback {
    public final CategoryFragment fragment;
    public final Boolean variant;
    public final int mode;

    public CategoryLoadCallback(CategoryFragment fragment, Boolean variant, int mode) {
        this.fragment = fragment;
        this.variant = variant;
        this.mode = mode;
    }
}
