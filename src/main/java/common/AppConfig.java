package common;

import java.util.ArrayList;

/**
 * App-wide settings and shared lists. Screens hand lists and modes to each other through these
 * static fields, not through Intent extras; LoadInfoTask fills most of them from the info load.
 */
public final class AppConfig {

    // ---------------------------------------------------------------
    // Server and paths
    // ---------------------------------------------------------------
    // Chosen host, set by Activity_Splash, e.g. "https://primary-host.example".
    public static String baseUrl;
    public static String urlPath = "/atv5.php";
    public static String urlQuery = "?pk=com.example.eveningnotes";
    public static String imagePath = "/images/";
    public static String overlayImagePath = "/overlay/";
    public static String categoryUrl;
    public static String platformCode;
    public static String primaryHost;
    public static String primaryCode;
    public static String secondaryHost;
    public static String secondaryCode;
    public static String currentCode;

    // ---------------------------------------------------------------
    // App and device info
    // ---------------------------------------------------------------
    public static String versionName;
    public static String buildSuffix = "";
    public static int versionCode;
    public static int sdkVersion;
    public static String languageCode;
    public static String userId;
    // Hour of day (0 to 23) sent with the info load.
    public static int currentHour;
    public static int greetingMode;

    // ---------------------------------------------------------------
    // Store links (https and market://)
    // ---------------------------------------------------------------
    public static String storeUrl;
    public static String marketUrl;
    public static String altUseUrl;
    public static String altUrl;

    // ---------------------------------------------------------------
    // Ads
    // ---------------------------------------------------------------
    public static String adId;
    public static String adCaption;
    public static String adCallToAction;
    public static String adType;
    public static String interstitial4k;
    public static String interstitial4kThreshold;
    public static String adPackage;
    public static int adTimeMinutes;
    public static int todayGroup;
    public static int adBannerMode;
    public static String adInterstitialMode;
    public static int adShowWeight;
    public static int adShowWeightCount;
    public static int adPreloadMode;
    // Ad unit passed with the ad-then-go-on step of each screen.
    public static String adConfig;
    public static String zoomSource;
    public static String back_unit;
    public static String gBannerId;
    public static String gInterstitialId;
    public static String gNativeId;
    public static String gOpenId;
    public static String gRewardId;
    public static String mBannerId;
    public static String mInterstitialId;
    public static String mNativeId;
    public static String mRewardId;
    // Affiliate entries (AdItem) from HDAff.
    public static ArrayList adItems;
    // Unlocked pairs (PendingItem) after a rewarded ad.
    public static ArrayList rewardedItems = new ArrayList();
    public static boolean keepRewardedItems = true;
    public static boolean rewardEarned;

    // ---------------------------------------------------------------
    // Info load lists (WallpaperItem, or ImageItem for the wallpapers)
    // ---------------------------------------------------------------
    public static ArrayList todayImages;
    public static boolean showToday;
    public static ArrayList suggestItems;
    public static ArrayList commonSuggestions;
    public static ArrayList galleryImages;
    public static ArrayList holidayImages;
    public static ArrayList holidaySuggestions;
    public static ArrayList lifestyleImages;
    public static ArrayList lifestyleSuggestions;
    public static ArrayList recentImages;
    public static ArrayList recentSuggestions;
    public static ArrayList recentGmImages;
    public static ArrayList recentGmSuggestions;
    public static ArrayList recentGaImages;
    public static ArrayList recentGaSuggestions;
    public static ArrayList recentGeImages;
    public static ArrayList recentGeSuggestions;
    public static ArrayList recentGnImages;
    public static ArrayList recentGnSuggestions;
    public static ArrayList messages;
    public static ArrayList recentMessages;
    public static ArrayList festivalMessages;
    public static ArrayList photoWallpapers;
    public static ArrayList liveWallpapers;
    public static ArrayList wallpapers4k = new ArrayList();
    public static boolean wallpapers4kLoaded;

    // ---------------------------------------------------------------
    // What the next screen shows
    // ---------------------------------------------------------------
    // "P" images, "M" messages.
    public static String contentType;
    public static String itemParseMode;
    // The list the slide screens show, and its suggestions.
    public static ArrayList selectedList;
    public static ArrayList suggestionList;
    // Items that Activity_Home hands to Activity_CategoryItem.
    public static ArrayList categoryList;
    public static String categoryName;
    public static String categoryId;
    public static String selectedCategoryId;
    // One category's items and suggestions (LoadCategoryTask).
    public static ArrayList categoryItems;
    public static ArrayList suggestedItems;
    // Category lists (CategoryModel): current, photo and message.
    public static ArrayList categories;
    public static ArrayList variantCategories;
    public static ArrayList defaultCategories;
    public static ArrayList latestAllImages;

    // ---------------------------------------------------------------
    // Display settings and screen state
    // ---------------------------------------------------------------
    public static boolean suggestEnabled;
    public static String imageSize;
    public static String messageSize;
    public static int photoColumns = 2;
    public static int messageColumns = 1;
    public static int photoAdInterval = 6;
    public static int messageAdInterval = 6;
    public static boolean gridAdsEnabled;
    public static boolean columnCountChanged;
    public static boolean displayChanged;
    public static boolean extrasEnabled;
    public static boolean inCategoryView;
    public static boolean skipLoading;
    public static boolean homeActive;
    public static boolean refreshImageLists;
    public static boolean refreshMessageLists;
    public static boolean zoomActive;
    public static boolean back;
    public static String primaryLabel = "Primary: ";
    public static double primaryValue;
    public static String secondaryLabel = "Secondary: ";
    public static double secondaryValue;
}
