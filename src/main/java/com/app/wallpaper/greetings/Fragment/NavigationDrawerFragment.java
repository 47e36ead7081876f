/*
 * Builds the navigation drawer's list of entries, tracks which entry is selected and reports each
 * selection to the host activity. The fragment is also the adapter's callback, so a tap on a row
 * comes back through onNavigationDrawerItemSelected into selectItem. selectItem records the
 * position, closes the drawer when a DrawerLayout is set, notifies the activity and redraws the
 * old and new rows. The lifecycle sets the order: onAttach binds the activity callbacks, onCreate
 * restores a saved position, and onCreateView builds the list and selects that position, so the
 * activity hears about a selection as soon as the view exists. The header gets one of six
 * backgrounds, chosen at random each time the view is created, with text colour to match.
 */
package com.app.wallpaper.greetings.Fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.wallpaper.greetings.R;

import common.AppConfig;

import navigation.NavigationAdapter;
import navigation.NavigationDrawerCallbacks;
import navigation.NavigationItem;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import ui.fragment.DrawerToggle;

public class NavigationDrawerFragment extends Fragment implements NavigationDrawerCallbacks {

    /**
     * Read from default shared preferences under "navigation_drawer_learned", false when never
     * stored.
     */
    public boolean mUserLearnedDrawer;
    /**
     * True only when onCreate found a saved state bundle to restore the selection from.
     */
    public boolean mFromSavedInstanceState;
    /**
     * Closed in selectItem only when set; the shown code never assigns it, so that step is skipped
     * while it stays null.
     */
    public DrawerLayout mDrawerLayout;
    public View mDrawerView;
    public RecyclerView mDrawerListView;
    /**
     * The host activity, set in onAttach and cleared in onDetach, so a selection made while
     * detached reaches no activity.
     */
    public NavigationDrawerCallbacks mCallbacks;
    /**
     * Starts at 1, so a fresh drawer selects the first numbered category (index 1), not the
     * categories entry at index 0. onSaveInstanceState stores it, and onCreate reads it back.
     */
    public int mSelectedPosition = 1;
    public DrawerToggle mDrawerToggle;
    /**
     * Random header style from 1 to 6. It picks both the header background and whether the header
     * text is white or black.
     */
    public int colorIndex;

    public NavigationDrawerFragment() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // Casting here makes a host that does not implement the interface fail when the
            // fragment attaches, and the exception is rethrown with a clearer message.
            mCallbacks = (NavigationDrawerCallbacks) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement NavigationDrawerCallbacks.");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mCallbacks = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs after onAttach, so getActivity() is already available for reading the
        // preferences.
        mUserLearnedDrawer = PreferenceManager.getDefaultSharedPreferences(getActivity()).getBoolean("navigation_drawer_learned", false);
        if (savedInstanceState != null) {
            // A restored bundle replaces the default of 1, so after recreation the same entry is
            // selected again when onCreateView calls selectItem.
            mSelectedPosition = savedInstanceState.getInt("selected_navigation_drawer_position");
            mFromSavedInstanceState = true;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_navigation_drawer, container, false);
        mDrawerListView = view.findViewById(R.id.drawerList);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mDrawerListView.setLayoutManager(mLayoutManager);
        // The drawer always holds the same fixed list, so the RecyclerView can treat its size as
        // fixed.
        mDrawerListView.setHasFixedSize(true);

        ArrayList<NavigationItem> items = new ArrayList<>();

        // The list order sets the positions passed to the callbacks: index 0 is this categories
        // entry, 1 to 55 are cat_1 to cat_55, and 56 to 60 are extra_1 to extra_5, which makes 61
        // entries.
        items.add(new NavigationItem(getString(R.string.drawer_categories), getResources().getDrawable(R.drawable.all_wallpapers_icon)));

        // Each category entry pairs the string and icon that share its number, so category n sits
        // at position n.
        items.add(new NavigationItem(getString(R.string.drawer_item_cat_1), getResources().getDrawable(R.drawable.cat_1_wallpapers_icon)));
        items.add(new NavigationItem(getString(R.string.drawer_item_cat_2), getResources().getDrawable(R.drawable.cat_2_wallpapers_icon)));
        items.add(new NavigationItem(getString(R.string.drawer_item_cat_3), getResources().getDrawable(R.drawable.cat_3_wallpapers_icon)));
        items.add(new NavigationItem(getString(R.string.drawer_item_cat_4), getResources().getDrawable(R.drawable.cat_4_wallpapers_icon)));
        items.add(new NavigationItem(getString(R.string.drawer_item_cat_5), getResources().getDrawable(R.drawable.cat_5_wallpapers_icon)));
        items.add(new NavigationItem(getString(R.string.drawer_item_cat_6), getResources().getDrawable(R.drawable.cat_6_wallpapers_icon)));
        items.add(new NavigationItem(getString(R.string.drawer_item_cat_7), getResources().getDrawable(R.drawable.cat_7_wallpapers_icon)));
        items.add(new NavigationItem(getString(R.string.drawer_item_cat_8), getResources().getDrawable(R.drawable.cat_8_wallpapers_icon)));
        items.add(new NavigationItem(getString(R.string.drawer_item_cat_9), getResources().getDrawable(R.drawable.cat_9_wallpapers_icon)));
        items.add(new NavigationItem(getString(R.string.drawer_item_cat_10), getResources().getDrawable(R.drawable.cat_10_wallpapers_icon)));
        items.add(new NavigationItem(getString(R.string.drawer_item_cat_11), getResources().getDrawable(R.drawable.cat_11_wallpapers_icon)));
        items.add(new NavigationItem(getString(R.string.drawer_item_cat_12), getResources().getDrawable(R.drawable.cat_12_wallpapers_icon)));
        items.add(new NavigationItem(getString(R.string.drawer_item_cat_13), getResources().getDrawable(R.drawable.cat_13_wallpapers_icon)));
        items.add(new NavigationItem(getString(R.string.drawer_item_cat_14), getResources().getDrawable(R.drawable.cat_14_wallpapers_icon)));
        items.add(new NavigationItem(getString(R.string.drawer_item_cat_15), getResources().getDrawable(R.drawable.cat_15_wallpapers_icon)));
        items.add(new NavigationItem(getString(R.string.drawer_item_cat_16), getResources().getDrawable(R.drawable.cat_16_wallpapers_icon)));
        items.add(new NavigationItem(getString(R.string.drawer_item_cat_17), getResources().getDrawable(R.drawable.cat_17_wallpapers_icon)));
        items.add(new NavigationItem(getString(R.string.drawer_item_cat_18), getResources().getDrawable(R.drawable.cat_18_wallpapers_icon)));
        items.add(new NavigationItem(getString(R.string.drawer_item_cat_19), getResources().getDrawable(R.drawable.cat_19_wallpapers_icon)));
        items.add(new NavigationItem(getString(R.string.drawer_item_cat_20), getResources().getDrawable(R.drawable.cat_20_wallpapers_icon)));
        items.add(new NavigationItem(getString(R.string.drawer_item_cat_21), getResources().getDrawable(R.drawable.cat_21_wallpapers_icon)));
        items.add(new NavigationItem(getString(R.string.drawer_item_cat_22), getResources().getDrawable(R.drawable.cat_22_wallpapers_icon)));
        items.add(new NavigationItem(getString(R.string.drawer_item_cat_23), getResources().getDrawable(R.drawable.cat_23_wallpapers_icon)));
        items.add(new NavigationItem(getString(R.string.drawer_item_cat_24), getResources().getDrawable(R.drawable.cat_24_wallpapers_icon)));
        items.add(new NavigationItem(getString(R.string.drawer_item_cat_25), getResources().getDrawable(R.drawable.cat_25_wallpapers_icon)));
        items.add(new NavigationItem(getString(R.string.drawer_item_cat_26), getResources().getDrawable(R.drawable.cat_26_wallpapers_icon)));
        items.add(new NavigationItem(getString(R.string.drawer_item_cat_27), getResources().getDrawable(R.drawable.cat_27_wallpapers_icon)));
        items.add(new NavigationItem(getString(R.string.drawer_item_cat_28), getResources().getDrawable(R.drawable.cat_28_wallpapers_icon)));
        items.add(new NavigationItem(getString(R.string.drawer_item_cat_29), getResources().getDrawable(R.drawable.cat_29_wallpapers_icon)));
        items.add(new NavigationItem(getString(R.string.drawer_item_cat_30), getResources().getDrawable(R.drawable.cat_30_wallpapers_icon)));
        items.add(new NavigationItem(getString(R.string.drawer_item_cat_31), getResources().getDrawable(R.drawable.cat_31_wallpapers_icon)));
        items.add(new NavigationItem(getString(R.string.drawer_item_cat_32), getResources().getDrawable(R.drawable.cat_32_wallpapers_icon)));
        items.add(new NavigationItem(getString(R.string.drawer_item_cat_33), getResources().getDrawable(R.drawable.cat_33_wallpapers_icon)));
        items.add(new NavigationItem(getString(R.string.drawer_item_cat_34), getResources().getDrawable(R.drawable.cat_34_wallpapers_icon)));
        items.add(new NavigationItem(getString(R.string.drawer_item_cat_35), getResources().getDrawable(R.drawable.cat_35_wallpapers_icon)));
        items.add(new NavigationItem(getString(R.string.drawer_item_cat_36), getResources().getDrawable(R.drawable.cat_36_wallpapers_icon)));
        items.add(new NavigationItem(getString(R.string.drawer_item_cat_37), getResources().getDrawable(R.drawable.cat_37_wallpapers_icon)));
        items.add(new NavigationItem(getString(R.string.drawer_item_cat_38), getResources().getDrawable(R.drawable.cat_38_wallpapers_icon)));
        items.add(new NavigationItem(getString(R.string.drawer_item_cat_39), getResources().getDrawable(R.drawable.cat_39_wallpapers_icon)));
        items.add(new NavigationItem(getString(R.string.drawer_item_cat_40), getResources().getDrawable(R.drawable.cat_40_wallpapers_icon)));
        items.add(new NavigationItem(getString(R.string.drawer_item_cat_41), getResources().getDrawable(R.drawable.cat_41_wallpapers_icon)));
        items.add(new NavigationItem(getString(R.string.drawer_item_cat_42), getResources().getDrawable(R.drawable.cat_42_wallpapers_icon)));
        items.add(new NavigationItem(getString(R.string.drawer_item_cat_43), getResources().getDrawable(R.drawable.cat_43_wallpapers_icon)));
        items.add(new NavigationItem(getString(R.string.drawer_item_cat_44), getResources().getDrawable(R.drawable.cat_44_wallpapers_icon)));
        items.add(new NavigationItem(getString(R.string.drawer_item_cat_45), getResources().getDrawable(R.drawable.cat_45_wallpapers_icon)));
        items.add(new NavigationItem(getString(R.string.drawer_item_cat_46), getResources().getDrawable(R.drawable.cat_46_wallpapers_icon)));
        items.add(new NavigationItem(getString(R.string.drawer_item_cat_47), getResources().getDrawable(R.drawable.cat_47_wallpapers_icon)));
        items.add(new NavigationItem(getString(R.string.drawer_item_cat_48), getResources().getDrawable(R.drawable.cat_48_wallpapers_icon)));
        items.add(new NavigationItem(getString(R.string.drawer_item_cat_49), getResources().getDrawable(R.drawable.cat_49_wallpapers_icon)));
        items.add(new NavigationItem(getString(R.string.drawer_item_cat_50), getResources().getDrawable(R.drawable.cat_50_wallpapers_icon)));
        items.add(new NavigationItem(getString(R.string.drawer_item_cat_51), getResources().getDrawable(R.drawable.cat_51_wallpapers_icon)));
        items.add(new NavigationItem(getString(R.string.drawer_item_cat_52), getResources().getDrawable(R.drawable.cat_52_wallpapers_icon)));
        items.add(new NavigationItem(getString(R.string.drawer_item_cat_53), getResources().getDrawable(R.drawable.cat_53_wallpapers_icon)));
        items.add(new NavigationItem(getString(R.string.drawer_item_cat_54), getResources().getDrawable(R.drawable.cat_54_wallpapers_icon)));
        items.add(new NavigationItem(getString(R.string.drawer_item_cat_55), getResources().getDrawable(R.drawable.cat_55_wallpapers_icon)));
        // The five extra entries follow the categories, at positions 56 to 60.
        items.add(new NavigationItem(getString(R.string.drawer_item_extra_1), getResources().getDrawable(R.drawable.drawer_extra_1_icon)));
        items.add(new NavigationItem(getString(R.string.drawer_item_extra_2), getResources().getDrawable(R.drawable.drawer_extra_2_icon)));
        items.add(new NavigationItem(getString(R.string.drawer_item_extra_3), getResources().getDrawable(R.drawable.drawer_extra_3_icon)));
        items.add(new NavigationItem(getString(R.string.drawer_item_extra_4), getResources().getDrawable(R.drawable.drawer_extra_4_icon)));
        items.add(new NavigationItem(getString(R.string.drawer_item_extra_5), getResources().getDrawable(R.drawable.drawer_extra_5_icon)));

        NavigationAdapter adapter = new NavigationAdapter();
        // As an ARGB colour int, -1 is 0xFFFFFFFF, which is opaque white.
        adapter.myhighlightedTextColor = -1;
        adapter.items = items;
        // Setting the fragment as the adapter's callback sends taps on rows back through
        // onNavigationDrawerItemSelected.
        adapter.callbacks = this;
        mDrawerListView.setAdapter(adapter);
        // Selection happens only after the adapter is attached, because selectItem reads it back
        // from mDrawerListView. onAttach has already set mCallbacks, so the activity is told about
        // the first or restored selection here.
        selectItem(mSelectedPosition);

        Activity activity = getActivity();
        Map<String, WeakReference<Activity>> map = new HashMap<String, WeakReference<Activity>>();
        WeakReference<Activity> appContext = new WeakReference<Activity>(activity);

        Random rand = new Random();
        // nextInt(6) returns 0 to 5, so adding 1 gives 1 to 6. For example, a draw of 4 gives 5,
        // which means white text and nav_header_5.
        colorIndex = rand.nextInt((6 - 1) + 1) + 1;
        RelativeLayout navigation_header = view.findViewById(R.id.navigation_header);
        TextView appName = view.findViewById(R.id.app_name);
        TextView appVersionString = view.findViewById(R.id.app_version_string);

        appName.setText(getString(R.string.app_name));
        // This view shows a fixed text label rather than a version read from the package.
        appVersionString.setText("Example Studio");

        // Styles 4 to 6 get white text and styles 1 to 3 get black text, matched to the header
        // background chosen below.
        if (colorIndex > 3) {
            appName.setTextColor(getResources().getColor(R.color.md_white_1000));
            appVersionString.setTextColor(getResources().getColor(R.color.md_white_1000));
        } else {
            appName.setTextColor(getResources().getColor(R.color.md_black_1000));
            appVersionString.setTextColor(getResources().getColor(R.color.md_black_1000));
        }

        // Each value from 1 to 6 selects the header drawable with the same number.
        switch (colorIndex) {
            case 1:
                navigation_header.setBackground(getResources().getDrawable(R.drawable.nav_header_1));
                break;
            case 2:
                navigation_header.setBackground(getResources().getDrawable(R.drawable.nav_header_2));
                break;
            case 3:
                navigation_header.setBackground(getResources().getDrawable(R.drawable.nav_header_3));
                break;
            case 4:
                navigation_header.setBackground(getResources().getDrawable(R.drawable.nav_header_4));
                break;
            case 5:
                navigation_header.setBackground(getResources().getDrawable(R.drawable.nav_header_5));
                break;
            case 6:
                navigation_header.setBackground(getResources().getDrawable(R.drawable.nav_header_6));
                break;
            default:
                navigation_header.setBackground(getResources().getDrawable(R.drawable.nav_header));
                break;
        }
        return view;
    }

    /**
     * Any position stored here must be a valid row of the adapter, since it is passed straight to
     * notifyItemChanged and to the activity. mDrawerListView must already hold a
     * NavigationAdapter, so this works only after onCreateView.
     */
    public final void selectItem(int position) {
        mSelectedPosition = position;
        if (mDrawerLayout != null) {
            mDrawerLayout.closeDrawer(mDrawerView);
        }
        if (mCallbacks != null) {
            mCallbacks.onNavigationDrawerItemSelected(position);
        }

        // The selection lives in the adapter's selectedPosition field. Only the previous and new
        // rows are redrawn, and when both are the same position that row is simply notified twice.
        NavigationAdapter adapter = (NavigationAdapter) mDrawerListView.getAdapter();
        int previousPosition = adapter.selectedPosition;
        adapter.selectedPosition = position;
        adapter.notifyItemChanged(previousPosition);
        adapter.notifyItemChanged(position);
    }

    @Override
    public void onNavigationDrawerItemSelected(int position) {
        // Taps coming from the adapter go through the same path as the programmatic selection in
        // onCreateView.
        selectItem(position);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same key that onCreate reads, so the selected entry survives recreation
        // of the fragment.
        outState.putInt("selected_navigation_drawer_position", mSelectedPosition);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The toggle is told about the configuration change after the fragment's own handling.
        mDrawerToggle.onConfigurationChanged(newConfig);
    }
}
