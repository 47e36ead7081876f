/*
 * Shows the 4K wallpaper list under a toolbar with an up arrow; on first creation the list
 * fragment gets the intent's start position, and the up arrow behaves like back.
 */
package com.app.wallpaper.wall4k.Activity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.app.wallpaper.greetings.R;

import wallpapers.Wallpapers4kFragment;

/**
 * Hosts the 4K wallpaper list; the "viewpager_pos" extra is where the list starts.
 */
public class Activity4KWallpaper extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_4k_wallpaper);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.screens_4k_title);
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar only because setSupportActionBar ran first;
        // swapping these lines would give null here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // A recreated activity gets its fragment back from the saved state.
        if (savedInstanceState == null) {
            Bundle args = new Bundle();
            // Without the extra the list starts at position 0.
            args.putInt("viewpager_pos", getIntent().getIntExtra("viewpager_pos", 0));
            Wallpapers4kFragment fragment = new Wallpapers4kFragment();
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().replace(R.id.wallpaper_container, fragment).commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Going back rather than starting a parent screen returns to whichever screen opened
            // this one.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
