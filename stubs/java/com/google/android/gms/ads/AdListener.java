// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads): ads are not served here.
package com.google.android.gms.ads;

/** Banner events; both do nothing unless overridden. */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
