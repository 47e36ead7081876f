// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads): ads are not served here.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A banner slot. No ad server is reached: every load reports no fill to the listener, unless a
 * test called {@link #setTestFill(boolean)} with true, in which case every load reports a loaded ad.
 */
public class AdView extends FrameLayout {
    private static volatile boolean testFill;

    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;
    private boolean destroyed;

    public AdView(Context context) {
        super(context);
    }

    /** Test hook: true makes every later banner load succeed, false (the default) makes it fail. */
    public static void setTestFill(boolean fill) {
        testFill = fill;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    /** Reports the result to the listener at once; a destroyed view loads nothing. */
    public void loadAd(AdRequest request) {
        if (destroyed) {
            return;
        }
        if (adSize == null || adUnitId == null) {
            throw new IllegalStateException("The ad size and ad unit ID must be set before loadAd is called.");
        }
        AdListener listener = adListener;
        if (listener == null) {
            return;
        }
        if (testFill) {
            listener.onAdLoaded();
        } else {
            listener.onAdFailedToLoad(AdRequest.noFill());
        }
    }

    public void destroy() {
        destroyed = true;
        adListener = null;
        removeAllViews();
    }

    public boolean isDestroyed() {
        return destroyed;
    }
}
