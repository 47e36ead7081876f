package listeners;

import android.content.Intent;

import callback.LoadCallback;

import com.app.wallpaper.greetings.Activity.Activity_Home;
import com.app.wallpaper.greetings.Activity.Activity_Splash;

/**
 * One step of the splash start-up. step 0: the ads SDK is initialized; 1: the first ad load ended
 * (both only logged); 2: the info load ended (TRUE goes on to consent, anything else tells the
 * user and stays); 4: consent is done, proceed() opens Activity_Home and closes the splash.
 */
public class StepCallback implements LoadCallback {
    public final Activity_Splash splash;
    public final int step;

    public StepCallback(Activity_Splash splash, int step) {
        this.splash = splash;
        this.step = step;
    }

    @Override
    public void onStart() {
        switch (step) {
            case 2:
                splash.adManager.logEvent("Splash", "LoadInfo", "Started");
                break;
            default:
                break;
        }
    }

    @Override
    public void onResult(Boolean result) {
        boolean ok = result != null && result.booleanValue();
        switch (step) {
            case 0:
                splash.adManager.logEvent("Splash", "MobileAds", ok ? "Initialized" : "Init_Failed");
                break;
            case 1:
                splash.adManager.logEvent("Splash", "FirstAd", ok ? "Loaded" : "Not_Loaded");
                break;
            case 2:
                if (ok) {
                    Activity_Splash.requestConsent(splash);
                } else {
                    splash.adManager.logEvent("Splash", "LoadInfo", "LoadInfo_Failed");
                    splash.adManager.showMessage("Connection",
                            "The app could not load its content. Please check your internet connection and try again.", false);
                }
                break;
            case 4:
                if (ok) {
                    proceed();
                }
                break;
            default:
                break;
        }
    }

    /** Goes on after consent (step 4): opens the home screen and closes the splash. */
    public void proceed() {
        switch (step) {
            case 4:
                // Once the splash is finishing the home screen is already on its way (or the user left).
                if (splash.isFinishing()) {
                    return;
                }
                splash.startActivity(new Intent(splash, Activity_Home.class));
                splash.finish();
                break;
            default:
                break;
        }
    }
}
