package listener;

import android.app.Activity;
import android.view.View;

import com.app.wallpaper.greetings.Activity.Activity_Home;

import common.AppConfig;

/**
 * Click listener whose kind selects the screen action: 2 = Home's today preview, 4 = decline on
 * Activity_Updated.
 */
public final class ScreenClickListener implements View.OnClickListener {
    public final Object activity;
    public final int kind;

    public ScreenClickListener(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 2:
                // The ad step runs first; MultiListener type 23 then opens the "today" slide.
                Activity_Home home = (Activity_Home) activity;
                home.adManager.openSection(0, "today", true, false, AppConfig.adConfig);
                return;
            case 4:
                // Same as Back on that screen: close it and send the task to the background.
                Activity updated = (Activity) activity;
                updated.finish();
                updated.moveTaskToBack(true);
                return;
            default:
                return;
        }
    }
}
