/*
 * Downloads a JSON list in the background and turns it into model objects, with the mode fixed by
 * whichever constructor is used: the Wallpapers4kCallback constructor reads "4K_WALLPAPER" into
 * ImageItem objects, and the CategoryLoadCallback constructor reads "HDwallpaper" into
 * CategoryModel objects. The parsed items are kept in a field and are only read in onPostExecute,
 * which updates the fragment's views and the shared lists in AppConfig. In category loading, the
 * callback's own mode marks a first attempt or a retry. A failed first attempt starts one retry
 * task that reuses the open progress dialog. A failed retry finishes the activity.
 */
package app.loader;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.app.wallpaper.greetings.R;

import common.AdManager;
import common.AppConfig;

import media.ImageItem;

import ui.fragment.CategoryFragment;
import ui.fragment.CategoryLoadCallback;

import java.util.ArrayList;
import java.util.HashMap;

import model.CategoryModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import wallpapers.Wallpapers4kCallback;
import wallpapers.Wallpapers4kFragment;

public final class LoadWallpapersTask extends AsyncTask {
    // 0 loads the 4K wallpaper list, 1 loads the category list
    public final int mode;
    /**
     * Holds a Wallpapers4kCallback in mode 0 or a CategoryLoadCallback otherwise; the UI-thread
     * methods cast it according to mode.
     */
    public final Object target;
    /**
     * Filled on the background thread and read in onPostExecute, which AsyncTask runs after
     * doInBackground returns.
     */
    public ArrayList items;
    public final JsonRequester parser;
    public final AdManager reporter;

    /**
     * Selects mode 0 and creates the item list here; the category constructor leaves that to
     * doInBackground.
     */
    public LoadWallpapersTask(FragmentActivity fragmentActivity, Wallpapers4kCallback wallpapersCallback) {
        this.mode = 0;
        this.target = wallpapersCallback;
        this.items = new ArrayList();
        this.parser = new JsonRequester();
        this.reporter = new AdManager(fragmentActivity);
    }

    @Override
    public final Object doInBackground(Object[] params) {
        switch (this.mode) {
            case 0:
                String[] urls = (String[]) params;
                // A null result is the only signal of a failed download; no request headers are
                // passed.
                JSONObject json = this.parser.getJson(urls[0], new HashMap());
                Boolean bool = Boolean.FALSE;
                if (json != null) {
                    try {
                        JSONArray wallpaperArray = json.getJSONArray("4K_WALLPAPER");
                        for (int i = 0; i < wallpaperArray.length(); i++) {
                            JSONObject entry = wallpaperArray.getJSONObject(i);
                            // Values read and discarded here still make getString throw when the
                            // key is absent, so such an entry aborts the whole load.
                            entry.getString("no");
                            String imageId = entry.getString("image_id");
                            String imageUrl = entry.getString("image_url");
                            String thumbUrl = entry.getString("image_thumb_url");
                            String imageName = entry.getString("image_name");
                            String type = entry.getString("type");
                            int viewCount = entry.getInt("view_count");
                            int downloadCount = entry.getInt("download_count");
                            int setCount = entry.getInt("set_count");
                            int shareCount = entry.getInt("share_count");
                            entry.getString("cat_id");
                            entry.getString("cat_name");
                            entry.getString("tags");
                            entry.getString("clid");
                            entry.getString("clname");
                            // vip is parsed as an int; a non-numeric value throws and fails the
                            // load.
                            this.items.add(new ImageItem(imageId, imageName, imageUrl, thumbUrl, type, viewCount, downloadCount, setCount, shareCount, entry.getInt("vip")));
                        }
                        // True is set only after every entry parsed; any exception skips this line
                        // and leaves the result false, even if earlier entries were already added.
                        bool = Boolean.TRUE;
                    } catch (Exception e) {
                        e.printStackTrace();
                        this.reporter.logEvent("Load4KWall", "JSON", e.getMessage());
                    }
                    return bool;
                }
                this.reporter.logEvent("Load4KWall", "JSON", "jsonObject Null");
                return bool;
            default:
                String[] categoryUrls = (String[]) params;
                // The category constructor never creates the list, so it is created here before
                // parsing.
                this.items = new ArrayList();
                JSONObject categoryJson = this.parser.getJson(categoryUrls[0], new HashMap());
                Boolean loaded = Boolean.FALSE;
                if (categoryJson != null) {
                    try {
                        JSONArray categoryArray = categoryJson.getJSONArray("HDwallpaper");
                        for (int i = 0; i < categoryArray.length(); i++) {
                            JSONObject entry = categoryArray.getJSONObject(i);
                            CategoryModel categoryModel = new CategoryModel();
                            String name = entry.getString("category_name");
                            String id = entry.getString("cid");
                            String image = entry.getString("category_image");
                            String type = entry.getString("cattype");
                            categoryModel.name = name;
                            categoryModel.id = id;
                            categoryModel.image = image;
                            categoryModel.type = type;
                            this.items.add(categoryModel);
                        }
                        loaded = Boolean.TRUE;
                    } catch (JSONException e) {
                        e.printStackTrace();
                        this.reporter.logEvent("LoadCategory", "JSON", e.getMessage());
                    }
                    return loaded;
                }
                this.reporter.logEvent("LoadCategory", "JSON", "jsonObject Null");
                return loaded;
        }
    }

    @Override
    public final void onPostExecute(Object result) {
        Boolean success = (Boolean) result;
        Object callbackTarget = this.target;
        Object loadedItems = this.items;
        switch (this.mode) {
            case 0:
                Wallpapers4kCallback wallpapersCallback = (Wallpapers4kCallback) callbackTarget;
                success.booleanValue();
                Wallpapers4kFragment page = wallpapersCallback.fragment;
                // The progress view is hidden once the load ends; a failure shows the empty view.
                page.progressView.setVisibility(View.GONE);
                // Success with an empty array still sets wallpapers4kLoaded; for example zero
                // entries gives loaded true and the empty view shown.
                if (success.booleanValue()) {
                    AppConfig.wallpapers4kLoaded = true;
                    if (((ArrayList) loadedItems).size() <= 0) {
                        page.emptyView.setVisibility(View.VISIBLE);
                    } else {
                        // Replaces the shared list's contents, so loading twice leaves no duplicates.
                        AppConfig.wallpapers4k.clear();
                        AppConfig.wallpapers4k.addAll((ArrayList) loadedItems);
                        // The shared list was refilled in place, so the adapter is notified and
                        // then attached to the list view.
                        page.adapter.notifyDataSetChanged();
                        page.listView.setAdapter(page.adapter);
                    }
                } else {
                    page.emptyView.setVisibility(View.VISIBLE);
                }
                super.onPostExecute(success);
                return;
            default:
                CategoryLoadCallback categoryLoadCallback = (CategoryLoadCallback) callbackTarget;
                // Callback mode 0 is the first attempt; any other mode is the retry started below.
                switch (categoryLoadCallback.mode) {
                    case 0:
                        Boolean variant = categoryLoadCallback.variant;
                        CategoryFragment categoryFragment = categoryLoadCallback.fragment;
                        if (success.booleanValue()) {
                            // On failure the dialog stays open; the retry's onPreExecute creates
                            // no new dialog, so the retry's onPostExecute dismisses this same one.
                            categoryFragment.progressDialog.dismiss();
                            if (variant.booleanValue()) {
                                // The variant flag picks which cache receives the list;
                                // AppConfig.categories refers to the same list object as that
                                // cache.
                                AppConfig.variantCategories = (ArrayList) loadedItems;
                            } else {
                                AppConfig.defaultCategories = (ArrayList) loadedItems;
                            }
                            AppConfig.categories = (ArrayList) loadedItems;
                            categoryFragment.setupCategoryAdapter();
                        } else {
                            categoryFragment.adManager.getClass();
                            AdManager.prepareRetry();
                            // The retry uses the same variant, callback mode 1 and
                            // AppConfig.categoryUrl instead of the URL passed to this task.
                            new LoadWallpapersTask(categoryFragment.getActivity(), new CategoryLoadCallback(categoryFragment, variant, 1)).execute(new String[]{AppConfig.categoryUrl});
                        }
                        break;
                    default:
                        CategoryFragment categoryFragment2 = categoryLoadCallback.fragment;
                        // The retry dismisses the dialog whether or not it succeeds.
                        categoryFragment2.progressDialog.dismiss();
                        if (success.booleanValue()) {
                            if (categoryLoadCallback.variant.booleanValue()) {
                                AppConfig.variantCategories = (ArrayList) loadedItems;
                            } else {
                                AppConfig.defaultCategories = (ArrayList) loadedItems;
                            }
                            AppConfig.categories = (ArrayList) loadedItems;
                            categoryFragment2.setupCategoryAdapter();
                        } else {
                            categoryFragment2.adManager.logEvent("Fragment_Category", "LoadCategory", "LoadCategory_Failed");
                            // After both attempts fail, the failure is logged and the hosting
                            // activity is closed.
                            categoryFragment2.getActivity().finish();
                        }
                        break;
                }
                super.onPostExecute(success);
                return;
        }
    }

    @Override
    public final void onPreExecute() {
        switch (this.mode) {
            case 0:
                ((Wallpapers4kCallback) this.target).getClass();
                super.onPreExecute();
                return;
            default:
                CategoryLoadCallback categoryLoadCallback = (CategoryLoadCallback) this.target;
                switch (categoryLoadCallback.mode) {
                    case 0:
                        CategoryFragment categoryFragment = categoryLoadCallback.fragment;
                        Activity activity = categoryFragment.getActivity();
                        ProgressDialog progressDialog = new ProgressDialog(activity, R.style.ProgressDialogStyle);
                        categoryFragment.progressDialog = progressDialog;
                        progressDialog.setIndeterminate(true);
                        categoryFragment.progressDialog.setCancelable(false);
                        // Case 0 falls through into the default branch so super.onPreExecute still
                        // runs; retries (callback mode 1) show no dialog of their own.
                        categoryFragment.progressDialog.show();
                    default:
                        super.onPreExecute();
                        return;
                }
        }
    }

    /**
     * Selects category mode; items stays null until doInBackground creates it.
     */
    public LoadWallpapersTask(Activity activity, CategoryLoadCallback categoryLoadCallback) {
        this.mode = 1;
        this.target = categoryLoadCallback;
        this.parser = new JsonRequester();
        this.reporter = new AdManager(activity);
    }
}
