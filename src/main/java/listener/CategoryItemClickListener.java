package listener;

import android.view.View;
import android.widget.AdapterView;

import common.AppConfig;

import model.CategoryModel;

import ui.fragment.CategoryFragment;

/**
 * A tap on the category list: the chosen category is stored on the fragment, then the ad step
 * runs and its "cats" action opens the category's items.
 */
public final class CategoryItemClickListener implements AdapterView.OnItemClickListener {
    public final CategoryFragment fragment;
    public final int kind;

    public CategoryItemClickListener(CategoryFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes AppConfig.categories, the list the adapter shows.
        fragment.category = (CategoryModel) AppConfig.categories.get(position);
        fragment.adManager.openSection(position, "cats", true, false, AppConfig.adConfig);
    }
}
