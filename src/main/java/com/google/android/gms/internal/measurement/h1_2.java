package com.google.android.gms.internal.measurement;

import com.app.wallpaper.greetings.Activity.Activity_Home;

import adapter.ItemClickCallback;

/**
 * Row click holder; kind 26 = a message row of the home screen, with d_3 the Activity_Home.
 */
public final class h1_2 implements ItemClickCallback {
    public final int kind;
    public Object d_3;
    public final String listName;
    public final boolean flag;

    public h1_2(int kind, Object d_3, String listName, boolean flag) {
        this.kind = kind;
        this.d_3 = d_3;
        this.listName = listName;
        this.flag = flag;
    }

    @Override
    public void onItemClick(int position) {
        // The position indexes the list that openSlideScreen selects for listName.
        if (kind == 26) {
            Activity_Home.openSlideScreen((Activity_Home) d_3, position, listName);
        }
    }
}
