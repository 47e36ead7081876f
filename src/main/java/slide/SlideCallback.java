package slide;

import android.content.Intent;
import android.util.Log;

import com.app.wallpaper.greetings.Activity.SlideImageActivity;
import com.app.wallpaper.greetings.Activity.SlideMesgActivity;

import callback.ItemActionListener;

import common.AppConfig;

/**
 * Actions of the message slide screen: "back" (after the ad step) closes it, "suggest" opens the
 * tapped suggestion in the image slide screen.
 */
public final class SlideCallback implements ItemActionListener {
    public final SlideMesgActivity activity;

    public SlideCallback(SlideMesgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int position, String action) {
        if ("back".equals(action)) {
            activity.finish();
        } else if ("suggest".equals(action)) {
            // The image slide screen shows AppConfig.selectedList, so the suggestions go there
            // first; POSITION_ID indexes into them.
            AppConfig.selectedList = AppConfig.suggestItems;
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
