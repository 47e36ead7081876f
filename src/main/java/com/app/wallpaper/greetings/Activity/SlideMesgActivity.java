/*
 * Shows a slideshow of greeting messages that the user can swipe through, taken from the shared
 * list AppConfig.selectedList, with a toolbar menu, a horizontal row of suggestions and a banner
 * ad. onCreate has to run first. It closes the activity when the list is null or empty, limits the
 * start page to the list's range, and builds the pager, suggestion row and ad views that the menu
 * handlers and onDestroy rely on later. The menu shares the current message as plain text, rebinds
 * the pages after flipping showAuthor, and shows or hides the suggestion row. AdManager handles
 * the back press whenever AppConfig.back is set.
 */
package com.app.wallpaper.greetings.Activity;

import tasks.PageSetupTask;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.app.wallpaper.greetings.R;
import com.google.android.gms.ads.AdSize;
import com.safedk.android.utils.Logger;

import adapters.SuggestAdapter;

import common.AppConfig;
import common.AdManager;

import java.util.Objects;

import slide.SlideCallback;
import slide.SlidePagerAdapter;

import model.WallpaperItem;

public class SlideMesgActivity extends AppCompatActivity {

    /**
     * Logs the call through the SafeDK Logger before starting the intent. A null intent starts
     * nothing.
     */
    public static void startActivitySafely(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) return;
        context.startActivity(intent);
    }

    public Toolbar toolbar;
    /**
     * Holds the start page from the launching intent, and later the page saved while the author
     * toggle rebinds the pager.
     */
    public int position;
    public ViewPager2 viewPager;
    public WallpaperItem wallpaperItem;
    public SlidePagerAdapter slide_messageAdapter;
    /**
     * Read by the share action. When false, the bracketed category line is left out of the shared
     * text, but the author suffix is still included.
     */
    public boolean showAuthor = true;
    public AdManager adManager;
    public LinearLayout bannerContainer;
    public FrameLayout adContainer;

    public LinearLayout slAdView;

    /**
     * Current visibility of the suggestion row. It starts from AppConfig.suggestEnabled and is
     * flipped by the suggest menu item.
     */
    public boolean show_suggest;
    /**
     * True when the HIDE_SUGGEST extra asks for it or when AppConfig.suggestItems is null or
     * empty. It removes the suggest menu item and switches the banner to a medium rectangle.
     */
    public boolean hideSuggest;

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_slideshow, menu);
        MenuItem menuAuthor = menu.findItem(R.id.action_show_hide_author);
        menuAuthor.setVisible(true);
        MenuItem suggestItem = menu.findItem(R.id.action_suggest);
        // With the item hidden, the suggestion row has no way to be reopened, which matches
        // onCreate keeping it GONE in this case.
        if (hideSuggest) {
            suggestItem.setVisible(false);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // If onCreate returned early because the list was empty, both containers are still null,
        // so each one is released only if it was looked up.
        if (adManager != null) {
            if (bannerContainer != null) adManager.releaseLayout(bannerContainer);
            if (adContainer != null) adManager.releaseFrame(adContainer);
        }
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;

            case R.id.action_share:
                Intent i = new Intent(Intent.ACTION_SEND);
                i.setType("text/plain");
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                int tempPosition = viewPager.getCurrentItem();
                // The pager index is used directly as an index into the pager's own list (a
                // suggestion tap repoints AppConfig.selectedList to the suggestions).
                wallpaperItem = (WallpaperItem) slide_messageAdapter.items.get(tempPosition);
                String shareText = "\u275D " + wallpaperItem.message + " \u275E";
                String category = wallpaperItem.category;
                String author = wallpaperItem.author;
                // A category or author equal to "" or to the text "null" is dropped. For example,
                // message "Hi", category "Love" and author "Ann" with showAuthor true give the
                // quoted "Hi", then " —Ann", a blank line and "(Love)".
                String shareAuthor = "";
                if (!category.equals("null") && !category.equals(""))
                    shareAuthor = "(" + category + ")";
                if (!author.equals("null") && !author.equals(""))
                    author = " \u2014" + author;
                else
                    author = "";
                shareText = shareText + author;
                if (showAuthor && !shareAuthor.equals(""))
                    shareText = shareText + "\n\n" + shareAuthor;
                i.putExtra(Intent.EXTRA_TEXT, shareText);
                startActivitySafely(this, Intent.createChooser(i, "Share Message"));
                return true;

            case R.id.action_show_hide_author:
                showAuthor = !showAuthor;
                // The current page is saved before the same adapter is reattached, so the pages
                // rebind with the new showAuthor value and the user stays on the same message.
                position = viewPager.getCurrentItem();
                viewPager.setAdapter(slide_messageAdapter);
                viewPager.setCurrentItem(position);
                return true;

            case R.id.action_suggest:
                // Only the row's visibility changes here; its adapter was already filled in
                // onCreate.
                show_suggest = !show_suggest;
                if (show_suggest) {
                    slAdView.setVisibility(View.VISIBLE);
                } else {
                    slAdView.setVisibility(View.GONE);
                }
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // When AppConfig.back is set, AdManager.openSection handles the press and the default back
        // handling, which would close the activity, is skipped.
        if (AppConfig.back) {
            adManager.openSection(0, "back", true, false, AppConfig.back_unit);
        } else {
            super.onBackPressed();
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slide_message);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle("");
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        // AdManager is created before the list check because the early-exit path logs an event
        // through it.
        adManager = new AdManager(this, new SlideCallback(this, AppConfig.suggestItems));

        if ((AppConfig.selectedList == null) || (AppConfig.selectedList.isEmpty())) {
            adManager.logEvent("SlideMesgActivity", "onCreate", "mAllMesg_Null"); // Log event
            finish();
            return;
        }

        if (AppConfig.selectedList.isEmpty()) {
            Log.e("SlideMesgActivity", "Image list is empty, cannot set up view pager.");
            return;
        }

        Intent intent = getIntent();
        // Default is 0, the first page, when the extra is absent.
        position = intent.getIntExtra("POSITION_ID", 0);

        hideSuggest = intent.getBooleanExtra("HIDE_SUGGEST", false);

        // An out-of-range start index falls back to the first page. For example, POSITION_ID 12
        // with a 10-item list gives 0.
        if (position < 0 || position >= AppConfig.selectedList.size()) {
            position = 0;
        }

        if ((AppConfig.suggestItems == null || AppConfig.suggestItems.size() == 0)) {
            hideSuggest = true;
        }

        CoordinatorLayout layout = findViewById(R.id.main_content);

        slAdView = findViewById(R.id.sl_suggest);
        show_suggest = AppConfig.suggestEnabled;
        if (!show_suggest || hideSuggest) {
            slAdView.setVisibility(View.GONE);
        } else {
            slAdView.setVisibility(View.VISIBLE);
        }
        // The row is filled even while hidden, so the suggest menu item can show it later.
        RecyclerView _slMsgList = findViewById(R.id.recyclerview);
        _slMsgList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        if (AppConfig.suggestItems != null) {
            SuggestAdapter adapter = new SuggestAdapter(this, AppConfig.suggestItems, new SlideCallback(this, AppConfig.suggestItems));
            _slMsgList.setAdapter(adapter);
        }

        bannerContainer = findViewById(R.id.bannerContainer);
        adContainer = findViewById(R.id.adContainer);

        // When the suggestions are hidden, a MEDIUM_RECTANGLE banner is requested instead of the
        // default banner.
        if (!hideSuggest) {
            adManager.loadBanner(bannerContainer, adContainer);
        } else {
            adManager.loadSizedBanner(bannerContainer, adContainer, AdSize.MEDIUM_RECTANGLE);
        }

        AppConfig.selectedList.size();
        slide_messageAdapter = new SlidePagerAdapter(this);

        viewPager = findViewById(R.id.view_pager_image_slider);
        viewPager.setAdapter(slide_messageAdapter);

        viewPager.post(new PageSetupTask(this, 10)); // Post the task to ensure it runs after layout
    }
}
