/*
 * Shows a privacy policy page, read from a bundled HTML asset, in a WebView under a toolbar. The
 * toolbar's navigation arrow acts as back. onCreate builds the toolbar, sets up ads through
 * AdManager and then loads the asset into the WebView. onDestroy tears the WebView down.
 */
package com.app.wallpaper.greetings.Activity;

import android.os.Build;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.app.wallpaper.greetings.R;

import common.AdManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;

public class Activity_Privacy extends AppCompatActivity {

    public Toolbar toolbar;
    public WebView webView;

    public AdManager adManager;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);

        adManager = new AdManager(this);

        // Toolbar
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getResources().getString(R.string.settings_privacy_polici));
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        // Ads
        adManager.setupAds();

        webView = findViewById(R.id.webView);

        loadAssetHtml("privacy.html");
    }

    private void loadAssetHtml(String fileName) {
        try {
            // Open the file from assets folder
            InputStream inputStream = getAssets().open(fileName);
            // The whole asset is read in one call into a buffer sized by available(), so the page
            // is handled as one string.
            byte[] buffer = new byte[inputStream.available()];
            inputStream.read(buffer);
            inputStream.close();

            // Clearing the cache before loading keeps earlier WebView content from being served in
            // place of the asset text.
            webView.clearCache(true);

            // On API 24 and above the page goes through loadDataWithBaseURL with no base URL.
            // Older releases use loadData with the same MIME type and encoding.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                webView.loadDataWithBaseURL(null,
                        new String(buffer),
                        "text/html;charset=UTF-8",
                        "UTF-8",
                        null);
            } else {
                webView.loadData(new String(buffer),
                        "text/html;charset=UTF-8",
                        "UTF-8");
            }
        } catch (IOException e) {
            // A read failure only prints the stack trace, so the screen stays open with an empty
            // WebView.
            e.printStackTrace();
        }
    }

    @Override
    public final void onDestroy() {
        // The null check covers a destroy that comes before onCreate reached findViewById.
        if (webView != null) webView.destroy();
        super.onDestroy();
    }
}
