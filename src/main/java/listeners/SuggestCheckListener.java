package listeners;

import android.widget.CompoundButton;

import com.app.wallpaper.greetings.Activity.Activity_Settings;

/** The suggestion switch of the settings; setSuggestEnabled keeps everything in step. */
public final class SuggestCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final Activity_Settings activity;

    public SuggestCheckListener(Activity_Settings activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.setSuggestEnabled(isChecked);
    }
}
