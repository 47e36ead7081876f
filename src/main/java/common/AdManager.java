package common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import app.support.AdsCallbacks;

import callback.ItemActionListener;
import callback.LoadCallback;

import com.app.wallpaper.greetings.Activity.Activity_Privacy;
import com.app.wallpaper.greetings.Activity.Activity_Settings;
import com.app.wallpaper.greetings.Activity.NavigationDrawerMain;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import model.PendingItem;
import model.WallpaperItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's one helper for ads, analytics events, item parsing, dialogs and screen navigation.
 * Every screen makes its own AdManager; the loaded full-screen ads are shared (static), so an ad
 * preloaded on one screen can show on the next. Each full-screen ad shows once.
 */
public class AdManager {

    public static final String TAG = "AdManager";

    // Ad unit ids (the SDK's published sample units).
    public static final String BANNER_UNIT = "ca-app-pub-3940256099942544/6300978111";
    public static final String INTERSTITIAL_UNIT = "ca-app-pub-3940256099942544/1033173712";
    public static final String REWARDED_UNIT = "ca-app-pub-3940256099942544/5224354917";

    // The loaded full-screen ads, null while none is ready.
    public static InterstitialAd interstitialAd;
    public static RewardedAd rewardedAd;

    // The last event logEvent wrote ("screen | action | detail"), for anyone who wants to observe it.
    public static volatile String lastEvent;

    // Settings recorded with recordSetting; every logged event carries them.
    public static final Map settings = Collections.synchronizedMap(new LinkedHashMap());

    public final Context context;
    public final ItemActionListener listener;
    // Splash only: told when the SDK is initialized (startAds) and when the first ad load ends (loadAds).
    public final LoadCallback initCallback;
    public final LoadCallback loadCallback;

    public AdManager(Context context) {
        this(context, null, null, null);
    }

    public AdManager(Context context, ItemActionListener listener) {
        this(context, listener, null, null);
    }

    public AdManager(Context context, LoadCallback initCallback, LoadCallback loadCallback) {
        this(context, null, initCallback, loadCallback);
    }

    private AdManager(Context context, ItemActionListener listener, LoadCallback initCallback, LoadCallback loadCallback) {
        this.context = context;
        this.listener = listener;
        this.initCallback = initCallback;
        this.loadCallback = loadCallback;
    }

    public Context getContext() {
        return context;
    }

    /** True while the context can still be used: not null and, for an activity, not finishing. */
    public boolean isReady() {
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }

    // The context as an activity that can still show something, or null.
    private Activity usableActivity() {
        if (context instanceof Activity && isReady()) {
            return (Activity) context;
        }
        return null;
    }

    /** An AlertDialog with an OK button; with finish set, OK also finishes the activity. */
    public void showMessage(String title, String msg, final boolean finish) {
        if (!(context instanceof Activity)) {
            if (context != null) {
                Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
            }
            return;
        }
        final Activity activity = (Activity) context;
        if (activity.isDestroyed()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(msg)
                .setCancelable(!finish)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (finish) {
                            activity.finish();
                        }
                    }
                })
                .show();
    }

    public static void recordSetting(String key, String value) {
        settings.put(key, value);
    }

    /** The one analytics call: writes the event to the log (with the recorded settings) and keeps it in lastEvent. */
    public void logEvent(String screen, String action, String detail) {
        String event = screen + " | " + action + " | " + detail;
        lastEvent = event;
        StringBuilder line = new StringBuilder(event);
        synchronized (settings) {
            if (!settings.isEmpty()) {
                line.append(" ").append(settings);
            }
        }
        Log.d(TAG, line.toString());
    }

    /**
     * Appends one WallpaperItem per object of array to out. Mode "P" reads image items (overlay,
     * folder, file, image_url, thumb_url), "M" message items (message, author); both read id,
     * category and type. A key the mode needs that is missing throws JSONException; items parsed
     * before it stay in out.
     */
    public void parseList(JSONArray array, ArrayList out, String mode) throws JSONException {
        boolean images = "P".equals(mode);
        if (!images && !"M".equals(mode)) {
            throw new JSONException("Unknown item mode: " + mode);
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.getJSONObject(i);
            WallpaperItem item = new WallpaperItem();
            item.id = object.getString("id");
            item.category = object.getString("category");
            item.type = object.getInt("type");
            if (images) {
                item.overlayFlag = object.getString("overlay");
                item.folder = object.getString("folder");
                item.fileName = object.getString("file");
                item.imageUrl = object.getString("image_url");
                item.thumbUrl = object.getString("thumb_url");
                item.message = object.optString("message", "");
                item.author = object.optString("author", "");
            } else {
                item.message = object.getString("message");
                item.author = object.getString("author");
                item.overlayFlag = object.optString("overlay", "");
                item.folder = object.optString("folder", "");
                item.fileName = object.optString("file", "");
                item.imageUrl = object.optString("image_url", "");
                item.thumbUrl = object.optString("thumb_url", "");
            }
            out.add(item);
        }
    }

    // ---------------------------------------------------------------
    // SDK start and full-screen ads
    // ---------------------------------------------------------------

    /** Initializes the ads SDK; initCallback (if any) gets onResult with the outcome. */
    public void startAds() {
        if (initCallback != null) {
            initCallback.onStart();
        }
        MobileAds.initialize(context, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus status) {
                Log.d(TAG, "MobileAds initialized");
                if (initCallback != null) {
                    initCallback.onResult(Boolean.valueOf(status.isReady()));
                }
            }
        });
    }

    /** The first full-screen ad load (splash); loadCallback (if any) gets onResult(loaded). */
    public void loadAds() {
        if (loadCallback != null) {
            loadCallback.onStart();
        }
        loadInterstitial(INTERSTITIAL_UNIT, loadCallback);
    }

    /** Ads of a screen with no ad slots of its own: starts the SDK and preloads the interstitial. */
    public void setupAds() {
        startAds();
        preloadInterstitial();
    }

    public void preloadInterstitial() {
        loadInterstitial(INTERSTITIAL_UNIT, null);
    }

    // Loads an interstitial into the shared slot unless one is already there; report gets the outcome.
    private void loadInterstitial(String adUnit, final LoadCallback report) {
        if (interstitialAd != null) {
            if (report != null) {
                report.onResult(Boolean.TRUE);
            }
            return;
        }
        if (context == null) {
            if (report != null) {
                report.onResult(Boolean.FALSE);
            }
            return;
        }
        InterstitialAd.load(context, adUnit, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;
                Log.d(TAG, "Interstitial loaded");
                if (report != null) {
                    report.onResult(Boolean.TRUE);
                }
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                Log.d(TAG, "Interstitial failed to load: " + error.getMessage());
                if (report != null) {
                    report.onResult(Boolean.FALSE);
                }
            }
        });
    }

    public void preloadRewarded() {
        if (rewardedAd != null || context == null) {
            return;
        }
        RewardedAd.load(context, REWARDED_UNIT, new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(RewardedAd ad) {
                rewardedAd = ad;
                Log.d(TAG, "Rewarded loaded");
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                Log.d(TAG, "Rewarded failed to load: " + error.getMessage());
            }
        });
    }

    /**
     * The ad step before going on: with allowAd and an interstitial loaded, listener.onStart() is
     * called, the ad shows and next runs once it is dismissed (then, unless skipReload, the next
     * interstitial is loaded from adUnit). Otherwise next runs at once.
     */
    private void runAdStep(boolean allowAd, final boolean skipReload, final String adUnit, final Runnable next) {
        InterstitialAd ad = interstitialAd;
        Activity activity = usableActivity();
        if (!allowAd || ad == null || activity == null) {
            next.run();
            return;
        }
        interstitialAd = null;
        if (listener != null) {
            listener.onStart();
        }
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                next.run();
                if (!skipReload) {
                    loadInterstitial(adUnit == null || adUnit.isEmpty() ? INTERSTITIAL_UNIT : adUnit, null);
                }
            }
        });
        ad.show(activity);
    }

    /** The ad step (see runAdStep), then listener.onItemSelected(position, name). */
    public void openSection(final int position, final String name, boolean allowAd, boolean skipReload, String adUnit) {
        runAdStep(allowAd, skipReload, adUnit, new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onItemSelected(position, name);
                } else {
                    Log.w(TAG, "openSection(" + name + ") without a listener");
                }
            }
        });
    }

    /** The ad step (see runAdStep), then navigate(name). */
    public void openScreen(final String name) {
        runAdStep(true, false, INTERSTITIAL_UNIT, new Runnable() {
            @Override
            public void run() {
                navigate(name);
            }
        });
    }

    /** Starts the screen named: "gallery" (NavigationDrawerMain), "settings" or "privacy". */
    public void navigate(String name) {
        Class target;
        if ("gallery".equals(name)) {
            target = NavigationDrawerMain.class;
        } else if ("settings".equals(name)) {
            target = Activity_Settings.class;
        } else if ("privacy".equals(name)) {
            target = Activity_Privacy.class;
        } else {
            logEvent("AdManager", "navigate", "Unknown screen " + name);
            return;
        }
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, target);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Rewarded step: with a rewarded ad loaded, listener.onStart() is called and the ad shows; when
     * it is dismissed after the reward was earned, listener.onItemSelected(position, action) is
     * called. With none loaded the user is told so and nothing opens.
     */
    public void showAd(final int position, final String action) {
        RewardedAd ad = rewardedAd;
        Activity activity = usableActivity();
        if (ad == null || activity == null) {
            if (context != null) {
                Toast.makeText(context, "No ad is ready", Toast.LENGTH_SHORT).show();
            }
            // Nothing preloads a rewarded ad unless adPreloadMode is 1: load one for the next tap.
            preloadRewarded();
            return;
        }
        rewardedAd = null;
        AppConfig.rewardEarned = false;
        if (listener != null) {
            listener.onStart();
        }
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                if (AppConfig.rewardEarned) {
                    AppConfig.rewardEarned = false;
                    if (listener != null) {
                        listener.onItemSelected(position, action);
                    }
                }
                preloadRewarded();
            }
        });
        // AdsCallbacks sets AppConfig.rewardEarned when the reward is earned.
        ad.show(activity, new AdsCallbacks(0));
    }

    /** True when this image was already unlocked with a rewarded ad. */
    public boolean isUnlocked(String imageUrl, String thumbUrl) {
        return AppConfig.rewardedItems != null && AppConfig.rewardedItems.contains(new PendingItem(imageUrl, thumbUrl));
    }

    /** Asks whether to leave the app: Yes closes every screen of the app, No just closes the dialog. */
    public void showExitDialog() {
        final Activity activity = usableActivity();
        if (activity == null) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("Exit")
                .setMessage("Do you want to exit the app?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        activity.finishAffinity();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /** Clears what a failed category load left before its one retry: the current category list starts empty. */
    public static void prepareRetry() {
        AppConfig.categories = new ArrayList();
        Log.d(TAG, "Category load failed, retrying");
    }

    // ---------------------------------------------------------------
    // Banners
    // ---------------------------------------------------------------

    public void loadBanner(LinearLayout layout, FrameLayout frame) {
        loadSizedBanner(layout, frame, AdSize.BANNER);
    }

    /**
     * Puts a banner of the given size into frame and loads it. The layout around it shows while a
     * banner is loaded and is hidden (GONE) when none fills.
     */
    public void loadSizedBanner(final LinearLayout layout, FrameLayout frame, AdSize size) {
        if (frame == null || context == null) {
            if (layout != null) {
                layout.setVisibility(View.GONE);
            }
            return;
        }
        destroyAdViews(frame);
        AdView adView = new AdView(context);
        adView.setAdUnitId(BANNER_UNIT);
        adView.setAdSize(size);
        frame.addView(adView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if (layout != null) {
                    layout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                Log.d(TAG, "Banner failed to load: " + error.getMessage());
                if (layout != null) {
                    layout.setVisibility(View.GONE);
                }
            }
        });
        adView.loadAd(new AdRequest.Builder().build());
    }

    /** Destroys and removes every banner inside layout. */
    public void releaseLayout(LinearLayout layout) {
        if (layout != null) {
            destroyAdViews(layout);
        }
    }

    /** Destroys the banner inside frame and empties it. */
    public void releaseFrame(FrameLayout frame) {
        if (frame != null) {
            destroyAdViews(frame);
            frame.removeAllViews();
        }
    }

    // Destroys and removes every AdView in group's subtree.
    private static void destroyAdViews(ViewGroup group) {
        for (int i = group.getChildCount() - 1; i >= 0; i--) {
            View child = group.getChildAt(i);
            if (child instanceof AdView) {
                ((AdView) child).destroy();
                group.removeViewAt(i);
            } else if (child instanceof ViewGroup) {
                destroyAdViews((ViewGroup) child);
            }
        }
    }
}
