package tabs;

import android.content.Intent;

import com.app.wallpaper.greetings.Activity.NavigationDrawerMain;
import com.app.wallpaper.wall4k.Activity.Activity4KWallpaper;
import com.google.android.material.tabs.TabLayout;

import common.AppConfig;

/**
 * The main screen's tabs: 0 GALLERY shows the current category's photos, 1 MESSAGE its messages,
 * 2 WALLPAPER opens the 4K screen. NavigationDrawerMain adds this listener after its tabs, so only
 * later selections arrive here.
 */
public final class TabSelectListener implements TabLayout.OnTabSelectedListener {
    public final NavigationDrawerMain activity;
    public final int kind;

    public TabSelectListener(NavigationDrawerMain activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The drawer's category page, "1" until a category row is chosen.
        String page = AppConfig.categoryId == null ? "1" : AppConfig.categoryId;
        switch (tab.getPosition()) {
            case 0:
                AppConfig.contentType = "P";
                activity.defaultTabIndex = 0;
                // The tag carries the tab, since showCategoryFragment reuses a fragment found
                // under its tag with the tab index it was made with.
                activity.showCategoryFragment(0, "fragment_category" + page + "_0", page);
                break;
            case 1:
                AppConfig.contentType = "M";
                activity.defaultTabIndex = 1;
                activity.showCategoryFragment(1, "fragment_category" + page + "_1", page);
                break;
            case 2:
                // onResume selects tab 0 or 1 again when the user comes back.
                NavigationDrawerMain.startActivitySafely(activity, new Intent(activity, Activity4KWallpaper.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
