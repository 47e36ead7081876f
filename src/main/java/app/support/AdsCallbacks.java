package app.support;

import Q.c;

import android.graphics.Bitmap;
import android.util.Log;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import common.AppConfig;

import h0.K_2;
import h0.M_2;
import h0.v_2;
import h0.w_2;
import h0.x_2;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import u.f_2;

import w.A_2;

import y.e_2;

import z1.b_2;

/**
 * Implements several unrelated callback interfaces in one class; only d and zza_3 branch on kind,
 * every other method behaves the same for all kinds.
 */
public class AdsCallbacks implements K_2, UserMessagingPlatform.OnConsentFormLoadFailureListener, OnUserEarnedRewardListener,
        f_2, c,
        x.a_2, y.a_2, b_2 {
    public static AdsCallbacks instance;
    // Selects which of the combined behaviours the factory methods produce
    public final int kind;

    public AdsCallbacks(int i) {
        this.kind = i;
    }

    @Override
    public void a(byte[] bytes, Object value, MessageDigest digest) {
    }

    /**
     * Always allocates a new bitmap and reuses nothing from earlier calls; c recycles bitmaps
     * instead of keeping them.
     */
    @Override
    public Bitmap b(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }

    @Override
    public void c(Bitmap bitmap) {
        bitmap.recycle();
    }

    @Override
    public void clear() {
    }

    @Override
    public Object d() {
        // Kind 10 yields an A_2; every other kind yields an e_2 over a newly obtained SHA-256
        // digest.
        switch (this.kind) {
            case 10:
                return new A_2();
            default:
                try {
                    // Every Java platform must provide SHA-256, so the wrapped exception is not
                    // expected in practice.
                    return new e_2(MessageDigest.getInstance("SHA-256"));
                } catch (NoSuchAlgorithmException e) {
                    throw new RuntimeException(e);
                }
        }
    }

    @Override
    public Bitmap e(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }

    @Override
    public File f(u.e_2 key) {
        return null;
    }

    @Override
    public void g(int level) {
    }

    @Override
    public void h() {
    }

    @Override
    public void i(u.e_2 key, e0.e_2 writer) {
    }

    @Override // com.google.android.ump.UserMessagingPlatform.OnConsentFormLoadFailureListener
    public void onConsentFormLoadFailure(FormError formError) {
        // Only logs the failure; nothing here retries loading the form.
        Log.e("UserMessagingPlatform", "Failed to load and cache a form, error=" + formError.getMessage());
    }

    @Override // com.google.android.gms.ads.OnUserEarnedRewardListener
    public void onUserEarnedReward(RewardItem rewardItem) {
        // The amount and type are read and discarded; only the flag is recorded, so any reward
        // counts the same.
        rewardItem.getAmount();
        rewardItem.getType();
        AppConfig.rewardEarned = true;
    }

    @Override
    public Object zza_3() {
        // Kind 1 yields an h0.a_2; every other kind gets an M_2 built on the shared w_2.b, after
        // passing it to x_2.c.
        switch (this.kind) {
            case 1:
                return new h0.a_2();
            default:
                v_2 dependency = w_2.b;
                x_2.c(dependency);
                return new M_2(dependency);
        }
    }
}
