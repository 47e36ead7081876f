package com.app.wallpaper.greetings.Activity;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.app.wallpaper.greetings.R;
import com.bumptech.glide.Glide;

import app.dispatch.MultiListener;

import common.AdManager;
import common.AppConfig;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Shows one wallpaper (extras WALL_URL and WALL_NAME) and sets it as the device wallpaper.
 */
public class SetAsWallpaperActivity extends AppCompatActivity implements View.OnClickListener {

    public String wallUrl;
    public String wallName;
    public AdManager adManager;
    public Button setButton;
    public ProgressBar progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_wallpaper);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        adManager = new AdManager(this);
        wallUrl = getIntent().getStringExtra("WALL_URL");
        wallName = getIntent().getStringExtra("WALL_NAME");
        // Without an image there is nothing to show or set.
        if (wallUrl == null) {
            adManager.logEvent("SetAsWallpaperActivity", "onCreate", "WALL_URL_NULL");
            finish();
            return;
        }
        getSupportActionBar().setTitle(wallName != null ? wallName : "");

        ImageView imageView = findViewById(R.id.wallpaper_image);
        Glide.with(this).load(wallUrl).into(imageView);
        progressBar = findViewById(R.id.wallpaper_progress);
        setButton = findViewById(R.id.set_wallpaper_button);
        setButton.setOnClickListener(this);
    }

    // The button: download on a worker thread, set the wallpaper there, report on the UI thread
    @Override
    public void onClick(View view) {
        setButton.setEnabled(false);
        progressBar.setVisibility(View.VISIBLE);
        final String url = wallUrl;
        new Thread(new Runnable() {
            @Override
            public void run() {
                String error = null;
                try {
                    Bitmap bitmap = downloadBitmap(url);
                    if (bitmap == null) {
                        error = "image could not be decoded";
                    } else {
                        WallpaperManager.getInstance(SetAsWallpaperActivity.this).setBitmap(bitmap);
                    }
                } catch (Exception e) {
                    error = String.valueOf(e.getMessage());
                }
                final String failure = error;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onWallpaperResult(failure);
                    }
                });
            }
        }).start();
    }

    // failure is null when the wallpaper was set
    public void onWallpaperResult(String failure) {
        progressBar.setVisibility(View.GONE);
        setButton.setEnabled(true);
        if (failure == null) {
            Toast.makeText(this, "Wallpaper set", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "Could not set wallpaper", Toast.LENGTH_SHORT).show();
            adManager.logEvent("SetAsWallpaperActivity", "SetWallpaper", failure);
        }
    }

    public static Bitmap downloadBitmap(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new Exception("HTTP " + connection.getResponseCode());
            }
            InputStream in = connection.getInputStream();
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } finally {
            connection.disconnect();
        }
    }

    // Back goes through the ad step; MultiListener type 26 then finishes on "back"
    @Override
    public void onBackPressed() {
        new AdManager(this, new MultiListener(this, 26)).openSection(0, "back", true, false, AppConfig.zoomSource);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
