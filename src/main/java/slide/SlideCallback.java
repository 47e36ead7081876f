package slide;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.app.wallpaper.greetings.Activity.SlideImageActivity;
import com.app.wallpaper.greetings.Activity.SlideMesgActivity;

import callback.ItemActionListener;

import common.AppConfig;

import java.util.ArrayList;

/**
 * Actions of the slide screens: "back" (after the ad step) closes the screen, "suggest" opens the
 * tapped suggestion in the image slide screen, paging through the suggestions.
 */
public final class SlideCallback implements ItemActionListener {
    public final Activity activity;
    public final ArrayList suggestions;

    public SlideCallback(Activity activity, ArrayList suggestions) {
        this.activity = activity;
        this.suggestions = suggestions;
    }

    @Override
    public void onItemSelected(int position, String action) {
        if ("back".equals(action)) {
            activity.finish();
        } else if ("suggest".equals(action)) {
            // The image slide screen shows AppConfig.selectedList, so the suggestions go there
            // first; POSITION_ID indexes into them.
            AppConfig.selectedList = suggestions;
            Intent intent = new Intent(activity, SlideImageActivity.class);
            intent.putExtra("POSITION_ID", position);
            SlideMesgActivity.startActivitySafely(activity, intent);
        }
    }

    @Override
    public void onStart() {
        Log.d("SlideMesgActivity", "An ad is about to show over the message slides");
    }
}
