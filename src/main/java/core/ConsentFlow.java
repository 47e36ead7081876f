package core;

import com.app.wallpaper.greetings.Activity.Activity_Splash;
import com.google.android.ump.ConsentInformation;

import listeners.StepCallback;

/** State of the splash's consent step: the splash, its consent information and the step to go on with. */
public class ConsentFlow {
    public Activity_Splash activity;
    public ConsentInformation consentInformation;
    public StepCallback callback;

    public ConsentFlow(Activity_Splash activity, StepCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }
}
