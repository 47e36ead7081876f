/*
 * Fetches a remote JSON configuration on a background thread and copies it into static AppConfig
 * fields: ad settings, store links, many image and message lists, two wallpaper lists and
 * affiliate ad items. onPreExecute calls listener.onStart first. doInBackground then builds a
 * request URL from the current hour, version code and language, fetches the JSON through
 * JsonRequester and parses the sections in a fixed order. Its Boolean result reaches
 * listener.onResult through onPostExecute. AppConfig is the shared state, and each section is
 * written as soon as it parses, so a failure partway leaves earlier sections updated and later
 * ones as they were.
 */
package app.loader;

import util.StringFormatter;

import android.content.Context;
import android.os.AsyncTask;


import callback.LoadCallback;
import common.AdManager;
import common.AppConfig;
import ads.AdItem;
import media.ImageItem;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Uses the raw AsyncTask type, so parameters and result are plain Objects; any arguments passed to
 * execute are not read, and every return path of doInBackground yields a Boolean.
 */
public final class LoadInfoTask extends AsyncTask {
    public final LoadCallback listener;
    public final Context context;
    /**
     * Each task gets its own requester, created in the constructor.
     */
    public final JsonRequester requester;

    public LoadInfoTask(Context context, LoadCallback listener) {
        this.listener = listener;
        this.context = context;
        this.requester = new JsonRequester();
    }

    /**
     * Returns TRUE only when every required key parsed. Returns FALSE for a null response, any
     * parse failure or a failure raised by the request itself.
     */
    @Override
    public final Object doInBackground(Object[] params) {
        // A fresh AdManager per run; it both logs failures and converts JSON arrays into the
        // shared lists through parseList.
        AdManager adManager = new AdManager(this.context);
        // Calendar field 11 is HOUR_OF_DAY (0 to 23). It is stored globally before the query is
        // built because the query reads it back, e.g. at 21:30 the first piece becomes
        // "&sto=GG&hr=21".
        AppConfig.currentHour = Calendar.getInstance().get(11);

        // The hour piece, "&ctype=P", "&auto" and "&ln=" pass through StringFormatter in this
        // order, and appendParam returns a StringBuilder to which the language code is appended
        // last.
        String query = StringFormatter.appendParam(StringFormatter.concat(StringFormatter.concat("&sto=GG&hr=" + AppConfig.currentHour, "&ctype=P"), "&auto"), "&ln=").append(AppConfig.languageCode).toString();
        // The final URL joins AppConfig.baseUrl, the fixed path with package name, the version
        // code and the query through buildUrl.
        String url = StringFormatter.buildUrl(new StringBuilder().append(AppConfig.baseUrl).append("/atv5.php?pk=com.example.eveningnotes&vc="), AppConfig.versionCode, query);
        // No extra request parameters are sent; the map stays empty.
        HashMap requestParams = new HashMap<>();
        try {
            JSONObject response = this.requester.getJson(url, requestParams);
            // A null response returns false without resetting the store links, unlike the
            // parse-failure path below, so AppConfig keeps whatever values it held.
            if (response == null) {
                adManager.logEvent("LoadInfo", "JSON", "jsonObject Null");
                return Boolean.valueOf(false);
            }
            // Any exception in this block, including JSONException for a missing key and
            // NumberFormatException from parseInt, is caught by the inner handler, so the outer
            // handler sees only request failures.
            try {
                JSONArray configArray = response.getJSONArray("HDwallact");
                // Each element overwrites the same AppConfig fields, so with several elements the
                // last one wins; an empty array leaves all of them, including storeUrl and
                // marketUrl, unchanged.
                for (int i = 0; i < configArray.length(); i++) {
                    JSONObject item = configArray.getJSONObject(i);
                    AppConfig.adId = item.getString("ai");
                    // The value is discarded, but getString still throws if the key is absent, so
                    // these keys remain required for a successful parse.
                    item.getString("vla");
                    item.getString("la");
                    AppConfig.adCaption = item.getString("ca");
                    AppConfig.adCallToAction = item.getString("cta");
                    AppConfig.adType = item.getString("tp");
                    AppConfig.interstitial4k = item.getString("i4k");
                    AppConfig.interstitial4kThreshold = item.getString("i4kth");
                    AppConfig.adPackage = item.getString("ap");
                    // Fields assigned before a failing parseInt stay updated; e.g. a non-numeric
                    // "ctm" leaves adId, adCaption and the other earlier fields set while the
                    // handler returns false.
                    AppConfig.adTimeMinutes = Integer.parseInt(item.getString("ctm"));
                    AppConfig.altUseUrl = item.getString("altu");
                    AppConfig.altUrl = item.getString("alts");
                    Integer.parseInt(item.getString("apidu"));
                    AppConfig.todayGroup = Integer.parseInt(item.getString("tdg"));
                    AppConfig.adBannerMode = Integer.parseInt(item.getString("abm"));
                    AppConfig.adInterstitialMode = item.getString("aim");
                    AppConfig.adShowWeight = Integer.parseInt(item.getString("adsw"));
                    AppConfig.adShowWeightCount = Integer.parseInt(item.getString("adswc"));
                    // Only the exact string "Y" selects the alternate URL; e.g. altu "Y" with alts
                    // "x" makes both links "x", while "y" or "N" gives the fixed store links built
                    // from the package name.
                    AppConfig.storeUrl = "Y".equals(AppConfig.altUseUrl) ? AppConfig.altUrl : (new StringBuilder()).append("https://play.google.com/store/apps/details?id=").append("com.example.eveningnotes").toString();
                    AppConfig.marketUrl = "Y".equals(AppConfig.altUseUrl) ? AppConfig.altUrl : (new StringBuilder()).append("market://details?id=").append("com.example.eveningnotes").toString();
                    // When a key is absent, the five g-prefixed ids fall back to these literal
                    // defaults, replacing any earlier value.
                    AppConfig.gBannerId = item.optString("g_bn", "YOUR_BANNER_AD_UNIT_ID");
                    AppConfig.gInterstitialId = item.optString("g_in", "YOUR_INTERSTITIAL_AD_UNIT_ID");
                    AppConfig.gNativeId = item.optString("g_na", "YOUR_NATIVE_AD_UNIT_ID");
                    AppConfig.gOpenId = item.optString("g_op", "YOUR_APP_OPEN_AD_UNIT_ID");
                    AppConfig.gRewardId = item.optString("g_rw", "YOUR_REWARDED_AD_UNIT_ID");
                    // Here the fallback is the field's current value, so a missing key keeps
                    // whatever the m-prefixed ids already held.
                    AppConfig.mBannerId = item.optString("m_bn", AppConfig.mBannerId);
                    AppConfig.mInterstitialId = item.optString("m_in", AppConfig.mInterstitialId);
                    AppConfig.mNativeId = item.optString("m_na", AppConfig.mNativeId);
                    AppConfig.mRewardId = item.optString("m_rw", AppConfig.mRewardId);
                }
                JSONArray todayArray = response.getJSONArray("HDtoday");
                ArrayList todayList = new ArrayList<>();

                adManager.parseList(todayArray, todayList, "P");

                AppConfig.todayImages = todayList;
                // showToday is true only when the list holds at least one item after parseList
                // fills it.
                AppConfig.showToday = (todayList.size() > 0);
                JSONArray suggestArray = response.getJSONArray("HDsuggest");
                ArrayList suggestList = new ArrayList<>();

                adManager.parseList(suggestArray, suggestList, "P");

                AppConfig.suggestItems = suggestList;
                // Both fields refer to the same list object, so a change made through one is
                // visible through the other.
                AppConfig.commonSuggestions = suggestList;
                // All eighteen arrays are fetched before any is parsed, so one missing key throws
                // before any of these lists are built, while todayImages and suggestItems above
                // are already replaced.
                JSONArray photoArray = response.getJSONArray("HDRVphoto");
                JSONArray holidayArray = response.getJSONArray("HDRVholiday");
                JSONArray holidaySuggestArray = response.getJSONArray("HDRVholidaySuggest");
                JSONArray lifestyleArray = response.getJSONArray("HDRVLifestyle");
                JSONArray lifeSuggestArray = response.getJSONArray("HDRVLifesuggest");
                JSONArray recImgArray = response.getJSONArray("HDRVRecImg");
                JSONArray recImgSuggestArray = response.getJSONArray("HDRVRecImgsuggest");
                JSONArray gmItemArray = response.getJSONArray("HDRVGMItem");
                JSONArray gmSuggestArray = response.getJSONArray("HDRVGMSuggest");
                JSONArray gaItemArray = response.getJSONArray("HDRVGAItem");
                JSONArray gaSuggestArray = response.getJSONArray("HDRVGASuggest");
                JSONArray geItemArray = response.getJSONArray("HDRVGEItem");
                JSONArray geSuggestArray = response.getJSONArray("HDRVGESuggest");
                JSONArray gnItemArray = response.getJSONArray("HDRVGNItem");
                JSONArray gnSuggestArray = response.getJSONArray("HDRVGNSuggest");
                JSONArray mesgArray = response.getJSONArray("HDRVmesg");
                JSONArray mesgRecArray = response.getJSONArray("HDRVmesgrec");
                JSONArray mesgFestArray = response.getJSONArray("HDRVmesgfest");
                ArrayList photoList = new ArrayList<>();
                ArrayList holidayList = new ArrayList<>();
                ArrayList holidaySuggestList = new ArrayList<>();
                ArrayList lifestyleList = new ArrayList<>();
                ArrayList lifeSuggestList = new ArrayList<>();
                ArrayList recImgList = new ArrayList<>();
                ArrayList recImgSuggestList = new ArrayList<>();
                ArrayList gmItemList = new ArrayList<>();
                ArrayList gmSuggestList = new ArrayList<>();
                ArrayList gaItemList = new ArrayList<>();
                ArrayList gaSuggestList = new ArrayList<>();
                ArrayList geItemList = new ArrayList<>();
                ArrayList geSuggestList = new ArrayList<>();
                ArrayList gnItemList = new ArrayList<>();
                ArrayList gnSuggestList = new ArrayList<>();
                ArrayList mesgList = new ArrayList<>();
                ArrayList mesgRecList = new ArrayList<>();
                ArrayList mesgFestList = new ArrayList<>();

                // Fifteen image lists use mode "P" and the three message lists below use "M"; the
                // mode is passed to parseList unchanged.
                adManager.parseList(photoArray, photoList, "P");
                adManager.parseList(holidayArray, holidayList, "P");
                adManager.parseList(holidaySuggestArray, holidaySuggestList, "P");
                adManager.parseList(lifestyleArray, lifestyleList, "P");
                adManager.parseList(lifeSuggestArray, lifeSuggestList, "P");
                adManager.parseList(recImgArray, recImgList, "P");
                adManager.parseList(recImgSuggestArray, recImgSuggestList, "P");
                adManager.parseList(gmItemArray, gmItemList, "P");
                adManager.parseList(gmSuggestArray, gmSuggestList, "P");
                adManager.parseList(gaItemArray, gaItemList, "P");
                adManager.parseList(gaSuggestArray, gaSuggestList, "P");
                adManager.parseList(geItemArray, geItemList, "P");
                adManager.parseList(geSuggestArray, geSuggestList, "P");
                adManager.parseList(gnItemArray, gnItemList, "P");
                adManager.parseList(gnSuggestArray, gnSuggestList, "P");
                adManager.parseList(mesgArray, mesgList, "M");
                adManager.parseList(mesgRecArray, mesgRecList, "M");
                adManager.parseList(mesgFestArray, mesgFestList, "M");

                // These assignments run only after every parseList call above has returned, so
                // either all eighteen fields are replaced or none are.
                AppConfig.galleryImages = photoList;
                AppConfig.holidayImages = holidayList;
                AppConfig.holidaySuggestions = holidaySuggestList;
                AppConfig.lifestyleImages = lifestyleList;
                AppConfig.lifestyleSuggestions = lifeSuggestList;
                AppConfig.recentImages = recImgList;
                AppConfig.recentSuggestions = recImgSuggestList;
                AppConfig.recentGmImages = gmItemList;
                AppConfig.recentGmSuggestions = gmSuggestList;
                AppConfig.recentGaImages = gaItemList;
                AppConfig.recentGaSuggestions = gaSuggestList;
                AppConfig.recentGeImages = geItemList;
                AppConfig.recentGeSuggestions = geSuggestList;
                AppConfig.recentGnImages = gnItemList;
                AppConfig.recentGnSuggestions = gnSuggestList;
                AppConfig.messages = mesgList;
                AppConfig.recentMessages = mesgRecList;
                AppConfig.festivalMessages = mesgFestList;
                JSONArray wallArray = response.getJSONArray("HDRVwall");
                ArrayList<ImageItem> wallList = new ArrayList<>();
                // Every listed key must be present even when its value is discarded; one element
                // missing a key, or holding a non-integer count, aborts the parse and leaves
                // photoWallpapers unchanged.
                for (int i = 0; i < wallArray.length(); i++) {
                    JSONObject item = wallArray.getJSONObject(i);
                    item.getString("no");
                    String imageId = item.getString("image_id");
                    String imageUrl = item.getString("image_url");
                    String thumbUrl = item.getString("image_thumb_url");
                    String imageName = item.getString("image_name");
                    String type = item.getString("type");
                    int viewCount = item.getInt("view_count");
                    int downloadCount = item.getInt("download_count");
                    int setCount = item.getInt("set_count");
                    int shareCount = item.getInt("share_count");
                    item.getString("cat_id");
                    item.getString("cat_name");
                    item.getString("tags");
                    item.getString("clid");
                    item.getString("clname");
                    int vip = item.getInt("vip");
                    // Constructor order is id, name, url, thumb, type, then the four counts and
                    // vip, which differs from the order the values are read.
                    wallList.add(new ImageItem(imageId, imageName, imageUrl, thumbUrl, type, viewCount, downloadCount, setCount, shareCount, vip));
                }
                AppConfig.photoWallpapers = wallList;

                // The same element layout as the wall array, parsed by an identical loop into a
                // separate list.
                JSONArray gifArray = response.getJSONArray("HDRVgif");
                ArrayList<ImageItem> gifList = new ArrayList<>();
                for (int i = 0; i < gifArray.length(); i++) {
                    JSONObject item = gifArray.getJSONObject(i);
                    item.getString("no");
                    String imageId = item.getString("image_id");
                    String imageUrl = item.getString("image_url");
                    String thumbUrl = item.getString("image_thumb_url");
                    String imageName = item.getString("image_name");
                    String type = item.getString("type");
                    int viewCount = item.getInt("view_count");
                    int downloadCount = item.getInt("download_count");
                    int setCount = item.getInt("set_count");
                    int shareCount = item.getInt("share_count");
                    item.getString("cat_id");
                    item.getString("cat_name");
                    item.getString("tags");
                    item.getString("clid");
                    item.getString("clname");
                    int vip = item.getInt("vip");
                    gifList.add(new ImageItem(imageId, imageName, imageUrl, thumbUrl, type, viewCount, downloadCount, setCount, shareCount, vip));
                }
                AppConfig.liveWallpapers = gifList;
                // Affiliate entries need all five keys; a missing key aborts the parse and leaves
                // adItems unchanged.
                JSONArray affArray = response.getJSONArray("HDAff");
                ArrayList<AdItem> affList = new ArrayList<>();
                for (int i = 0; i < affArray.length(); i++) {
                    JSONObject item = affArray.getJSONObject(i);
                    String title = item.getString("adtt");
                    String body = item.getString("adbd");
                    String buttonText = item.getString("advt");
                    String link = item.getString("adul");
                    String image = item.getString("adimg");
                    affList.add(new AdItem(title, body, buttonText, link, image));
                }
                AppConfig.adItems = affList;
                // True is reached only after every section above has been assigned to AppConfig.
                return Boolean.valueOf(true);
            } catch (Exception exception) {
                // Unparsable response: fall back to the default store links
                StringBuilder stringBuilder = new StringBuilder();
                // The handler resets both links to the fixed store links regardless of any
                // alternate URL set earlier in this run, then logs the exception message.
                AppConfig.storeUrl = stringBuilder.append("https://play.google.com/store/apps/details?id=").append("com.example.eveningnotes").toString();
                AppConfig.marketUrl = (new StringBuilder()).append("market://details?id=").append("com.example.eveningnotes").toString();
                adManager.logEvent("LoadInfo", "JSON", exception.getMessage());
                return Boolean.valueOf(false);
            }
        } catch (Exception exception) {
            // The exception message may be null, and it is passed to logEvent as it is.
            adManager.logEvent("LoadInfo", "HTTP_REQUEST", exception.getMessage());
            return Boolean.valueOf(false);
        }
    }

    @Override
    public final void onPostExecute(Object object) {
        // The cast cannot fail for results of doInBackground, since every path there returns a
        // Boolean.
        Boolean bool = (Boolean) object;
        // The listener receives the result on the UI thread before the superclass hook runs.
        listener.onResult(bool);
        super.onPostExecute(bool);
    }

    @Override
    public final void onPreExecute() {
        // Runs on the UI thread before doInBackground starts, so the listener always sees onStart
        // before onResult.
        listener.onStart();
        super.onPreExecute();
    }
}
