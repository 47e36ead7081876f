package core;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

/** A failed consent info update is logged; the app still goes on, since it can run without consent info. */
public class ConsentFailureListener implements ConsentInformation.OnConsentInfoUpdateFailureListener {
    public final ConsentFlow flow;

    public ConsentFailureListener(ConsentFlow flow) {
        this.flow = flow;
    }

    @Override
    public void onConsentInfoUpdateFailure(FormError formError) {
        if (flow.activity.adManager != null) {
            flow.activity.adManager.logEvent("Splash", "ConsentInfoUpdate",
                    formError == null ? "null" : formError.getErrorCode() + ": " + formError.getMessage());
        }
        flow.callback.proceed();
    }
}
