/*
 * Splash screen that prepares the app's global state before handing off to later steps through
 * StepCallback instances. onCreate sets the background for the current orientation and asks
 * AdManager whether it is ready; if not, it shows a message and stops there. Otherwise it loads
 * user preferences into AppConfig and creates a persistent user id on first run. It then records
 * package and locale info, starts ads, picks a primary and a secondary host at random, and runs
 * LoadInfoTask. requestConsent is a separate static entry that runs the UMP consent check and
 * continues through StepCallback step 4.
 */
package com.app.wallpaper.greetings.Activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.app.wallpaper.greetings.R;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

import common.AdManager;
import common.AppConfig;
import core.ConsentFailureListener;
import core.ConsentFlow;
import core.ConsentSuccessListener;

import app.loader.LoadInfoTask;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.UUID;

import listeners.StepCallback;

public class Activity_Splash extends AppCompatActivity{

    public static final int defaultMode = 0;
    public AdManager adManager;

    /**
     * If consent is neither REQUIRED nor UNKNOWN, the flow continues at once through the callback.
     * Otherwise a consent-info update is requested, and its success and failure listeners both
     * receive the same ConsentFlow.
     */
    public static void requestConsent(Activity_Splash splash) {
        ConsentFlow consentFlow = new ConsentFlow(splash, new StepCallback(splash, 4));
        new HashMap<>();
        Activity_Splash activity = consentFlow.activity;
        new WeakReference<>(activity);
        // The request does not tag the user as under the age of consent.
        ConsentRequestParameters parameters = new ConsentRequestParameters.Builder()
                .setTagForUnderAgeOfConsent(false)
                .build();
        consentFlow.consentInformation = UserMessagingPlatform.getConsentInformation(activity);
        // Only request an update while consent is required or still unknown
        if (consentFlow.consentInformation.getConsentStatus() != ConsentInformation.ConsentStatus.REQUIRED
                && consentFlow.consentInformation.getConsentStatus() != ConsentInformation.ConsentStatus.UNKNOWN) {
            consentFlow.callback.proceed();
        } else {
            consentFlow.consentInformation.requestConsentInfoUpdate(activity, parameters,
                    new ConsentSuccessListener(consentFlow), new ConsentFailureListener(consentFlow));
        }
    }

    // Dynamically set the background based on orientation.
    public final void applyBackground(boolean isLandscape) {
        RelativeLayout splashLayout = findViewById(R.id.layout_splash);
        if (isLandscape) {
            // Uses the landscape drawable when true and the portrait one otherwise.
            splashLayout.setBackground(getResources().getDrawable(R.drawable.splash_drawable_L));
        } else {
            splashLayout.setBackground(getResources().getDrawable(R.drawable.splash_drawable_P));
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Check if the new orientation is landscape or portrait
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            applyBackground(true);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            applyBackground(false);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_one);

        // Step 0 and step 1 callbacks go to AdManager, which decides when each runs.
        adManager = new AdManager(this, new StepCallback(this, 0), new StepCallback(this, 1));

        Context mContext = adManager.getContext();
        // A null context counts as portrait.
        boolean isLandscape = mContext != null && mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        applyBackground(isLandscape);

        // When AdManager is not ready, the message is shown and the rest of setup is skipped: no
        // preferences, no hosts, no LoadInfoTask.
        if(!adManager.isReady()) {
            adManager.showMessage("Hi Dear,", getString(R.string.myapp_version), true);
            return;
        }

        // ---------------------------------------------------------------
        // User Preferences
        // ---------------------------------------------------------------
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        AppConfig.suggestEnabled = prefs.getBoolean("setSuggest", true);
        AppConfig.imageSize = prefs.getString("image_size", "Large");
        AppConfig.messageSize = prefs.getString("mesg_size", "Large");
        // A missing "userid" yields null, which triggers the generation below.
        AppConfig.userId = prefs.getString("userid", null);

        AdManager.recordSetting("IMG", AppConfig.imageSize);
        AdManager.recordSetting("MSG", AppConfig.messageSize);

        // A random UUID is made only on first run and saved, so later launches reuse the same id.
        if(AppConfig.userId == null) {
            AppConfig.userId = UUID.randomUUID().toString();
            prefs.edit().putString("userid", AppConfig.userId).apply();
        }

        // ---------------------------------------------------------------
        // App Info
        // ---------------------------------------------------------------
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            AppConfig.versionName = pInfo.versionName;
            AppConfig.sdkVersion = android.os.Build.VERSION.SDK_INT;
            // From API 28 the long version code is cast to int, which keeps only its low 32 bits.
            // Earlier releases read the int versionCode field.
            if (AppConfig.sdkVersion >= 28){
                AppConfig.versionCode = (int) pInfo.getLongVersionCode();
            }
            else{
                AppConfig.versionCode = pInfo.versionCode;
            }
            // Language codes are uppercased, so "en" becomes "EN".
            AppConfig.languageCode = this.getResources().getConfiguration().locale.getLanguage().toUpperCase();
        }
        catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // If the package lookup fails, the error is logged through AdManager and setup goes on
            // with whatever version values AppConfig already holds.
            adManager.logEvent("Splash", "initial_everything", e.toString());
        }

        // Layout
        LinearLayout ll = findViewById(R.id.spl_layout);
        ll.setVisibility(View.VISIBLE);
        TextView app_ver_txt = findViewById(R.id.explore_version);
        // The first character of "GG" is appended, so versionName "1.2" displays as "Version
        // 1.2G".
        app_ver_txt.setText("Version " + AppConfig.versionName + "GG".charAt(0));

        // ---------------------------------------------------------------
        // Primary Host Info
        // ---------------------------------------------------------------
        AppConfig.platformCode = "P";

        // Ads are loaded before they are started.
        adManager.loadAds();
        adManager.startAds();
        // Default Storages.
        List<String> allHOSTS = new ArrayList<>();
        List<String> allCODES = new ArrayList<>();
        Random random = new Random();

        // ---------------------------------------------------------------
        // Platform Address
        // ---------------------------------------------------------------
        allHOSTS.add("https://primary-host.example");
        allHOSTS.add("https://secondary-host.example");

        // ---------------------------------------------------------------
        // Platform Codes
        // ---------------------------------------------------------------
        allCODES.add("J");
        allCODES.add("H");

        // ---------------------------------------------------------------
        // Random Selection
        // ---------------------------------------------------------------
        int size = allHOSTS.size();
        int randomNumber = random.nextInt(size);

        AppConfig.primaryHost = allHOSTS.get(randomNumber);
        AppConfig.primaryCode = allCODES.get(randomNumber);
        AppConfig.baseUrl = AppConfig.primaryHost;
        AppConfig.currentCode = AppConfig.primaryCode;
        // The secondary is the next entry, wrapping around. With two hosts, primary index 1 gives
        // secondary (1+1)%2 = 0.
        int secondaryIndex = (randomNumber + 1) % size;
        AppConfig.secondaryHost = allHOSTS.get(secondaryIndex);
        AppConfig.secondaryCode = allCODES.get(secondaryIndex);

        // LoadInfoTask reports to step 2 and runs with no arguments.
        LoadInfoTask loadInfoTask = new LoadInfoTask(this, new StepCallback(this, 2));
        loadInfoTask.execute(new String[0]);
    }
}
