/*
 * onCreateView fills AppConfig.latestAllImages with a fresh list: gallery images then common
 * suggestions for "P", otherwise messages then recent messages. onResume builds a new
 * LatestAdapter over that list each time, wired to LatestClickListener, and rebuilds the layout
 * manager when AppConfig flags a change. openSlideActivity points AppConfig.selectedList at the
 * same list, so clicked positions match in the slide screen. The adapter's banner ad is destroyed
 * with the view.
 */
package ui.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.wallpaper.greetings.Activity.NavigationDrawerMain;
import com.app.wallpaper.greetings.Activity.SlideImageActivity;
import com.app.wallpaper.greetings.Activity.SlideMesgActivity;
import com.app.wallpaper.greetings.R;
import com.safedk.android.utils.Logger;

import adapter.LatestAdapter;

import common.AppConfig;

import common.AdManager;

import java.util.ArrayList;

/**
 * Shows the latest images or messages in a grid whose columns and ad rows depend on
 * AppConfig.contentType.
 */
public class LatestFragment extends Fragment {

    public RecyclerView recyclerView;
    public LatestAdapter adapter;
    /**
     * LatestClickListener.onItemClick sets itemType, imageUrl and thumbUrl for the most recently
     * clicked item.
     */
    public int itemType = 0;
    public GridLayoutManager layoutManager;
    public AdManager adManager;
    public String imageUrl, thumbUrl;

    public final void setupLayoutManager() {
        // เลือกจำนวน column และ span ตาม mode
        int columnCount, spanIndex;
        // Only "P" uses the photo column count and ad interval; any other content type uses the
        // message settings.
        if (AppConfig.contentType.equals("P")) {
            columnCount = AppConfig.photoColumns;
            spanIndex = AppConfig.photoAdInterval;
        } else {
            columnCount = AppConfig.messageColumns;
            spanIndex = AppConfig.messageAdInterval;
        }

        // สร้าง layoutManager เพียงครั้งเดียว
        layoutManager = new GridLayoutManager(getActivity(), columnCount);
        // ถ้าต้องการ lookup พื้นที่เพิ่ม
        if (AppConfig.gridAdsEnabled) {
            // ColumnSpanLookup receives the ad interval and column count of whichever mode was
            // chosen above.
            layoutManager.setSpanSizeLookup(new ColumnSpanLookup(spanIndex, columnCount));
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup contaner, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.frag_latest_grid, contaner, false);
        AppConfig.inCategoryView = false;
        adManager = new AdManager(getActivity(), new LatestClickListener(this));
        NavigationDrawerMain.setLoadingVisible(false);
        setupLayoutManager();

        recyclerView = v.findViewById(R.id.scrollableview);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);

        // สร้าง new ArrayList เพื่อเก็บค่าเดิม
        AppConfig.latestAllImages = new ArrayList<>("P".equals(AppConfig.contentType) ? AppConfig.galleryImages : AppConfig.messages);
        AppConfig.latestAllImages.addAll("P".equals(AppConfig.contentType) ? AppConfig.commonSuggestions : AppConfig.recentMessages);
        return v;
    }

    @Override
    public final void onResume() {
        super.onResume();

        // A null list skips the adapter silently. An empty list is logged and reported, and the
        // RecyclerView keeps whatever adapter it had.
        if (AppConfig.latestAllImages != null) {
            if (!AppConfig.latestAllImages.isEmpty()) {
                try {
                    // Built anew on every resume, so changes to the shared list since the last
                    // visit are picked up.
                    adapter = new LatestAdapter(getActivity(), AppConfig.latestAllImages);
                    adapter.listener = new LatestClickListener(this);
                    if (recyclerView != null) {
                        recyclerView.setAdapter(adapter);
                    } else {
                        Log.e("Error:", "Fragment_Latest: recyclerView is null");
                    }
                } catch (IllegalArgumentException e) {
                    adManager.logEvent("Fragment_Latest", "setAdapterToListview", e.getMessage());
                    Log.e("Error:", "Fragment_Latest: Failed to create adapter: " + e.getMessage());
                }
            } else {
                adManager.logEvent("Fragment_Latest", "setAdapterToListview", "LATEST_ALL_IMAGE is null or empty");
                Log.w("Error:", "Fragment_Latest: LATEST_ALL_IMAGE is null or empty");
            }
        }

        // Rebuilds the manager through setupLayoutManager so the current mode's column count and
        // interval apply.
        if (AppConfig.columnCountChanged || AppConfig.displayChanged) {
            setupLayoutManager();
            recyclerView.setLayoutManager(layoutManager);
            if (recyclerView.getAdapter() != null) {
                recyclerView.getAdapter().notifyDataSetChanged();
            }
        }
    }

    public static void openSlideActivity(LatestFragment fragment, int position) {
        // The slide screen reads AppConfig.selectedList, so it must point at the clicked list before
        // starting for POSITION_ID to match.
        AppConfig.selectedList = AppConfig.latestAllImages;

        // "P" opens the image slide screen, and any other content type opens the message slide
        // screen.
        Intent intent = AppConfig.contentType.equals("P") ? new Intent(fragment.getActivity(), SlideImageActivity.class) : new Intent(fragment.getActivity(), SlideMesgActivity.class);
        intent.putExtra("POSITION_ID", position);

        startFragmentActivity(fragment,intent);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The banner is destroyed and its reference dropped when the view goes away.
        if (adapter != null && adapter.bannerAdView != null) {
            adapter.bannerAdView.destroy();
            adapter.bannerAdView = null; // ล้างค่าอ้างอิงโฆษณา
        }
    }

    /**
     * Logs a fixed trace line first, and if the intent is null it returns without starting
     * anything.
     */
    public static void startFragmentActivity(Fragment fragment, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Fragment;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        fragment.startActivity(intent);
    }
}
