package listener;

import com.app.wallpaper.greetings.Activity.Activity_Home;

import adapter.ItemClickCallback;

/**
 * Row click holder; kind 26 = a message row of the home screen, with target the Activity_Home.
 */
public final class RowClickListener implements ItemClickCallback {
    public final int kind;
    public Object target;
    public final String listName;
    public final boolean flag;

    public RowClickListener(int kind, Object target, String listName, boolean flag) {
        this.kind = kind;
        this.target = target;
        this.listName = listName;
        this.flag = flag;
    }

    @Override
    public void onItemClick(int position) {
        // The position indexes the list that openSlideScreen selects for listName.
        if (kind == 26) {
            Activity_Home.openSlideScreen((Activity_Home) target, position, listName);
        }
    }
}
