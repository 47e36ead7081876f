// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads): ads are not served here.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * A full-screen ad. No ad server is reached: {@link #load} reports no fill unless a test put an
 * ad in place with {@link #setTestAd(InterstitialAd)}; that ad is then handed to every load until
 * the test sets null. Showing it reports "showed" and then "dismissed" at once.
 */
public class InterstitialAd {
    private static volatile InterstitialAd testAd;

    private String adUnitId;
    private FullScreenContentCallback fullScreenContentCallback;
    private int showCount;

    public InterstitialAd() {
    }

    /** Test hook: the ad every later load returns; null (the default) makes loads report no fill. */
    public static void setTestAd(InterstitialAd ad) {
        testAd = ad;
    }

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        InterstitialAd ad = testAd;
        if (ad == null) {
            callback.onAdFailedToLoad(AdRequest.noFill());
            return;
        }
        ad.adUnitId = adUnitId;
        callback.onAdLoaded(ad);
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.fullScreenContentCallback = callback;
    }

    public FullScreenContentCallback getFullScreenContentCallback() {
        return fullScreenContentCallback;
    }

    /** How often this ad was shown. */
    public int getShowCount() {
        return showCount;
    }

    public void show(Activity activity) {
        showCount++;
        FullScreenContentCallback callback = fullScreenContentCallback;
        if (callback != null) {
            callback.onAdShowedFullScreenContent();
            callback.onAdDismissedFullScreenContent();
        }
    }
}
