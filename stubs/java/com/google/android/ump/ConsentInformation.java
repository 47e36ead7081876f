// Stand-in for the User Messaging Platform consent SDK (com.google.android.ump): no consent server here.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

/**
 * The user's consent state, kept in the SharedPreferences file {@link #PREFS_NAME} (key
 * {@link #KEY_STATUS}, an int ConsentStatus). With no consent server to ask, an update turns an
 * UNKNOWN status into NOT_REQUIRED; a status already stored (for example REQUIRED written by a
 * test) is kept. A form's answer is stored under {@link #KEY_PERSONALIZED} (boolean).
 */
public class ConsentInformation {
    public static final String PREFS_NAME = "ump_consent_standin";
    public static final String KEY_STATUS = "consent_status";
    public static final String KEY_PERSONALIZED = "personalized_ads";

    public interface ConsentStatus {
        int UNKNOWN = 0;
        int NOT_REQUIRED = 1;
        int REQUIRED = 2;
        int OBTAINED = 3;
    }

    public enum PrivacyOptionsRequirementStatus {
        NOT_REQUIRED, REQUIRED, UNKNOWN
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }

    private final SharedPreferences prefs;

    public ConsentInformation(Context context) {
        this.prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public int getConsentStatus() {
        return prefs.getInt(KEY_STATUS, ConsentStatus.UNKNOWN);
    }

    void setConsentStatus(int status) {
        prefs.edit().putInt(KEY_STATUS, status).apply();
    }

    void setPersonalizedAdsAllowed(boolean allowed) {
        prefs.edit().putBoolean(KEY_PERSONALIZED, allowed).apply();
    }

    /**
     * Privacy options are offered once consent was asked for (REQUIRED or OBTAINED); before any
     * update the requirement is UNKNOWN.
     */
    public PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus() {
        int status = getConsentStatus();
        if (status == ConsentStatus.UNKNOWN) {
            return PrivacyOptionsRequirementStatus.UNKNOWN;
        }
        if (status == ConsentStatus.NOT_REQUIRED) {
            return PrivacyOptionsRequirementStatus.NOT_REQUIRED;
        }
        return PrivacyOptionsRequirementStatus.REQUIRED;
    }

    /** Resolves the status (see the class comment) and tells the success listener on the main looper. */
    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters parameters,
                                         final OnConsentInfoUpdateSuccessListener successListener,
                                         final OnConsentInfoUpdateFailureListener failureListener) {
        if (getConsentStatus() == ConsentStatus.UNKNOWN) {
            setConsentStatus(ConsentStatus.NOT_REQUIRED);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (successListener != null) {
                    successListener.onConsentInfoUpdateSuccess();
                }
            }
        });
    }
}
