package com.app.wallpaper.greetings.Activity;

import com.google.android.material.tabs.TabLayout.Tab;
import tabs.TabSelectListener;

import tasks.PageSetupTask;

import android.app.Fragment;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import app.dispatch.MultiListener;

import com.app.wallpaper.greetings.Fragment.NavigationDrawerFragment;
import com.app.wallpaper.greetings.R;
import com.google.android.material.tabs.TabLayout;
import com.safedk.android.utils.Logger;

import common.AdManager;
import common.AppConfig;

import navigation.NavigationDrawerCallbacks;

import ui.fragment.AboutFragment;
import ui.fragment.CategoryFragment;
import ui.fragment.DrawerToggle;
import ui.fragment.FavoriteFragment;
import ui.fragment.LatestFragment;

/**
 * Main screen with a navigation drawer, a three-tab strip and a fragment container. The drawer
 * calls onNavigationDrawerItemSelected with a position that selects a fragment or an action.
 */
public class NavigationDrawerMain extends AppCompatActivity implements NavigationDrawerCallbacks{
    /**
     * Holds the fragment last placed in R.id.container, whether it was found by tag or newly
     * created.
     */
    public Fragment currentFragment;   // Fragment

    public AdManager adManager;
    public LinearLayout adContainer;
    public FrameLayout adFrame;

    public Toolbar toolbar;
    // Loading Progress
    public static LinearLayout loadingView;

    // For Navigation Drawer
    public TabLayout tabLayout;
    public NavigationDrawerFragment drawerFragment;

    /**
     * The flag is inverted: true hides the progress view and false shows it.
     */
    public static void setLoadingVisible(Boolean action) {
        if (action) {
            loadingView.setVisibility(View.GONE);
        } else {
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Set by every non-category screen, so the next category screen selects the GALLERY tab once.
     */
    public boolean needTabReset = false;
    /**
     * True when category pages open on a tab other than GALLERY. onResume uses it to choose tab 1
     * or tab 0.
     */
    public boolean hasCategory = false;
    public int defaultTabIndex;

    @Override
    public final void onNavigationDrawerItemSelected(int position) {  // It is for Navigation Drawer
        switch (position) {
            case 0: {
                showLatestFragment();
                break;
            }
            case 58:{   // About
                showAboutFragment();
                break;
            }
            case 59: {
                showFavoriteFragment();
                break;
            }
            case 60: {
                openExternalLink();
                break;
            }
            case 56: {  // Settings
                adManager.openScreen("settings");
                break;
            }
            case 57: {  // Privacy Policy
                adManager.openScreen("privacy");
                break;
            }
            default:
                if(position >= 1 && position <= 55) {
                    // For position 7 this gives the tag "fragment_category7", categoryId "7" and
                    // page number "7".
                    String fragmentTag = "fragment_category" + (position == 0 ? "" : position);
                    AppConfig.categoryId = String.valueOf(position);
                    String category = String.valueOf(position);
                    // defaultTabIndex follows the contentType this screen opened with and the tab
                    // the user picked last.
                    showCategoryFragment(defaultTabIndex, fragmentTag, category);
                }
                break;
        }
    }

    /**
     * An existing fragment with the same tag is reused; otherwise a new one is made. Tabs are
     * hidden, and needTabReset makes the next category screen restart on GALLERY.
     */
    public final void showLatestFragment() {
        toolbar.setTitle(getResources().getString(R.string.drawer_item_title_latest));
        tabLayout.setVisibility(View.GONE);
        needTabReset = true;
        currentFragment = getFragmentManager().findFragmentByTag("fragment_latest");
        if(currentFragment == null) {
            currentFragment = new LatestFragment();
        }
        getFragmentManager().beginTransaction().replace(R.id.container, currentFragment, "fragment_latest").commit();
    }

    public final void showFavoriteFragment() {
        toolbar.setTitle(getResources().getString(R.string.drawer_item_title_favorite));
        tabLayout.setVisibility(View.GONE);
        needTabReset = true;
        currentFragment = getFragmentManager().findFragmentByTag("fragment_favorite");
        if(currentFragment == null) {
            currentFragment = new FavoriteFragment();
        }
        getFragmentManager().beginTransaction().replace(R.id.container, currentFragment, "fragment_favorite").commit();
    }

    public final void showAboutFragment() {
        toolbar.setTitle(getResources().getString(R.string.drawer_item_title_resources));
        tabLayout.setVisibility(View.GONE);
        needTabReset = true;
        currentFragment = getFragmentManager().findFragmentByTag("fragment_about");
        if(currentFragment == null) {
            currentFragment = new AboutFragment(0);
        }
        getFragmentManager().beginTransaction().replace(R.id.container, currentFragment, "fragment_about").commit();
    }

    /**
     * pageNumber and contentType are set only on a newly created fragment. A fragment found by tag
     * keeps the values it was built with. With defaultTabIndex 1, hasCategory becomes true, and
     * the next onResume selects the MESSAGE tab.
     */
    public final void showCategoryFragment(int defaultTabIndex, String fragmentTag, String category) {
        if (toolbar != null) {
            String toolbarTitle = getResources().getString(R.string.drawer_item_title_category);
            toolbar.setTitle(toolbarTitle);
        }
        if (tabLayout != null) {
            tabLayout.setVisibility(View.VISIBLE);
            // The reset runs once per return from a non-category screen, then clears itself.
            if (needTabReset) {
                // i=0 : GALLERY | i=1 : MESSAGE | i=2 : WALLPAPER
                Tab tab = tabLayout.getTabAt(0);
                if (tab != null) tab.select();
                needTabReset = false;
            }
        }
        hasCategory = (defaultTabIndex != 0);
        currentFragment = getFragmentManager().findFragmentByTag(fragmentTag);
        if (currentFragment == null) {
            CategoryFragment fragment = new CategoryFragment();
            fragment.pageNumber = category;
            fragment.contentType = defaultTabIndex;
            currentFragment = fragment;
        }
        getFragmentManager().beginTransaction().replace(R.id.container, currentFragment, fragmentTag).commit();
    }

    /**
     * Tries marketUrl first; only if no activity can handle it is storeUrl tried, and a second
     * failure is not caught.
     */
    public final void openExternalLink() {
        try {
            Intent iMarket = new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.marketUrl));
            // startActivitySafely does not catch ActivityNotFoundException. That exception is what
            // sends control to the storeUrl fallback.
            startActivitySafely(this, iMarket);
        } catch (ActivityNotFoundException anfe) {
            Intent iStore = new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.storeUrl));
            startActivitySafely(this, iStore);
        }
    }

    @Override
    public final void onBackPressed() {
        // Back never closes this screen directly. It shows AdManager's exit dialog.
        adManager.showExitDialog();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Home's message gallery sets contentType "M" before opening this screen: its category pages
        // start on the MESSAGE tab. Set before the drawer fragment selects its first row.
        defaultTabIndex = "M".equals(AppConfig.contentType) ? 1 : 0;
        setContentView(R.layout.activity_main);

        // The quit menu item is shown only while this flag is true, and Activity_Settings clears
        // it.
        AppConfig.extrasEnabled = true;

        // This instance, built with MultiListener 24, handles the exit dialog, screen opening and
        // onDestroy releases.
        adManager = new AdManager(this, new MultiListener(this, 24));

        // Toolbar
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(getResources().getString(R.string.drawer_item_title_category));
        tabLayout =  findViewById(R.id.mainTabLayout);

        loadingView = findViewById(R.id.progress);

        // Ads
        AdManager adManager = new AdManager(this);
        adContainer = findViewById(R.id.adLayout);
        adFrame = findViewById(R.id.adFrame);
        adManager.loadBanner(adContainer, adFrame);

        // Tabs
        tabLayout.setVisibility(View.VISIBLE);
        Tab galleryTab = tabLayout.newTab();
        galleryTab.setText("GALLERY");
        // The selected flag is true only while the strip is empty, so GALLERY becomes the initial
        // selection. Adding order fixes the indices: GALLERY 0, MESSAGE 1, WALLPAPER 2.
        tabLayout.addTab(galleryTab, tabLayout.getTabCount() == 0);
        Tab messageTab = tabLayout.newTab();
        messageTab.setText("MESSAGE");
        tabLayout.addTab(messageTab, tabLayout.getTabCount() == 0);
        Tab wallpaperTab = tabLayout.newTab();
        wallpaperTab.setText("WALLPAPER");
        tabLayout.addTab(wallpaperTab, tabLayout.getTabCount() == 0);
        tabLayout.addOnTabSelectedListener(new TabSelectListener(this, 2));


        // For Navigation Drawer
        drawerFragment = (NavigationDrawerFragment) getFragmentManager().findFragmentById(R.id.fragment_navigation_drawer);


        DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        Toolbar toolbarX = toolbar;


        // Setup drawer
        drawerFragment.mDrawerView = (View) drawerFragment.getActivity().findViewById(R.id.fragment_navigation_drawer).getParent();
        drawerFragment.mDrawerLayout = drawerLayout;
        drawerFragment.mDrawerLayout.setStatusBarBackgroundColor(drawerFragment.getResources().getColor(R.color.color_primary_dark));
        // The toggle ties the drawer to this screen's toolbar.
        drawerFragment.mDrawerToggle = new DrawerToggle(drawerFragment, drawerFragment.getActivity(), drawerFragment.mDrawerLayout, toolbarX);

        // The drawer opens by itself only when the user has not yet learned it and the fragment
        // was not restored from saved state.
        if (!drawerFragment.mUserLearnedDrawer && !drawerFragment.mFromSavedInstanceState) {
            drawerFragment.mDrawerLayout.openDrawer(drawerFragment.mDrawerView);
        }

        // Defer code dependent on restoration of previous instance state.
        drawerFragment.mDrawerLayout.post(new PageSetupTask(drawerFragment, 11));

        drawerFragment.mDrawerLayout.setDrawerListener(drawerFragment.mDrawerToggle);

    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // If the navigation drawer is not open,
        // then inflate the menu its items
        // to the action bar.
        if (drawerFragment.mDrawerLayout == null || !drawerFragment.mDrawerLayout.isDrawerOpen(drawerFragment.mDrawerView)) {
            getMenuInflater().inflate(R.menu.menu_main, menu);
            MenuItem quitItem = menu.findItem((R.id.menu_item_quit));
            // The rate item is always hidden. The quit item follows AppConfig.extrasEnabled.
            if (!AppConfig.extrasEnabled){
                quitItem.setVisible(false);
            }
            MenuItem rateItem = menu.findItem((R.id.menu_item_rate_it));
            rateItem.setVisible(false);
            return true;
        }

        // This would only be called
        // when the drawer is open
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // Ads
        if (adManager != null) {
            // These releases go through the field AdManager, and each is skipped when its view was
            // never found.
            if (adContainer != null) adManager.releaseLayout(adContainer);
            if (adFrame != null) adManager.releaseFrame(adFrame);
        }

    }


    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // QUIT
        if (item.getItemId() == (R.id.menu_item_quit)) {
            adManager.showExitDialog();
            return true;
        }
        else if (item.getItemId() == (R.id.menu_item_rate_it)) {
            // The rate item leads to the same exit dialog as back.
            onBackPressed();
            return true;
        }
        else if (item.getItemId() == (R.id.navigation_settings)) {
            adManager.openScreen("settings");
            return true;
        }
        // SHARE
        else if (item.getItemId() == (R.id.menu_item_share)) {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            // The shared text is the share title, the quoted category name on its own line, and
            // AppConfig.storeUrl.
            share.putExtra(Intent.EXTRA_TEXT,  getResources().getString(R.string.drawer_item_title_share) +
                        "\n\"" + getResources().getString(R.string.myapp_category) + "\"\n" + AppConfig.storeUrl);
            startActivitySafely(this, Intent.createChooser(share, "Share link!"));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // On every resume the strip is set back to MESSAGE when hasCategory is true and to GALLERY
        // otherwise.
        int tabPosition = hasCategory ? 1 : 0;
        Tab tab = tabLayout.getTabAt(tabPosition);
        if (tab != null) {
            tab.select();
        }
    }

    /**
     * A null intent returns quietly. A failure from startActivity reaches the caller, and
     * openExternalLink relies on that.
     */
    public static void startActivitySafely(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }

        context.startActivity(intent);
    }
}
