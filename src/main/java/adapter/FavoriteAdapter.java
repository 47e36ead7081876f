package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.wallpaper.greetings.R;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

import callback.ItemActionListener;

import model.WallpaperItem;

/**
 * The favorites grid: one picture per stored item. A tap goes to listener as a "reward" action,
 * which FavoriteClickListener turns into opening the slide screen.
 */
public class FavoriteAdapter extends RecyclerView.Adapter<FavoriteAdapter.ViewHolder> {

    public final Context context;
    public final ArrayList<WallpaperItem> items;
    public ItemActionListener listener;
    // Banner shown with the grid, if one was attached; the fragment destroys it with its view.
    public AdView bannerAdView;

    public FavoriteAdapter(Context context, ArrayList<WallpaperItem> items) {
        if (items == null) {
            throw new IllegalArgumentException("FavoriteAdapter: items is null");
        }
        this.context = context;
        this.items = items;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final FavoriteAdapter adapter;
        public final ImageView imageView;

        public ViewHolder(View itemView, FavoriteAdapter adapter) {
            super(itemView);
            this.adapter = adapter;
            imageView = itemView.findViewById(R.id.item_favorite_image);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            if (position != RecyclerView.NO_POSITION && adapter.listener != null) {
                adapter.listener.onItemSelected(position, "reward");
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_favorite, parent, false);
        return new ViewHolder(v, this);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        WallpaperItem item = items.get(position);
        // The thumbnail when there is one, else the full image.
        String url = (item.thumbUrl != null && item.thumbUrl.length() > 0) ? item.thumbUrl : item.imageUrl;
        Glide.with(context).load(url).into(holder.imageView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
