/*
 * Settings screen that loads the saved image size, message size and suggestion flag into the
 * shared AppConfig fields. It binds those values to two spinners and a switch, and delegates their
 * changes to SizeSelectListener and SuggestCheckListener. It also gets the UMP consent information
 * and wires a privacy-options row plus two index rows to click listeners. The default
 * SharedPreferences store is the single source: each value is read at startup, and the switch
 * writes back through setSuggestEnabled.
 */
package com.app.wallpaper.greetings.Activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.app.wallpaper.greetings.R;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import common.AppConfig;
import common.AdManager;

import java.util.Objects;

import listeners.IndexClickListener;
import listeners.PrivacyClickListener;
import listeners.SizeSelectListener;
import listeners.SuggestCheckListener;

public class Activity_Settings extends AppCompatActivity {

    public static final int defaultMode = 0;

    public Toolbar toolbar;
    public Switch suggestSwitch;
    public Spinner imageSizeSpinner, messageSizeSpinner;
    public TextView suggestStatus, hintText;
    public LinearLayout privacyRow;
    public SharedPreferences prefs;

    public AdManager adManager;

    public ConsentInformation consentInfo;
    public String privacyOptionLabel;
    public String cachedPrivacySlot;

    /**
     * Keeps four things in step: the switch, the "setSuggest" preference,
     * AppConfig.suggestEnabled, and the status label's text and colour (green for on, red for
     * off).
     */
    public final void setSuggestEnabled(boolean enabled) {
        suggestSwitch.setChecked(enabled);
        prefs.edit().putBoolean("setSuggest", enabled).apply();
        if (enabled) {
            AppConfig.suggestEnabled = true;
            suggestStatus.setText("Turn ON");
            suggestStatus.setTextColor(getResources().getColor(R.color.md_green_500));
        } else {
            AppConfig.suggestEnabled = false;
            suggestStatus.setText("Turn OFF");
            suggestStatus.setTextColor(getResources().getColor(R.color.md_red_500));
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        // AppConfig.extrasEnabled is shared with NavigationDrawerMain, which sets it true and
        // hides its quit menu item while it is false.
        AppConfig.extrasEnabled = false;

        adManager = new AdManager(this);

        // Init
        prefs = PreferenceManager.getDefaultSharedPreferences(this);

        // Settings
        AppConfig.suggestEnabled = prefs.getBoolean("setSuggest", true);

        // GET Preferences
        AppConfig.imageSize = prefs.getString("image_size", "Large");
        AppConfig.messageSize = prefs.getString("mesg_size", "Large");

        // Toolbar
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.settings_title));
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        // Ads
        adManager.setupAds();

        imageSizeSpinner = findViewById(R.id.spinner_wx);
        // Spinner index 1 stands for "Large" and index 0 for anything else, so a stored "Small"
        // selects position 0.
        boolean imageTypeAction = "Large".equals(AppConfig.imageSize);
        imageSizeSpinner.setSelection(imageTypeAction ? 1 : 0);
        // The selection is set before the listener is attached. The second argument tells
        // SizeSelectListener which spinner it serves: 0 for image size, 1 for message size.
        imageSizeSpinner.setOnItemSelectedListener(new SizeSelectListener(this, 0));

        messageSizeSpinner = findViewById(R.id.spinner_mx);
        boolean messageTypeAction = "Large".equals(AppConfig.messageSize);
        messageSizeSpinner.setSelection(messageTypeAction ? 1 : 0);
        messageSizeSpinner.setOnItemSelectedListener(new SizeSelectListener(this, 1));

        // Privacy Options
        consentInfo = UserMessagingPlatform.getConsentInformation(this);
        privacyRow = findViewById(R.id.layout_Pprivacy);
        hintText = findViewById(R.id.pr_2);

        // Privacy Options
        privacyRow.setOnClickListener(new PrivacyClickListener(this));

        // Suggestion Settings
        LinearLayout suggestLayout = findViewById(R.id.layout_Gon);
        suggestSwitch = findViewById(R.id.switchOn);
        suggestStatus = findViewById(R.id.switchOn_txt);

        // Initialize suggestion status
        setSuggestEnabled(AppConfig.suggestEnabled);
        suggestSwitch.setOnCheckedChangeListener(new SuggestCheckListener(this));

        LinearLayout layoutv = findViewById(R.id.premium_layout);
        // The premium row is always hidden on this screen.
        layoutv.setVisibility(View.GONE);
        LinearLayout layoutr = findViewById(R.id.r_layout);
        // Both rows share IndexClickListener. Index 0 goes to the r row and 1 to the c row.
        layoutr.setOnClickListener(new IndexClickListener(this, 0));
        LinearLayout layoutc = findViewById(R.id.c_layout);
        layoutc.setOnClickListener(new IndexClickListener(this, 1));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow is handled as a plain back press.
        if (item.getItemId() == android.R.id.home) {
            super.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
