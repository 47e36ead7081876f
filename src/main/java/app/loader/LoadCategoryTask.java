/*
 * Fetches one JSON document from a URL, parses its "HDwallpaper" array into category items and its
 * "HDsuggest" array into suggestions through AdManager.parseList, and publishes both lists in
 * AppConfig's static fields. The callback's onStart runs before the background work and onResult
 * gets the Boolean outcome afterwards.
 */
package app.loader;

import android.content.Context;
import android.os.AsyncTask;

import callback.LoadCallback;


import common.AdManager;
import common.AppConfig;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class LoadCategoryTask extends AsyncTask {
    public final LoadCallback callback;
    public ArrayList suggestions;
    public final JsonRequester parser;
    public final Context context;
    public ArrayList wallpapers;

    public LoadCategoryTask(Context context, LoadCallback loadCallback) {
        this.callback = loadCallback;
        this.parser = new JsonRequester();
        this.context = context;
    }

    @Override
    public final Object doInBackground(Object[] params) {
        // Only the first element is read, so callers must pass a String array holding at least the
        // URL; any other array type fails this cast.
        String str = ((String[]) params)[0];
        AdManager adManager = new AdManager(this.context);
        this.wallpapers = new ArrayList();
        JSONObject json = this.parser.getJson(str, new HashMap());
        // False is returned when the download yields no JSON or the "HDwallpaper" array cannot be
        // parsed.
        Boolean bool = Boolean.FALSE;
        if (json != null) {
            try {
                // If parsing throws, AppConfig.categoryItems keeps its earlier value, because the
                // assignment below is skipped.
                adManager.parseList(json.getJSONArray("HDwallpaper"), this.wallpapers, AppConfig.contentType);
                AppConfig.categoryItems = this.wallpapers;
            } catch (JSONException e) {
                e.printStackTrace();
                adManager.logEvent("LoadCatItem", "ARRAY ITEM", e.getMessage());
                return bool;
            }
            try {
                // A missing or unparsable "HDsuggest" array still counts as success.
                this.suggestions = new ArrayList();
                adManager.parseList(json.getJSONArray("HDsuggest"), this.suggestions, AppConfig.contentType);
                AppConfig.suggestedItems = this.suggestions;
                return Boolean.TRUE;
            } catch (JSONException e2) {
                e2.printStackTrace();
                adManager.logEvent("LoadCatItem", "ARRAY SUGG", e2.getMessage());
                // Without suggestions the category items are shown instead
                AppConfig.suggestedItems = AppConfig.categoryItems;
                return Boolean.TRUE;
            }
        }
        adManager.logEvent("LoadCatItem", "JSON", "jsonObject Null");
        return bool;
    }

    @Override
    public final void onPostExecute(Object result) {
        Boolean bool = (Boolean) result;
        // The Boolean from doInBackground goes straight to the callback.
        this.callback.onResult(bool);
        super.onPostExecute(bool);
    }

    @Override
    public final void onPreExecute() {
        this.callback.onStart();
        super.onPreExecute();
    }
}
