/*
 * Builds the home screen: it fills a set of horizontal carousels from lists kept in static
 * AppConfig fields, loads three ad slots, and can show a preview of the first "today" image with a
 * time-of-day heading. Clicks go two ways: section buttons go through AdManager.openSection, while
 * the static helpers write content type, selected list and suggestions into AppConfig and then
 * start the slide or category activity. The target screen finds its data in those fields, so they
 * must be set before the start call. onResume reads two AppConfig refresh flags to redraw
 * carousels after other screens change the data.
 */
package com.app.wallpaper.greetings.Activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.format.Formatter;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.wallpaper.greetings.R;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdSize;
import com.safedk.android.utils.Logger;

import adapter.ImageListAdapter;
import adapter.WallpaperAdapter;

import common.AdManager;
import common.AppConfig;

import app.dispatch.MultiListener;

import listener.ImageItemClickListener;
import listener.RowClickListener;
import listener.ScreenClickListener;
import listener.WallpaperRowClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import model.WallpaperItem;

import preview.TodayPreviewListener;

public class Activity_Home extends AppCompatActivity implements View.OnClickListener {

    /**
     * Public constant; nothing in this class reads it.
     */
    public static final int DEFAULT_POSITION = 0;
    public RecyclerView galleryRecyclerView;
    public RecyclerView holidayRecyclerView;
    public RecyclerView lifestyleRecyclerView;
    public RecyclerView recentGalleryRecyclerView;
    public RecyclerView recommendedRecyclerView;
    public RecyclerView recommendedRecyclerViewOne;
    public RecyclerView recommendedRecyclerViewTwo;
    public RecyclerView recommendedRecyclerViewThree;
    public RecyclerView messageRecyclerView;
    public RecyclerView messageFestRecyclerView;
    public RecyclerView recentMessageRecyclerView;
    public RecyclerView photoRecyclerView;
    public RecyclerView liveRecyclerView;
    /**
     * Set in onCreate to the eight image carousels; onResume walks this list when
     * AppConfig.refreshImageLists is true.
     */
    public List<RecyclerView> imageRecyclerViews;
    /**
     * Set in onCreate to the three message carousels; onResume walks this list when
     * AppConfig.refreshMessageLists is true.
     */
    public List<RecyclerView> messageRecyclerViews;
    /**
     * Made in onCreate after the saved-state check. It stays null when onCreate sends the user to
     * the splash screen, and onDestroy checks for that case.
     */
    public AdManager adManager;
    /**
     * Banner containers come in layout-and-frame pairs. onCreate hands each pair to AdManager, and
     * onDestroy releases every one of them that is not null.
     */
    public FrameLayout bannerFrame;
    public LinearLayout bannerLayout;
    public LinearLayout adLayoutOne;
    public LinearLayout adLayoutTwo;
    public FrameLayout adFrameOne;
    public FrameLayout adFrameTwo;
    public Button photoGalleryButton;
    public Button messageGalleryButton;
    public Button fourKButton;
    public Button fourKWallButton;
    public Button liveButton;
    public Button recentWallButton;
    public Button recentImageButton;
    public Button holidayImageButton;
    public Button photoButton;
    public Button lifestyleButton;
    public Button recentMessageButton;
    public Button holidayMessageButton;
    public Button messageButton;
    public Button recentGmButton;
    public Button recentGaButton;
    public Button recentGeButton;
    public Button recentGnButton;
    public LinearLayout galleryLayout;
    public LinearLayout recentGalleryLayout;
    public LinearLayout holidayLayout;
    public LinearLayout lifestyleLayout;
    public LinearLayout messageLayout;
    public LinearLayout recentMessageLayout;
    public LinearLayout messageFestLayout;
    public LinearLayout photoLayout;
    public LinearLayout liveLayout;
    public CardView todayCard;
    public RelativeLayout previewLayout;
    public ProgressBar previewProgressBar;
    public TextView todayTextView;
    public final ArrayList itemList = new ArrayList<>();
    public int selectedPosition;
    public String selectedCategory;

    /**
     * Passes the category to the next screen through static AppConfig fields rather than intent
     * extras, so all four fields are written before the activity starts. The getClass() call
     * throws NullPointerException on a null activity before any field changes.
     */
    public static void openCategoryItems(Activity_Home activityHome, String type, String name, ArrayList items, ArrayList suggestions) {
        activityHome.getClass();
        AppConfig.contentType = type;
        AppConfig.categoryName = name;
        AppConfig.categoryList = items;
        AppConfig.suggestionList = suggestions;
        // IS_CATITEM is false on this path. The receiver reads the list from
        // AppConfig.categoryList, not from the intent.
        Intent intent = new Intent(activityHome, Activity_CategoryItem.class);
        intent.putExtra("IS_CATITEM", false);
        startActivitySafely(activityHome, intent);
    }

    /**
     * Maps a carousel key to the list the slider shows and starts the slider at the given index.
     * For example, ("RVholiday", 3) sets contentType "P", selectedList holidayImages and
     * holidaySuggestions, then opens SlideImageActivity with POSITION_ID 3. A null listName throws
     * NullPointerException from the string switch.
     */
    public static void openSlideScreen(Activity_Home activityHome, int position, String listName) {
        Intent intent;
        boolean hideSuggest = false;
        activityHome.getClass();

        // "P" lists open the image slider, "M" lists the message slider
        switch (listName) {
            // A key matching no case changes nothing here. contentType and selectedList keep
            // whatever an earlier call left, so the branch below follows the previous content
            // type.
            case "today":
                AppConfig.contentType = "P";
                AppConfig.selectedList = AppConfig.todayImages;
                AppConfig.suggestionList = AppConfig.commonSuggestions;
                break;

            case "RVgallery":
                AppConfig.contentType = "P";
                AppConfig.selectedList = AppConfig.galleryImages;
                AppConfig.suggestionList = AppConfig.commonSuggestions;
                break;

            case "RVholiday":
                AppConfig.contentType = "P";
                AppConfig.selectedList = AppConfig.holidayImages;
                AppConfig.suggestionList = AppConfig.holidaySuggestions;
                break;

            case "RVHrecgallery":
                AppConfig.contentType = "P";
                AppConfig.selectedList = AppConfig.recentImages;
                AppConfig.suggestionList = AppConfig.recentSuggestions;
                break;

            case "RVlifestyle":
                AppConfig.contentType = "P";
                AppConfig.selectedList = AppConfig.lifestyleImages;
                AppConfig.suggestionList = AppConfig.lifestyleSuggestions;
                break;

            case "RVRecGM":
                AppConfig.contentType = "P";
                AppConfig.selectedList = AppConfig.recentGmImages;
                AppConfig.suggestionList = AppConfig.recentGmSuggestions;
                break;

            case "RVRecGA":
                AppConfig.contentType = "P";
                AppConfig.selectedList = AppConfig.recentGaImages;
                AppConfig.suggestionList = AppConfig.recentGaSuggestions;
                break;

            case "RVRecGE":
                AppConfig.contentType = "P";
                AppConfig.selectedList = AppConfig.recentGeImages;
                AppConfig.suggestionList = AppConfig.recentGeSuggestions;
                break;

            case "RVRecGN":
                AppConfig.contentType = "P";
                AppConfig.selectedList = AppConfig.recentGnImages;
                AppConfig.suggestionList = AppConfig.recentGnSuggestions;
                break;

            // Message keys leave AppConfig.suggestionList as it was and set HIDE_SUGGEST to true
            // instead.
            case "RVMesg":
                AppConfig.contentType = "M";
                AppConfig.selectedList = AppConfig.messages;
                hideSuggest = true;
                break;

            case "RVMesgFest":
                AppConfig.contentType = "M";
                AppConfig.selectedList = AppConfig.festivalMessages;
                hideSuggest = true;
                break;

            case "RVHrecMesg":
                AppConfig.contentType = "M";
                AppConfig.selectedList = AppConfig.recentMessages;
                hideSuggest = true;
                break;
        }

        // Only contentType chooses the slider, so the key's case decides the activity.
        // HIDE_SUGGEST is sent only to the message slider; the image slider never gets the extra.
        if (AppConfig.contentType.equals("P")) {
            intent = new Intent(activityHome, SlideImageActivity.class);
        } else {
            intent = new Intent(activityHome, SlideMesgActivity.class);
            intent.putExtra("HIDE_SUGGEST", hideSuggest);
        }
        // The position is sent as-is; this method does not check it against the size of
        // selectedList.
        intent.putExtra("POSITION_ID", position);
        startActivitySafely(activityHome, intent);
    }

    // Back press shows the exit prompt instead of closing the screen
    @Override
    public final void onBackPressed() {
        MyApplication myApplication = (MyApplication) getApplication();
        Formatter.formatFileSize(myApplication, myApplication.getMemoryUsage());
        this.adManager.showExitDialog();
    }

    @Override
    @SuppressLint({"NonConstantResourceId"})
    public void onClick(View view) {
        // Photo buttons (galleryButton, photoButton) and message buttons (messageGalleryButton,
        // recMesgButton) all open the same "gallery" section. AppConfig.contentType, set just
        // before each call, is the only thing that tells them apart, so keep that write ahead of
        // openSection.
        switch (view.getId()) {
            case R.id.messageGalleryButton:
                AppConfig.contentType = "M";
                this.adManager.openSection(0, "gallery", true, false, AppConfig.adConfig);
                return;
            // Same share text as the menu action, but this one also sets
            // FLAG_ACTIVITY_NEW_DOCUMENT on the inner send intent. The text has three lines: the
            // app name, the developers string wrapped in quotes, then storeUrl.
            case R.id.btnShare:
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                intent.putExtra("android.intent.extra.TEXT", getResources().getString(R.string.app_name) + "\n\"" + getResources().getString(R.string.developers) + "\"\n" + AppConfig.storeUrl);
                startActivitySafely(this, Intent.createChooser(intent, "Share link!"));
                return;
            case R.id.btn_imgHoliday:
                this.adManager.openSection(0, "imgHoliday", true, false, AppConfig.adConfig);
                return;

            // btn_live and liveWallButton open "4kwall" with first argument 0. recGalleryButton
            // and recWallButton open the same section with 1.
            case R.id.btn_live:
                this.adManager.openSection(0, "4kwall", true, false, AppConfig.adConfig);
                return;

            case R.id.btn_imgRec:
                this.adManager.openSection(0, "imgRec", true, false, AppConfig.adConfig);
                return;

            case R.id.btn_msgRec:
                this.adManager.openSection(0, "msgRec", true, false, AppConfig.adConfig);
                return;

            case R.id.btn_lifestyle:
                this.adManager.openSection(0, "imgLifestyle", true, false, AppConfig.adConfig);
                return;

            case R.id.galleryButton:
                AppConfig.contentType = "P";
                this.adManager.openSection(0, "gallery", true, false, AppConfig.adConfig);
                return;

            case R.id.liveWallButton:
                this.adManager.openSection(0, "4kwall", true, false, AppConfig.adConfig);
                return;

            case R.id.photoButton:
                AppConfig.contentType = "P";
                this.adManager.openSection(0, "gallery", true, false, AppConfig.adConfig);
                return;

            case R.id.btn_imgRecGA:
                this.adManager.openSection(0, "imgRecGA", true, false, AppConfig.adConfig);
                return;

            case R.id.btn_imgRecGM:
                this.adManager.openSection(0, "imgRecGM", true, false, AppConfig.adConfig);
                return;

            case R.id.btn_imgRecGE:
                this.adManager.openSection(0, "imgRecGE", true, false, AppConfig.adConfig);
                return;

            case R.id.btn_imgRecGN:
                this.adManager.openSection(0, "imgRecGN", true, false, AppConfig.adConfig);
                return;

            case R.id.btn_mesgHoliday:
                this.adManager.openSection(0, "msgHoliday", true, false, AppConfig.adConfig);
                return;

            case R.id.recGalleryButton:
                this.adManager.openSection(1, "4kwall", true, false, AppConfig.adConfig);
                return;

            case R.id.recMesgButton:
                AppConfig.contentType = "M";
                this.adManager.openSection(0, "gallery", true, false, AppConfig.adConfig);
                return;

            case R.id.recWallButton:
                this.adManager.openSection(1, "4kwall", true, false, AppConfig.adConfig);
                return;

            // IDs not handled here, including any view given this listener by mistake, are
            // ignored.
            default:
                return;
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_home);
        // A non-null bundle means the activity is being rebuilt from saved state. Instead of
        // drawing carousels from AppConfig, it starts the splash screen and finishes; the
        // adManager and view fields stay null.
        if (bundle != null) {
            startActivitySafely(this, new Intent(this, Activity_Splash.class));
            finish();
            return;
        }
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The AdManager must exist before the banner loads below and before any click or back
        // press, since those handlers call it without a null check.
        AdManager navigator = new AdManager(this, new MultiListener(this, 23));
        this.adManager = navigator;
        // Interstitial and rewarded ads are loaded ahead of time only when adPreloadMode is 1;
        // other values skip this.
        if (AppConfig.adPreloadMode == 1) {
            navigator.preloadInterstitial();
            this.adManager.preloadRewarded();
        }
        bannerLayout = (LinearLayout) findViewById(R.id.main_body_two_ad);
        adLayoutTwo = (LinearLayout) findViewById(R.id.main_body_two_ad_two);
        adLayoutOne = (LinearLayout) findViewById(R.id.main_body_two_ad_one);
        bannerFrame = (FrameLayout) findViewById(R.id.main_body_two_bottom_ad);
        adFrameTwo = (FrameLayout) findViewById(R.id.main_body_two_bottom_ad_two);
        adFrameOne = (FrameLayout) findViewById(R.id.main_body_two_bottom_ad_one);

        // One standard banner and two medium-rectangle banners. These are the same six containers
        // that onDestroy releases.
        this.adManager.loadBanner(bannerLayout, bannerFrame);
        this.adManager.loadSizedBanner(adLayoutOne, adFrameOne, AdSize.MEDIUM_RECTANGLE);
        this.adManager.loadSizedBanner(adLayoutTwo, adFrameTwo, AdSize.MEDIUM_RECTANGLE);

        this.photoGalleryButton = findViewById(R.id.galleryButton);
        this.fourKButton = findViewById(R.id.liveWallButton);
        this.messageGalleryButton = findViewById(R.id.recMesgButton);
        this.fourKWallButton = findViewById(R.id.recGalleryButton);

        // Other buttons are found and wired further down. Every ID registered here and below has a
        // case in onClick.
        this.photoGalleryButton.setOnClickListener(this);
        this.messageGalleryButton.setOnClickListener(this);
        this.fourKButton.setOnClickListener(this);
        this.fourKWallButton.setOnClickListener(this);

        this.galleryLayout = findViewById(R.id.photo_layout);
        this.galleryRecyclerView = findViewById(R.id.RVgallery);
        // Each carousel gets its own horizontal LinearLayoutManager because RecyclerView throws
        // IllegalArgumentException if one layout manager is attached to two views.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        this.galleryRecyclerView.setLayoutManager(linearLayoutManager);

        this.recentGalleryLayout = findViewById(R.id.galleryH_layout);
        this.recentGalleryRecyclerView = findViewById(R.id.RVHgallery);
        LinearLayoutManager linearLayoutManager7 = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        this.recentGalleryRecyclerView.setLayoutManager(linearLayoutManager7);

        this.holidayLayout = findViewById(R.id.holiday_layout);
        this.holidayRecyclerView = findViewById(R.id.RVholiday);
        LinearLayoutManager linearLayoutManager4 = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        this.holidayRecyclerView.setLayoutManager(linearLayoutManager4);
        this.lifestyleLayout = findViewById(R.id.lifestyles_layout);
        this.lifestyleRecyclerView = findViewById(R.id.RVlifestyle);
        LinearLayoutManager linearLayoutManager5 = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        this.lifestyleRecyclerView.setLayoutManager(linearLayoutManager5);
        this.todayCard = findViewById(R.id.today_layout);
        // The four recommended ad layouts are only local variables. They are the section
        // containers that setAdapterImageRV hides when their lists are empty.
        LinearLayout recommended_one_ad_layout = findViewById(R.id.recommended_ADone_layout);
        this.recommendedRecyclerView = findViewById(R.id.RVRecomdded);
        LinearLayoutManager linearLayoutManager6 = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        this.recommendedRecyclerView.setLayoutManager(linearLayoutManager6);
        LinearLayout recommended_two_ad_layout = findViewById(R.id.recommended_ADtwo_layout);
        this.recommendedRecyclerViewOne = findViewById(R.id.RVRecomddedOne);
        LinearLayoutManager linearLayoutManager8 = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        this.recommendedRecyclerViewOne.setLayoutManager(linearLayoutManager8);
        LinearLayout recommended_three_ad_layout = findViewById(R.id.recommended_ADthree_layout);
        this.recommendedRecyclerViewTwo = findViewById(R.id.RVRecomddedTwo);
        LinearLayoutManager linearLayoutManager9 = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        this.recommendedRecyclerViewTwo.setLayoutManager(linearLayoutManager9);
        LinearLayout recommended_four_ad_layout = findViewById(R.id.recommended_ADfour_layout);
        this.recommendedRecyclerViewThree = findViewById(R.id.RVRecomddedThree);
        LinearLayoutManager linearLayoutManager10 = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        this.recommendedRecyclerViewThree.setLayoutManager(linearLayoutManager10);
        this.messageLayout = findViewById(R.id.message_layout);
        this.messageRecyclerView = findViewById(R.id.RVMesg);
        LinearLayoutManager linearLayoutManager11 = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        this.messageRecyclerView.setLayoutManager(linearLayoutManager11);
        this.recentMessageLayout = findViewById(R.id.recentMesg_layout);
        this.recentMessageRecyclerView = findViewById(R.id.RVRecentMesg);
        LinearLayoutManager linearLayoutManager12 = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        this.recentMessageRecyclerView.setLayoutManager(linearLayoutManager12);
        this.messageFestLayout = findViewById(R.id.message_fest_layout);
        this.messageFestRecyclerView = findViewById(R.id.RVMesgFest);
        LinearLayoutManager linearLayoutManager13 = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        this.messageFestRecyclerView.setLayoutManager(linearLayoutManager13);
        this.photoLayout = findViewById(R.id.set_layout);
        this.photoRecyclerView = findViewById(R.id.RVPhoto);
        LinearLayoutManager linearLayoutManager14 = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        this.photoRecyclerView.setLayoutManager(linearLayoutManager14);
        this.liveLayout = findViewById(R.id.liveWall_layout);
        this.liveRecyclerView = findViewById(R.id.RVLive);
        LinearLayoutManager linearLayoutManager15 = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        this.liveRecyclerView.setLayoutManager(linearLayoutManager15);
        // Arrays.asList gives fixed-size lists, read only by onResume. The photo and live
        // carousels are in neither list, so the refresh flags never redraw them.
        this.imageRecyclerViews = Arrays.asList(this.galleryRecyclerView, this.holidayRecyclerView, this.lifestyleRecyclerView, this.recentGalleryRecyclerView, this.recommendedRecyclerView, this.recommendedRecyclerViewOne, this.recommendedRecyclerViewTwo, this.recommendedRecyclerViewThree);
        this.messageRecyclerViews = Arrays.asList(this.messageRecyclerView, this.messageFestRecyclerView, this.recentMessageRecyclerView);

        this.recentImageButton = (Button) findViewById(R.id.btn_imgRec);
        this.holidayImageButton = (Button) findViewById(R.id.btn_imgHoliday);
        this.photoButton = (Button) findViewById(R.id.photoButton);
        this.lifestyleButton = (Button) findViewById(R.id.btn_lifestyle);

        this.recentImageButton.setOnClickListener(this);
        this.holidayImageButton.setOnClickListener(this);
        this.photoButton.setOnClickListener(this);
        this.lifestyleButton.setOnClickListener(this);
        this.recentGmButton = (Button) findViewById(R.id.btn_imgRecGM);
        this.recentGaButton = (Button) findViewById(R.id.btn_imgRecGA);
        this.recentGeButton = (Button) findViewById(R.id.btn_imgRecGE);
        this.recentGnButton = (Button) findViewById(R.id.btn_imgRecGN);

        this.recentGmButton.setOnClickListener(this);
        this.recentGaButton.setOnClickListener(this);
        this.recentGeButton.setOnClickListener(this);
        this.recentGnButton.setOnClickListener(this);

        this.recentMessageButton = (Button) findViewById(R.id.btn_msgRec);
        this.holidayMessageButton = (Button) findViewById(R.id.btn_mesgHoliday);
        this.messageButton = (Button) findViewById(R.id.messageGalleryButton);

        this.recentMessageButton.setOnClickListener(this);
        this.holidayMessageButton.setOnClickListener(this);
        this.messageButton.setOnClickListener(this);
        this.liveButton = findViewById(R.id.btn_live);
        this.recentWallButton = findViewById(R.id.recWallButton);
        this.liveButton.setOnClickListener(this);
        this.recentWallButton.setOnClickListener(this);

        ImageView imageView = (ImageView) findViewById(R.id.today_icon);
        this.previewLayout = (RelativeLayout) findViewById(R.id.preview_layout);
        this.previewProgressBar = findViewById(R.id.preview_progress_bar);

        // The today preview needs showToday plus a non-null, non-empty todayImages. Otherwise the
        // else branch hides both the preview layout and its progress bar.
        if (AppConfig.showToday && AppConfig.todayImages != null && AppConfig.todayImages.size() > 0) {
            // The static today icon is hidden because the loaded wallpaper takes its place.
            imageView.setVisibility(View.GONE);
            this.todayTextView = (TextView) findViewById(R.id.today_text);
            // The time-based heading is used only when greetingMode is 1 and the screen is not in
            // landscape. If the context is null, it is treated as not landscape.
            if (AppConfig.greetingMode == 1) {
                Context context = this.adManager.getContext();
                if (context == null || context.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
                    int hour = AppConfig.currentHour;
                    int greetingRes = R.string.selection_xamil;
                    // The hour picks a heading: 5 to 11 gives morning, 12 to 16 afternoon, and 17
                    // to 19 evening. Any other hour, such as 3 or 21, keeps selection_xamil. For
                    // example, currentHour 14 fails the first test and passes the second, so it
                    // shows good afternoon.
                    if (hour >= 5 && hour < 12) {
                        greetingRes = R.string.selection_good_morning;
                    } else if (hour >= 12 && hour < 17) {
                        greetingRes = R.string.selection_good_afternoon;
                    } else if (hour >= 17 && hour < 20) {
                        greetingRes = R.string.selection_good_evening;
                    }
                    this.todayTextView.setText(greetingRes);
                } else {
                    this.todayTextView.setText("Today Selection");
                }
            } else {
                this.todayTextView.setText("Today Selection");
            }

            // The progress bar is made visible before the Glide load starts; this method never
            // hides it on this path.
            this.previewProgressBar.setVisibility(View.VISIBLE);
            LinearLayout categoryButtonLayout = findViewById(R.id.category_button_layout);
            TextView categoryTextView = findViewById(R.id.category_text_view);
            TextView categoryTextView1 = findViewById(R.id.category_text_one_view);
            LinearLayout lifestyleButtonLayout = findViewById(R.id.lifestyle_button_layout);
            TextView lifestyleTextView = findViewById(R.id.lifestyle_text_view);
            TextView lifestyleTextView1 = findViewById(R.id.lifestyle_text_one_view);
            LinearLayout languageButtonLayout = findViewById(R.id.language_button_layout);
            TextView languageTextView = findViewById(R.id.language_text_view);
            TextView languageTextView1 = findViewById(R.id.language_text_one_view);
            // Only the first entry of todayImages is previewed. Its overlay flag, folder and file
            // name build the URL and pick which overlay buttons stay visible.
            String overlayFlag = ((WallpaperItem) AppConfig.todayImages.get(0)).overlayFlag;
            String folder = ((WallpaperItem) AppConfig.todayImages.get(0)).folder;
            String fileName = ((WallpaperItem) AppConfig.todayImages.get(0)).fileName;
            ImageView todayWallpaperImageView = findViewById(R.id.preview_1);
            todayWallpaperImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            String strImageUrl;
            // Flag "N" hides all three overlay button rows and loads from imagePath. Any other
            // flag loads from overlayImagePath and leaves the rows for the listener to fill. For
            // folder "f" and file "a.jpg" the URL ends in imagePath or overlayImagePath followed
            // by "f/a.jpg".
            if (overlayFlag.equals("N")) {
                categoryButtonLayout.setVisibility(View.GONE);
                lifestyleButtonLayout.setVisibility(View.GONE);
                languageButtonLayout.setVisibility(View.GONE);
                strImageUrl = AppConfig.baseUrl + AppConfig.imagePath + folder + "/" + fileName;
            } else {
                strImageUrl = AppConfig.baseUrl + AppConfig.overlayImagePath + folder + "/" + fileName;
            }
            // The image view is disabled before the load starts. The view and all overlay widgets
            // go to TodayPreviewListener with the flag, so it can handle them once Glide reports
            // back.
            todayWallpaperImageView.setEnabled(false);
            Glide.with(this).load(strImageUrl).listener(new TodayPreviewListener(this, todayWallpaperImageView, overlayFlag, categoryButtonLayout, lifestyleButtonLayout, languageButtonLayout, categoryTextView, categoryTextView1, lifestyleTextView, lifestyleTextView1, languageTextView, languageTextView1)).into(todayWallpaperImageView);
            // Taps on the preview are handled by ScreenClickListener with code 2, not by this
            // class's onClick.
            todayWallpaperImageView.setOnClickListener(new ScreenClickListener(this, 2));
        } else {
            this.previewLayout.setVisibility(View.GONE);
            this.previewProgressBar.setVisibility(View.GONE);
        }
        // homeActive is set here and again in every onResume.
        AppConfig.homeActive = true;
        // Each key passed here is the string openSlideScreen switches on, so a tapped item opens
        // its own list and suggestions. Renaming one side without the other falls into the
        // no-match case there.
        setAdapterImageRV(this.galleryLayout, this.galleryRecyclerView, AppConfig.galleryImages, "RVgallery");
        setAdapterImageRV(this.recentGalleryLayout, this.recentGalleryRecyclerView, AppConfig.recentImages, "RVHrecgallery");
        setAdapterImageRV(this.holidayLayout, this.holidayRecyclerView, AppConfig.holidayImages, "RVholiday");
        setAdapterImageRV(recommended_one_ad_layout, this.recommendedRecyclerView, AppConfig.recentGmImages, "RVRecGM");
        setAdapterImageRV(recommended_two_ad_layout, this.recommendedRecyclerViewOne, AppConfig.recentGaImages, "RVRecGA");
        setAdapterImageRV(recommended_three_ad_layout, this.recommendedRecyclerViewTwo, AppConfig.recentGeImages, "RVRecGE");
        setAdapterImageRV(recommended_four_ad_layout, this.recommendedRecyclerViewThree, AppConfig.recentGnImages, "RVRecGN");
        // The lifestyle section and the today card are hidden whatever happened above. The
        // lifestyle carousel never gets an adapter, so onResume skips it through its null-adapter
        // check.
        this.lifestyleLayout.setVisibility(View.GONE);
        this.todayCard.setVisibility(View.GONE);
        // Message carousels use the same ImageListAdapter in "message" mode. RowClickListener gets
        // the carousel key instead of the list itself.
        setAdapterMesgRV(this.messageLayout, this.messageRecyclerView, AppConfig.messages, "RVMesg");
        setAdapterMesgRV(this.recentMessageLayout, this.recentMessageRecyclerView, AppConfig.recentMessages, "RVHrecMesg");
        setAdapterMesgRV(this.messageFestLayout, this.messageFestRecyclerView, AppConfig.festivalMessages, "RVMesgFest");
        // wallType 0 is used for the photo carousel and 1 for live. The same value goes to both
        // the adapter and its click listener.
        setAdapterWallRV(this.photoLayout, this.photoRecyclerView, AppConfig.photoWallpapers, "photo", 0);
        setAdapterWallRV(this.liveLayout, this.liveRecyclerView, AppConfig.liveWallpapers, "live", 1);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_home_menu, menu);
        // The shuffle action is inflated from the menu resource but always hidden on this screen.
        menu.findItem(R.id.action_shuffle).setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // When onCreate stopped early for a saved bundle, adManager and every container are null,
        // so nothing is released. Each container is also checked on its own before it is handed to
        // AdManager.
        if (this.adManager != null) {
            if (this.bannerLayout != null) {
                this.adManager.releaseLayout(this.bannerLayout);
            }
            if (this.adLayoutOne != null) {
                this.adManager.releaseLayout(this.adLayoutOne);
            }
            if (this.adLayoutTwo != null) {
                this.adManager.releaseLayout(this.adLayoutTwo);
            }
            if (this.bannerFrame != null) {
                this.adManager.releaseFrame(this.bannerFrame);
            }
            if (this.adFrameOne != null) {
                this.adManager.releaseFrame(this.adFrameOne);
            }
            if (this.adFrameTwo != null) {
                this.adManager.releaseFrame(this.adFrameTwo);
            }
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        // Each handled item returns true to consume the event; other IDs fall through to the
        // superclass.
        if (itemId == R.id.action_exit) {
            this.adManager.showExitDialog();
            return true;
        } else if (itemId == R.id.action_settings) {
            this.adManager.openScreen("settings");
            return true;
        } else if (itemId == R.id.action_share) {
            // Without FLAG_ACTIVITY_NEW_DOCUMENT, the chooser opens in the current task.
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("text/plain");
            intent.putExtra("android.intent.extra.TEXT", getResources().getString(R.string.app_name) + "\n\"" + getResources().getString(R.string.developers) + "\"\n" + AppConfig.storeUrl);
            startActivitySafely(this, Intent.createChooser(intent, "Share link!"));
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Set again here so the flag is true whenever the screen comes back to the front, not only
        // after onCreate.
        AppConfig.homeActive = true;
        // The flag is used once: every image carousel with an adapter redraws in full, then the
        // flag is cleared so the next resume skips the work until another screen sets it again.
        if (AppConfig.refreshImageLists) {
            for (RecyclerView recyclerView : this.imageRecyclerViews) {
                // Carousels whose list was empty or null never got an adapter, so the null check
                // skips them.
                if (recyclerView.getAdapter() != null) {
                    recyclerView.getAdapter().notifyDataSetChanged();
                }
            }
            AppConfig.refreshImageLists = false;
        }
        // Same as the image refresh, but for the three message carousels and their own flag.
        if (AppConfig.refreshMessageLists) {
            for (RecyclerView recyclerView2 : this.messageRecyclerViews) {
                if (recyclerView2.getAdapter() != null) {
                    recyclerView2.getAdapter().notifyDataSetChanged();
                }
            }
            AppConfig.refreshMessageLists = false;
        }
    }

    /**
     * A null or empty list hides the whole section and leaves the RecyclerView without an adapter.
     * Otherwise the section is shown and an adapter in "gallery" mode is attached. The click
     * listener gets both the list and the carousel key.
     */
    public final void setAdapterImageRV(LinearLayout layout, RecyclerView recyclerView, ArrayList arrayList, String listName) {
        if (arrayList == null || arrayList.size() <= 0) {
            layout.setVisibility(View.GONE);
            return;
        }
        layout.setVisibility(View.VISIBLE);
        // Only IllegalArgumentException from building the adapter is caught; it is sent through
        // AdManager.logEvent and logcat. Any other exception propagates out of onCreate.
        try {
            ImageListAdapter imageListAdapter = new ImageListAdapter(this, "gallery", arrayList, new ImageItemClickListener(this, arrayList, listName));
            // A null RecyclerView only produces an error log; the section was already made visible
            // one step earlier.
            if (recyclerView != null) {
                recyclerView.setAdapter(imageListAdapter);
            } else {
                Log.e("Error:", "setAdapterImageRV: recyclerView is null");
            }
        } catch (IllegalArgumentException e) {
            this.adManager.logEvent("Activity_Home", "setAdapterImageRV", e.getMessage());
            Log.e("Error:", "Activity_Home: Failed to create adapter: " + e.getMessage());
        }
    }

    /**
     * Works the same way as setAdapterImageRV, but uses "message" mode and a RowClickListener with
     * code 26. That listener is given the key and false instead of the list.
     */
    public final void setAdapterMesgRV(LinearLayout layout, RecyclerView recyclerView, ArrayList arrayList, String listName) {
        if (arrayList == null || arrayList.size() <= 0) {
            layout.setVisibility(View.GONE);
            return;
        }
        layout.setVisibility(View.VISIBLE);
        try {
            ImageListAdapter imageListAdapter = new ImageListAdapter(this, "message", arrayList, new RowClickListener(26, this, listName, false));
            if (recyclerView != null) {
                recyclerView.setAdapter(imageListAdapter);
            } else {
                Log.e("Error:", "setAdapterMesgRV: recyclerView is null");
            }
        } catch (IllegalArgumentException e) {
            this.adManager.logEvent("Activity_Home", "setAdapterMesgRV", e.getMessage());
            Log.e("Error:", "Activity_Home: Failed to create adapter: " + e.getMessage());
        }
    }

    /**
     * Unlike the other two setters, the adapter takes wallType instead of a mode string. The click
     * listener is set on its public clickListener field after it is built, and it gets the same
     * wallType and key.
     */
    public final void setAdapterWallRV(LinearLayout layout, RecyclerView recyclerView, ArrayList arrayList, String listName, int wallType) {
        if (arrayList == null || arrayList.size() <= 0) {
            layout.setVisibility(View.GONE);
            return;
        }
        layout.setVisibility(View.VISIBLE);
        try {
            WallpaperAdapter wallpaperAdapter = new WallpaperAdapter(this, wallType, arrayList);
            wallpaperAdapter.clickListener = new WallpaperRowClickListener(this, wallType, listName);
            if (recyclerView != null) {
                recyclerView.setAdapter(wallpaperAdapter);
            } else {
                Log.e("Error:", "setAdapterWallRV: recyclerView is null");
            }
        } catch (IllegalArgumentException e) {
            this.adManager.logEvent("Activity_Home", "setAdapterWallRV", e.getMessage());
            Log.e("Error:", "Activity_Home: Failed to create adapter: " + e.getMessage());
        }
    }

    // Logs the call for SafeDK, then starts the activity unless the intent is null
    public static void startActivitySafely(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        // A non-null intent is passed straight to the context. If no activity can handle it,
        // startActivity throws ActivityNotFoundException, and nothing here catches it.
        context.startActivity(intent);
    }
}
