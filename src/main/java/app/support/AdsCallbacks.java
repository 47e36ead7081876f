package app.support;

import android.graphics.Bitmap;
import android.util.Log;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.util.pool.FactoryPools;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import common.AppConfig;

import h0.M_2;
import h0.v_2;
import h0.w_2;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import w.A_2;

/**
 * Implements several unrelated callback interfaces in one class; only create and get() branch on
 * kind, every other method behaves the same for all kinds.
 */
public class AdsCallbacks implements Provider, UserMessagingPlatform.OnConsentFormLoadFailureListener, OnUserEarnedRewardListener,
        DiskCache, FactoryPools.Factory,
        BitmapPool, Option.CacheKeyUpdater {
    public static AdsCallbacks instance;
    // Selects which of the combined behaviours the factory methods produce
    public final int kind;

    public AdsCallbacks(int i) {
        this.kind = i;
    }

    @Override
    public void update(byte[] bytes, Object value, MessageDigest digest) {
    }

    /**
     * Always allocates a new bitmap and reuses nothing from earlier calls; put recycles bitmaps
     * instead of keeping them.
     */
    @Override
    public Bitmap get(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }

    @Override
    public void put(Bitmap bitmap) {
        bitmap.recycle();
    }

    @Override
    public long getMaxSize() {
        return 0;
    }

    @Override
    public void setSizeMultiplier(float sizeMultiplier) {
    }

    @Override
    public void clear() {
    }

    @Override
    public void delete(Key key) {
    }

    @Override
    public Object create() {
        // Kind 10 yields an A_2; every other kind yields a DigestContainer over a newly obtained
        // SHA-256 digest.
        switch (this.kind) {
            case 10:
                return new A_2();
            default:
                try {
                    // Every Java platform must provide SHA-256, so the wrapped exception is not
                    // expected in practice.
                    return new DigestContainer(MessageDigest.getInstance("SHA-256"));
                } catch (NoSuchAlgorithmException e) {
                    throw new RuntimeException(e);
                }
        }
    }

    @Override
    public Bitmap getDirty(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }

    @Override
    public File get(Key key) {
        return null;
    }

    @Override
    public void trimMemory(int level) {
    }

    @Override
    public void clearMemory() {
    }

    @Override
    public void put(Key key, DiskCache.Writer writer) {
    }

    @Override
    public void onConsentFormLoadFailure(FormError formError) {
        // Only logs the failure; nothing here retries loading the form.
        Log.e("UserMessagingPlatform", "Failed to load and cache a form, error=" + formError.getMessage());
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        // The amount and type are read and discarded; only the flag is recorded, so any reward
        // counts the same.
        rewardItem.getAmount();
        rewardItem.getType();
        AppConfig.rewardEarned = true;
    }

    @Override
    public Object get() {
        // Kind 1 yields an h0.a_2; every other kind gets an M_2 built on the shared w_2.b, after
        // passing it to checkNotNullFromProvides.
        switch (this.kind) {
            case 1:
                return new h0.a_2();
            default:
                v_2 dependency = w_2.b;
                Preconditions.checkNotNullFromProvides(dependency);
                return new M_2(dependency);
        }
    }
}
