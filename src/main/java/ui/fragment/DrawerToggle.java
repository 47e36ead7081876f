package ui.fragment;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.app.wallpaper.greetings.Fragment.NavigationDrawerFragment;
import com.app.wallpaper.greetings.R;

/**
 * The toolbar's drawer toggle. The first time the drawer is opened it stores that the user has
 * learned it, so later starts don't open it by themselves.
 */
public final class DrawerToggle extends ActionBarDrawerToggle {
    public final NavigationDrawerFragment fragment;
    public final Activity activity;

    public DrawerToggle(NavigationDrawerFragment fragment, Activity activity, DrawerLayout layout, Toolbar toolbar) {
        super(activity, layout, toolbar, R.string.ui_drawer_open, R.string.ui_drawer_close);
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        super.onDrawerOpened(drawerView);
        if (!fragment.mUserLearnedDrawer) {
            fragment.mUserLearnedDrawer = true;
            PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("navigation_drawer_learned", true).apply();
        }
        // The options menu depends on whether the drawer is open.
        activity.invalidateOptionsMenu();
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        super.onDrawerClosed(drawerView);
        activity.invalidateOptionsMenu();
    }
}
