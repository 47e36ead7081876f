package holder;

import com.app.wallpaper.greetings.Activity.Activity_CategoryItem;

/**
 * Carries the category screen to the load callback (MultiListener type 22).
 */
public final class CategoryItemHolder {
    public final Activity_CategoryItem activity;

    public CategoryItemHolder(Activity_CategoryItem activity) {
        this.activity = activity;
    }
}
