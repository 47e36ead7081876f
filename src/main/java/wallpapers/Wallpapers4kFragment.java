package wallpapers;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.wallpaper.greetings.Activity.SetAsWallpaperActivity;
import com.app.wallpaper.greetings.R;

import adapter.ItemClickCallback;
import adapter.WallpaperAdapter;

import app.loader.LoadWallpapersTask;

import common.AppConfig;

import media.ImageItem;

/**
 * Grid of the 4K wallpapers in AppConfig.wallpapers4k. The list is loaded once per process; the
 * load task fills progressView, emptyView, adapter and listView.
 */
public class Wallpapers4kFragment extends Fragment implements ItemClickCallback {
    public View progressView;
    public View emptyView;
    public WallpaperAdapter adapter;
    public RecyclerView listView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wallpapers_4k, container, false);
        progressView = view.findViewById(R.id.wallpaper_list_progress);
        emptyView = view.findViewById(R.id.wallpaper_list_empty);
        listView = view.findViewById(R.id.wallpaper_list);
        listView.setLayoutManager(new GridLayoutManager(getActivity(), Math.max(1, AppConfig.photoColumns)));
        adapter = new WallpaperAdapter(getActivity(), 2, AppConfig.wallpapers4k);
        adapter.clickListener = this;

        // A list already loaded is shown as it is, without a new request.
        if (AppConfig.wallpapers4kLoaded && !AppConfig.wallpapers4k.isEmpty()) {
            progressView.setVisibility(View.GONE);
            listView.setAdapter(adapter);
            scrollToStart();
        } else {
            // The task notifies the adapter and then sets it on the list; the scroll is posted so
            // it runs after that.
            adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    adapter.unregisterAdapterDataObserver(this);
                    listView.post(new Runnable() {
                        @Override
                        public void run() {
                            scrollToStart();
                        }
                    });
                }
            });
            String url = AppConfig.baseUrl + AppConfig.urlPath + AppConfig.urlQuery + "&wall4k";
            new LoadWallpapersTask(getActivity(), new Wallpapers4kCallback(this)).execute(new String[]{url});
        }
        return view;
    }

    // Scrolls to the "viewpager_pos" argument, kept inside the list
    public void scrollToStart() {
        int position = getArguments() != null ? getArguments().getInt("viewpager_pos", 0) : 0;
        int count = adapter.getItemCount();
        if (count == 0) {
            return;
        }
        listView.scrollToPosition(Math.max(0, Math.min(position, count - 1)));
    }

    // A tap opens the wallpaper screen for that item
    @Override
    public void onItemClick(int position) {
        ImageItem item = (ImageItem) AppConfig.wallpapers4k.get(position);
        Intent intent = new Intent(getActivity(), SetAsWallpaperActivity.class);
        intent.putExtra("WALL_URL", item.imageUrl);
        intent.putExtra("WALL_NAME", item.imageName);
        startActivity(intent);
    }
}
