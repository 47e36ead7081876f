package com.app.wallpaper.greetings.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.wallpaper.greetings.R;

import adapter.ImageListAdapter;
import adapter.ItemClickCallback;

import app.dispatch.MultiListener;
import app.loader.LoadCategoryTask;

import common.AdManager;
import common.AppConfig;

import holder.CategoryItemHolder;

import java.util.ArrayList;

/**
 * The items of one category in a grid. IS_CATITEM false shows AppConfig.categoryList as the home
 * screen left it; true (the default, a category tap) loads AppConfig.selectedCategoryId's items.
 */
public class Activity_CategoryItem extends AppCompatActivity implements ItemClickCallback {

    public AdManager analytics;
    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public ArrayList items;
    // True once the loaded category items (and their suggestions) are shown
    public boolean loaded;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_item);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(AppConfig.categoryName != null ? AppConfig.categoryName : "");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        analytics = new AdManager(this);
        progressBar = findViewById(R.id.category_progress);
        recyclerView = findViewById(R.id.category_items);
        // "P" shows images in photoColumns, anything else messages in messageColumns.
        int columns = "P".equals(AppConfig.contentType) ? AppConfig.photoColumns : AppConfig.messageColumns;
        recyclerView.setLayoutManager(new GridLayoutManager(this, Math.max(1, columns)));

        if (getIntent().getBooleanExtra("IS_CATITEM", true)) {
            progressBar.setVisibility(View.VISIBLE);
            String url = AppConfig.baseUrl + AppConfig.urlPath + AppConfig.urlQuery + "&cid=" + AppConfig.selectedCategoryId + "&ctype=" + AppConfig.contentType;
            // The task casts its params to String[], so the array is passed as is. The result comes
            // back through MultiListener type 22: onItemsLoaded, or log and finish.
            new LoadCategoryTask(this, new MultiListener(new CategoryItemHolder(this), 22)).execute(new String[]{url});
        } else {
            showItems(AppConfig.categoryList);
        }
    }

    public void onItemsLoaded() {
        progressBar.setVisibility(View.GONE);
        loaded = true;
        showItems(AppConfig.categoryItems);
    }

    public void showItems(ArrayList list) {
        if (list == null || list.isEmpty()) {
            analytics.logEvent("Activity_CategoryItem", "showItems", "List_Empty");
            list = new ArrayList();
        }
        items = list;
        String mode = "P".equals(AppConfig.contentType) ? "gallery" : "message";
        recyclerView.setAdapter(new ImageListAdapter(this, mode, items, this));
    }

    // A tap opens the slider for contentType at the tapped item
    @Override
    public void onItemClick(int position) {
        AppConfig.selectedList = items;
        if (loaded) {
            AppConfig.suggestionList = AppConfig.suggestedItems;
        }
        Intent intent = new Intent(this, "P".equals(AppConfig.contentType) ? SlideImageActivity.class : SlideMesgActivity.class);
        intent.putExtra("POSITION_ID", position);
        startActivity(intent);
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
