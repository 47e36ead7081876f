/*
 * Opens the consent SDK's privacy options form from the settings screen, and the same object is
 * passed as the dismissal listener, so it also receives the form's result.
 */
package listeners;

import android.util.Log;
import android.view.View;

import com.app.wallpaper.greetings.Activity.Activity_Settings;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

/** The privacy row of the settings: shows the consent SDK's privacy options form. */
public final class PrivacyClickListener implements View.OnClickListener, ConsentForm.OnConsentFormDismissedListener {
    public final Activity_Settings activity;

    public PrivacyClickListener(Activity_Settings activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        UserMessagingPlatform.showPrivacyOptionsForm(activity, this);
    }

    @Override
    public void onConsentFormDismissed(FormError formError) {
        // A null error means the form closed normally; an error is only written to the log and
        // nothing is shown to the user.
        if (formError != null) {
            Log.w("Activity_Settings", "Privacy options form: " + formError.getErrorCode() + " " + formError.getMessage());
        }
    }
}
