package listeners;

import android.view.View;
import android.widget.AdapterView;

import com.app.wallpaper.greetings.Activity.Activity_Settings;

import common.AdManager;
import common.AppConfig;

/**
 * The two size spinners of the settings (position 0 "Small", 1 "Large"): kind 0 is the image size
 * ("image_size"), kind 1 the message size ("mesg_size"). The choice is kept in AppConfig and stored.
 */
public final class SizeSelectListener implements AdapterView.OnItemSelectedListener {
    public final Activity_Settings activity;
    public final int kind;

    public SizeSelectListener(Activity_Settings activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        String size = position == 1 ? "Large" : "Small";
        if (kind == 0) {
            AppConfig.imageSize = size;
            activity.prefs.edit().putString("image_size", AppConfig.imageSize).apply();
            AdManager.recordSetting("IMG", AppConfig.imageSize);
        } else {
            AppConfig.messageSize = size;
            activity.prefs.edit().putString("mesg_size", AppConfig.messageSize).apply();
            AdManager.recordSetting("MSG", AppConfig.messageSize);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
