/*
 * Full-screen image viewer that loads the image URI passed in the "ZOOM_IMAGE_URI" extra with
 * Glide and wires zoom buttons and touch handling to the image. A missing URI is logged and the
 * screen closes. A banner is shown at the bottom. Back, including the toolbar's up arrow, goes
 * through AdManager.openSection while AppConfig.zoomActive is set, and behaves as a plain back
 * press otherwise.
 */
package com.app.wallpaper.greetings.Activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ZoomControls;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.app.wallpaper.greetings.R;
import com.bumptech.glide.Glide;

import app.dispatch.MultiListener;

import common.AdManager;
import common.AppConfig;

import listeners.ZoomListener;
import listeners.ZoomTouchListener;

public class PinchZoom extends AppCompatActivity {

    public Toolbar toolbar;
    public AdManager adManager;
    public Uri imageUri;
    public LinearLayout adContainer;
    public FrameLayout adFrame;

    @Override
    public final void onBackPressed() {
        if (AppConfig.zoomActive) {
            // Section 0 is opened as "back" with AppConfig.zoomSource, in place of the default
            // back behaviour.
            adManager.openSection(0, "back", true, false, AppConfig.zoomSource);
        }
        else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pinch_zoom);

        // Toolbar
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getResources().getString(R.string.r_o_title));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        // This instance, built with MultiListener 25, handles back navigation, event logging and
        // the onDestroy releases.
        adManager = new AdManager(this, new MultiListener(this, 25));

        // Ads
        AdManager adManager = new AdManager(this);
        adContainer = findViewById(R.id.adLayout);
        adFrame = findViewById(R.id.adFrame);
        adManager.loadBanner(adContainer, adFrame);

        // Zoom Image
        ZoomControls zoomControls = findViewById(R.id.zoom_controls);
        ImageView image = findViewById(R.id.zoom_image);

        // Set OnClick listener for zoom in button
        zoomControls.setOnZoomInClickListener(new ZoomListener(image, 0));

        // Set OnClick listener for zoom out button
        zoomControls.setOnZoomOutClickListener(new ZoomListener(image, 1));

        // Set touch listener
        image.setOnTouchListener(new ZoomTouchListener(image));
        imageUri = getIntent().getParcelableExtra("ZOOM_IMAGE_URI");
        // Without a URI there is nothing to show, so the event is logged through the field
        // AdManager and the screen finishes.
        if(imageUri != null) {
            Glide.with(this).load(imageUri).into(image);
        }
        else{
            this.adManager.logEvent("PinchZoom", "RunningApp", "mZoomImg_NULL");
            finish();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // Ads
        if (adManager != null) {
            if (adContainer != null) adManager.releaseLayout(adContainer);
            if (adFrame != null) adManager.releaseFrame(adFrame);
        }

    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow goes through onBackPressed, so the zoomActive rule applies to it too.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
