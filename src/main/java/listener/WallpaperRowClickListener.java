/*
 * Turns a tap on a home-screen wallpaper row into a SetAsWallpaperActivity launch, passing the
 * tapped entry's picture URL and name as extras, with the start going through
 * Activity_Home.startActivitySafely.
 */
package listener;

import android.content.Intent;

import com.app.wallpaper.greetings.Activity.Activity_Home;
import com.app.wallpaper.greetings.Activity.SetAsWallpaperActivity;

import adapter.ItemClickCallback;

import common.AppConfig;

import java.util.ArrayList;

import media.ImageItem;

/**
 * Tap on a wallpaper row of the home screen: wallType 0 = photo row, 1 = live row.
 */
public final class WallpaperRowClickListener implements ItemClickCallback {
    public final Activity_Home home;
    public final int wallType;
    public final String listName;

    public WallpaperRowClickListener(Activity_Home home, int wallType, String listName) {
        this.home = home;
        this.wallType = wallType;
        this.listName = listName;
    }

    @Override
    public void onItemClick(int position) {
        // Any wallType other than 0 reads the live list, and the position must index that list or
        // get throws.
        ArrayList list = wallType == 0 ? AppConfig.photoWallpapers : AppConfig.liveWallpapers;
        ImageItem item = (ImageItem) list.get(position);
        Intent intent = new Intent(home, SetAsWallpaperActivity.class);
        intent.putExtra("WALL_URL", item.imageUrl);
        intent.putExtra("WALL_NAME", item.imageName);
        Activity_Home.startActivitySafely(home, intent);
    }
}
