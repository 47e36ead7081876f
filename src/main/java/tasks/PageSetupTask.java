package tasks;

import com.app.wallpaper.greetings.Activity.SlideMesgActivity;
import com.app.wallpaper.greetings.Fragment.NavigationDrawerFragment;

/**
 * Work posted to run after layout: kind 10 moves the message pager to its start position, kind 11
 * syncs the drawer toggle with the drawer's restored state.
 */
public final class PageSetupTask implements Runnable {
    public final Object target;
    public final int kind;

    public PageSetupTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 10: {
                SlideMesgActivity activity = (SlideMesgActivity) target;
                // No smooth scroll, so the screen opens on the chosen message.
                activity.viewPager.setCurrentItem(activity.position, false);
                break;
            }
            case 11:
                ((NavigationDrawerFragment) target).mDrawerToggle.syncState();
                break;
            default:
                break;
        }
    }
}
