/*
 * Shows saved favorites in a grid. It reads every entry from FavoriteDatabase, builds a
 * FavoriteAdapter wired to a FavoriteClickListener, and shows an empty message when the list is
 * empty. The shared FavoriteManager is opened in onCreateView and onResume and closed in onPause
 * and onDestroyView, with its closed flag preventing a double close. onResume reloads the list and
 * adapter, and rebuilds the grid layout when AppConfig reports a column or display change. With
 * grid ads on, LastColumnSpanLookup widens periodic cells to a full row.
 */
package ui.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.wallpaper.greetings.Activity.NavigationDrawerMain;
import com.app.wallpaper.greetings.R;

import adapter.FavoriteAdapter;

import storage.FavoriteDatabase;

import storage.FavoriteManager;

import common.AppConfig;

import common.AdManager;

import java.util.ArrayList;

public class FavoriteFragment extends Fragment {
    /**
     * FavoriteClickListener reads these when recording a rewarded item; nothing in this class
     * assigns them.
     */
    public String imageUrl, thumbUrl;
    public ArrayList favorites;
    public RecyclerView recyclerView;
    public TextView emptyView;
    public int currentPosition = 0;
    public FavoriteDatabase favoriteStore;
    public FavoriteManager favoriteManager;
    public FavoriteAdapter adapter;
    public GridLayoutManager layoutManager;
    public AdManager adManager;

    public final void setupFavoriteAdapter() {
        // Determine if the empty view should be visible
        emptyView.setVisibility(favorites.size() == 0 ? View.VISIBLE : View.INVISIBLE);

        try {
            // Each call replaces the previous adapter. If construction throws
            // IllegalArgumentException, the error is logged and reported, and the RecyclerView
            // keeps its old adapter.
            adapter = new FavoriteAdapter(getActivity(), favorites);
            adapter.listener = new FavoriteClickListener(this);
            if (recyclerView != null) {
                recyclerView.setAdapter(adapter);
            } else {
                Log.e("Error:", "FragmentFavorite: recyclerView is null");
            }
        } catch (IllegalArgumentException e) {
            adManager.logEvent( "FragmentFavorite", "setAdapter", e.getMessage());
            Log.e("Error:", "FragmentFavorite: Failed to create adapter: " + e.getMessage());
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup contaner, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.frag_favorite_grid, contaner, false);
        AppConfig.inCategoryView = false;
        // Ad callbacks go to a FavoriteClickListener of their own, separate from the one attached
        // to the adapter.
        adManager = new AdManager(getActivity(), new FavoriteClickListener(this));
        emptyView = v.findViewById(R.id.empty_msg);
        favoriteStore = new FavoriteDatabase(getActivity());
        favoriteManager = FavoriteManager.instance;
        favoriteManager.open(getActivity());
        layoutManager = new GridLayoutManager(getActivity(), AppConfig.photoColumns);

        if (AppConfig.gridAdsEnabled) {
            layoutManager.setSpanSizeLookup(new LastColumnSpanLookup());
        }

        recyclerView = v.findViewById(R.id.scrollableview);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);

        // The list must be loaded before setupFavoriteAdapter, which reads its size.
        favorites = favoriteStore.getAll();
        setupFavoriteAdapter();
        // The indicator shows when there are five or fewer favorites or grid ads are on. For
        // example, 3 favorites shows it, while 8 favorites with ads off hides it.
        boolean shouldShowLoading = (favorites.size() <= 5 || AppConfig.gridAdsEnabled);
        NavigationDrawerMain.setLoadingVisible(shouldShowLoading);

        return v;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Checking closed avoids a second close when onPause already closed the manager.
        if (!favoriteManager.closed) {
            favoriteManager.close();
        }
        // onCreateView makes a new store, so this one's connection is closed with the view.
        favoriteStore.close();
        // The banner is destroyed and its reference dropped so the adapter no longer holds it.
        if (adapter != null && adapter.bannerAdView != null) {
            adapter.bannerAdView.destroy();
            adapter.bannerAdView = null; // ล้างค่าอ้างอิงโฆษณา
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (!favoriteManager.closed) {
            favoriteManager.close();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // ดึงข้อมูล Favorite
        favorites = favoriteStore.getAll();
        // 1) สร้าง adapter ใหม่ แล้ว set ให้ recyclerView
        setupFavoriteAdapter();

        // Gets the manager again if it is missing, or reopens it after onPause closed it.
        if (favoriteManager == null) {
            favoriteManager = FavoriteManager.instance;
            favoriteManager.open(getActivity());
        } else if (favoriteManager.closed) {
            favoriteManager.open(getActivity());
        }

        // 2) อัปเดต layout ตามจำนวนคอลัมน์
        if (AppConfig.columnCountChanged || AppConfig.displayChanged) {
            layoutManager = new GridLayoutManager(getActivity(), AppConfig.photoColumns);
            if (AppConfig.gridAdsEnabled) {
                layoutManager.setSpanSizeLookup(new LastColumnSpanLookup());
            }
            recyclerView.setLayoutManager(layoutManager);
            if (recyclerView.getAdapter() != null) {
                recyclerView.getAdapter().notifyDataSetChanged();
            }
        }

    }

}
