package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.wallpaper.greetings.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

import media.ImageItem;

/**
 * Wallpaper thumbnails (ImageItem). wallType 0 is photo, 1 live; live rows carry a "LIVE" badge.
 * A tap reports the position to clickListener.
 */
public class WallpaperAdapter extends RecyclerView.Adapter<WallpaperAdapter.ViewHolder> {

    public final Context context;
    public final int wallType;
    public final ArrayList<ImageItem> items;
    public ItemClickCallback clickListener;

    public WallpaperAdapter(Context context, int wallType, ArrayList<ImageItem> items) {
        if (items == null) {
            throw new IllegalArgumentException("WallpaperAdapter: items is null");
        }
        this.context = context;
        this.wallType = wallType;
        this.items = items;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final WallpaperAdapter adapter;
        public final ImageView imageView;
        public final TextView badge;

        public ViewHolder(View itemView, WallpaperAdapter adapter) {
            super(itemView);
            this.adapter = adapter;
            imageView = itemView.findViewById(R.id.item_wall_image);
            badge = itemView.findViewById(R.id.item_wall_badge);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            if (position != RecyclerView.NO_POSITION && adapter.clickListener != null) {
                adapter.clickListener.onItemClick(position);
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wallpaper, parent, false);
        return new ViewHolder(v, this);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ImageItem item = items.get(position);
        holder.badge.setVisibility(wallType == 1 ? View.VISIBLE : View.GONE);
        Glide.with(context).load(item.thumbUrl).into(holder.imageView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
