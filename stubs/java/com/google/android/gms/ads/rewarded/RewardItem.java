// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads): ads are not served here.
package com.google.android.gms.ads.rewarded;

/** What a rewarded ad grants. */
public interface RewardItem {
    RewardItem DEFAULT_REWARD = new RewardItem() {
        @Override
        public int getAmount() {
            return 1;
        }

        @Override
        public String getType() {
            return "";
        }
    };

    int getAmount();

    String getType();
}
