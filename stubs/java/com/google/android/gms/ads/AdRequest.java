// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads): ads are not served here.
package com.google.android.gms.ads;

/** A request for one ad; carries nothing here, since no ad server is asked. */
public class AdRequest {
    /** The error code a load reports when no ad was available. */
    public static final int ERROR_CODE_NO_FILL = 3;
    public static final String DOMAIN = "com.google.android.gms.ads";

    protected AdRequest(Builder builder) {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest(this);
        }
    }

    /** The error every stand-in load reports unless a test put an ad in place. */
    public static LoadAdError noFill() {
        return new LoadAdError(ERROR_CODE_NO_FILL, "No fill.", DOMAIN);
    }
}
