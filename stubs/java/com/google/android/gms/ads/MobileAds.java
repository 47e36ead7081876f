// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads): ads are not served here.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/** SDK start-up. There are no mediation adapters to start here, so it completes at once. */
public final class MobileAds {
    private static boolean initialized;

    private MobileAds() {
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        initialized = true;
        if (listener != null) {
            listener.onInitializationComplete(new InitializationStatus(initialized));
        }
    }
}
