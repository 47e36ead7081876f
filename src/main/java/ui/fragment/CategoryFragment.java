/*
 * Shows the category list. onCreateView picks the P or M mode from contentType and copies the
 * matching category list into AppConfig.categories. It builds AppConfig.categoryUrl from the
 * AppConfig URL parts plus pageNumber, then starts a LoadWallpapersTask on that URL with a
 * CategoryLoadCallback. setupCategoryAdapter binds AppConfig.categories to the ListView, and item
 * clicks go to CategoryItemClickListener.
 */
package ui.fragment;

import listener.CategoryItemClickListener;

import android.app.Fragment;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.app.wallpaper.greetings.Activity.NavigationDrawerMain;
import com.app.wallpaper.greetings.R;

import adapter.CategoryAdapter;

import common.AppConfig;

import common.AdManager;

import app.dispatch.MultiListener;

import app.loader.LoadWallpapersTask;

import model.CategoryModel;

public class CategoryFragment extends Fragment {

    /**
     * Goes into the cpage parameter as is, so the empty default yields "cpage=" with no value.
     */
    public String pageNumber = "";
    public ListView listView;
    public CategoryModel category;
    public ProgressDialog progressDialog;
    public AdManager adManager;
    /**
     * Only 0 (DEFAULT_MODE) selects ctype=P; any other value selects ctype=M.
     */
    public int contentType;
    public static final int DEFAULT_MODE = 0;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppConfig.inCategoryView = true;
        View v = inflater.inflate(R.layout.frag_all_category_grid, container, false);
        listView = (ListView) v.findViewById(R.id.android_list_category);
        adManager = new AdManager(getActivity(), new MultiListener(this, 28));

        listView.setOnItemClickListener(new CategoryItemClickListener(this, 1));
        String type = (contentType == DEFAULT_MODE ? "&ctype=P"
                : "&ctype=M");
        Boolean isPhotoMode = contentType == DEFAULT_MODE;
        // In DEFAULT_MODE the variant list becomes AppConfig.categories, and in any other mode the
        // default list does, before the adapter reads it.
        AppConfig.categories = isPhotoMode ? AppConfig.variantCategories : AppConfig.defaultCategories;
        type += "&auto";
        // With pageNumber "2" and contentType 0, the URL ends in "&catlist&cpage=2&ctype=P&auto".
        // The URL is stored globally and passed as the task's only argument.
        AppConfig.categoryUrl = AppConfig.baseUrl + AppConfig.urlPath + AppConfig.urlQuery + "&catlist&cpage=" + pageNumber + type;

        // The callback receives this fragment, the mode flag and 0, so it can reach
        // setupCategoryAdapter once loading finishes.
        new LoadWallpapersTask(getActivity(), new CategoryLoadCallback(this, isPhotoMode, 0))
                .execute(new String[]{AppConfig.categoryUrl});
        NavigationDrawerMain.setLoadingVisible(false);
        return v;
    }

    /**
     * Builds the adapter from AppConfig.categories; it is skipped when the fragment has no
     * Activity, because the adapter needs it as context.
     */
    public final void setupCategoryAdapter() {
        if (getActivity() != null) {
            CategoryAdapter adapter = new CategoryAdapter(getActivity(), AppConfig.categories);
            listView.setAdapter(adapter);
        } else {
            Log.e("Fragment_Category", "Context (Activity) is null, cannot set adapter");
        }
    }

}
