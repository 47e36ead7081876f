package com.app.wallpaper.greetings.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.app.wallpaper.greetings.R;
import com.bumptech.glide.Glide;

import adapters.SuggestAdapter;

import common.AdManager;
import common.AppConfig;

import java.util.ArrayList;

import model.WallpaperItem;

import slide.SlideCallback;

import storage.FavoriteDatabase;

/**
 * Pages through the images of AppConfig.selectedList, starting at the POSITION_ID extra, with the
 * suggested pictures of AppConfig.suggestionList in a row under the pages.
 */
public class SlideImageActivity extends AppCompatActivity {

    public ViewPager2 viewPager;
    public ArrayList items;
    public ArrayList suggestions;
    public AdManager adManager;
    public FavoriteDatabase favoriteDatabase;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slide_image);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        adManager = new AdManager(this);
        // The list is taken once, so a later change of selectedList does not move these pages.
        items = AppConfig.selectedList;
        if (items == null || items.isEmpty()) {
            adManager.logEvent("SlideImageActivity", "onCreate", "selectedList_Null");
            finish();
            return;
        }
        favoriteDatabase = new FavoriteDatabase(this);

        // An out-of-range POSITION_ID starts at the first image.
        int position = getIntent().getIntExtra("POSITION_ID", 0);
        if (position < 0 || position >= items.size()) {
            position = 0;
        }
        viewPager = findViewById(R.id.image_pager);
        viewPager.setAdapter(new ImagePageAdapter(items));
        viewPager.setCurrentItem(position, false);

        // The suggestions row follows the same setting as the message slide's; a tap opens the
        // tapped suggestion in a new image slide that pages through the suggestions.
        suggestions = AppConfig.suggestionList;
        RecyclerView suggestRow = findViewById(R.id.recyclerview);
        if (!AppConfig.suggestEnabled || suggestions == null || suggestions.isEmpty()) {
            suggestRow.setVisibility(View.GONE);
        } else {
            suggestRow.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            suggestRow.setAdapter(new SuggestAdapter(this, suggestions, new SlideCallback(this, suggestions)));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_slide_image, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (itemId == android.R.id.home) {
            onBackPressed();
            return true;
        }
        if (viewPager == null) {
            return super.onOptionsItemSelected(menuItem);
        }
        WallpaperItem item = (WallpaperItem) items.get(viewPager.getCurrentItem());
        if (itemId == R.id.action_slide_favorite) {
            // Favorite toggles: a stored image is removed again.
            if (favoriteDatabase.isFavorite(item.imageUrl)) {
                favoriteDatabase.remove(item.imageUrl);
                Toast.makeText(this, "Removed from favorites", Toast.LENGTH_SHORT).show();
            } else {
                favoriteDatabase.add(item);
                Toast.makeText(this, "Added to favorites", Toast.LENGTH_SHORT).show();
            }
            return true;
        } else if (itemId == R.id.action_slide_zoom) {
            Intent intent = new Intent(this, PinchZoom.class);
            intent.putExtra("ZOOM_IMAGE_URI", Uri.parse(item.imageUrl));
            startActivity(intent);
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (favoriteDatabase != null) {
            favoriteDatabase.close();
        }
    }

    /** One full-size page per item; ViewPager2 needs match_parent pages. */
    public static final class ImagePageAdapter extends RecyclerView.Adapter<ImagePageAdapter.PageHolder> {
        public final ArrayList items;

        public ImagePageAdapter(ArrayList items) {
            this.items = items;
        }

        @Override
        public PageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ImageView imageView = new ImageView(parent.getContext());
            imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            return new PageHolder(imageView);
        }

        @Override
        public void onBindViewHolder(PageHolder holder, int position) {
            WallpaperItem item = (WallpaperItem) items.get(position);
            Glide.with(holder.imageView).load(item.imageUrl).into(holder.imageView);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public static final class PageHolder extends RecyclerView.ViewHolder {
            public final ImageView imageView;

            public PageHolder(ImageView imageView) {
                super(imageView);
                this.imageView = imageView;
            }
        }
    }
}
