package listener;

import com.app.wallpaper.greetings.Activity.Activity_Home;

import java.util.ArrayList;

import adapter.ItemClickCallback;

/** A tap on one of the home screen's picture rows opens that row's list in the slide screen. */
public final class ImageItemClickListener implements ItemClickCallback {
    public final Activity_Home home;
    public final ArrayList items;
    public final String listName;

    public ImageItemClickListener(Activity_Home home, ArrayList items, String listName) {
        this.home = home;
        this.items = items;
        this.listName = listName;
    }

    @Override
    public void onItemClick(int position) {
        Activity_Home.openSlideScreen(home, position, listName);
    }
}
