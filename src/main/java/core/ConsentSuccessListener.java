package core;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

/** After a consent info update: shows the consent form if one is required, then goes on. */
public class ConsentSuccessListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener {
    public final ConsentFlow flow;

    public ConsentSuccessListener(ConsentFlow flow) {
        this.flow = flow;
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(flow.activity, new ConsentForm.OnConsentFormDismissedListener() {
            @Override
            public void onConsentFormDismissed(FormError formError) {
                // A form error is only logged: the app runs without an answer too.
                if (formError != null && flow.activity.adManager != null) {
                    flow.activity.adManager.logEvent("Splash", "ConsentForm", formError.getErrorCode() + ": " + formError.getMessage());
                }
                flow.callback.proceed();
            }
        });
    }
}
