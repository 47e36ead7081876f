// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads): ads are not served here.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

/**
 * A full-screen ad that grants a reward. No ad server is reached: {@link #load} reports no fill
 * unless a test put an ad in place with {@link #setTestAd(RewardedAd)}; that ad is then handed to
 * every load until the test sets null. Showing it reports "showed", then the reward (when the ad
 * has one), then "dismissed", at once.
 */
public class RewardedAd {
    private static volatile RewardedAd testAd;

    private final RewardItem rewardItem;
    private String adUnitId;
    private FullScreenContentCallback fullScreenContentCallback;
    private int showCount;

    /** An ad the user watches to the end: it grants {@link RewardItem#DEFAULT_REWARD}. */
    public RewardedAd() {
        this(RewardItem.DEFAULT_REWARD);
    }

    /** An ad granting the given reward; null stands for a user who closes it before the reward. */
    public RewardedAd(RewardItem rewardItem) {
        this.rewardItem = rewardItem;
    }

    /** Test hook: the ad every later load returns; null (the default) makes loads report no fill. */
    public static void setTestAd(RewardedAd ad) {
        testAd = ad;
    }

    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback callback) {
        RewardedAd ad = testAd;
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

    public RewardItem getRewardItem() {
        return rewardItem;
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

    public void show(Activity activity, OnUserEarnedRewardListener rewardListener) {
        showCount++;
        FullScreenContentCallback callback = fullScreenContentCallback;
        if (callback != null) {
            callback.onAdShowedFullScreenContent();
        }
        if (rewardItem != null && rewardListener != null) {
            rewardListener.onUserEarnedReward(rewardItem);
        }
        if (callback != null) {
            callback.onAdDismissedFullScreenContent();
        }
    }
}
