// Stand-in for the User Messaging Platform consent SDK (com.google.android.ump): no consent server here.
package com.google.android.ump;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * A plain consent / privacy options dialog: "Allow" or "Don't allow" personalised ads. Either
 * choice stores OBTAINED; the dismissed listener is told (with null) when the dialog closes.
 */
public class ConsentForm {
    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }

    private final ConsentInformation consentInformation;

    public ConsentForm(ConsentInformation consentInformation) {
        this.consentInformation = consentInformation;
    }

    public void show(Activity activity, final OnConsentFormDismissedListener listener) {
        if (activity == null || activity.isFinishing()) {
            if (listener != null) {
                listener.onConsentFormDismissed(new FormError(3, "The activity is not available to show the form."));
            }
            return;
        }
        // This stub always shows a fixed two-button dialog, while the real UMP SDK shows the form
        // configured for the app and loaded from its servers.
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle("Privacy options")
                .setMessage("Allow ads personalised from your activity in this app? You can change this later in Settings.")
                .setPositiveButton("Allow", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        consentInformation.setPersonalizedAdsAllowed(true);
                        consentInformation.setConsentStatus(ConsentInformation.ConsentStatus.OBTAINED);
                    }
                })
                .setNegativeButton("Don't allow", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        consentInformation.setPersonalizedAdsAllowed(false);
                        consentInformation.setConsentStatus(ConsentInformation.ConsentStatus.OBTAINED);
                    }
                })
                .create();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (listener != null) {
                    listener.onConsentFormDismissed(null);
                }
            }
        });
        dialog.show();
    }
}
