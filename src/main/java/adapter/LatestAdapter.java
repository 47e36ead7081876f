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
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

import common.AppConfig;

import model.PendingItem;
import model.WallpaperItem;

/**
 * The latest grid. With contentType "P" it shows thumbnails, otherwise message texts. Locked items
 * (type 1, not yet unlocked by a rewarded ad) carry a lock label. A tap goes to listener.
 */
public class LatestAdapter extends RecyclerView.Adapter<LatestAdapter.ViewHolder> {

    public final Context context;
    public final ArrayList<WallpaperItem> items;
    // Read once: the fragment builds a new adapter on every resume.
    public final boolean showImages;
    public ItemClickCallback listener;
    // Banner shown with the grid, if one was attached; the fragment destroys it with its view.
    public AdView bannerAdView;

    public LatestAdapter(Context context, ArrayList<WallpaperItem> items) {
        if (items == null) {
            throw new IllegalArgumentException("LatestAdapter: items is null");
        }
        this.context = context;
        this.items = items;
        this.showImages = "P".equals(AppConfig.contentType);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final LatestAdapter adapter;
        public final ImageView imageView;
        public final TextView textView;
        public final TextView lockView;

        public ViewHolder(View itemView, LatestAdapter adapter) {
            super(itemView);
            this.adapter = adapter;
            imageView = itemView.findViewById(R.id.item_latest_image);
            textView = itemView.findViewById(R.id.item_latest_text);
            lockView = itemView.findViewById(R.id.item_latest_lock);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            if (position != RecyclerView.NO_POSITION && adapter.listener != null) {
                adapter.listener.onItemClick(position);
            }
        }
    }

    /** Type 1 items stay locked until their URL pair is in AppConfig.rewardedItems. */
    public static boolean isLocked(WallpaperItem item) {
        if (item.type != 1) {
            return false;
        }
        return AppConfig.rewardedItems == null || !AppConfig.rewardedItems.contains(new PendingItem(item.imageUrl, item.thumbUrl));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_latest, parent, false);
        return new ViewHolder(v, this);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        WallpaperItem item = items.get(position);
        if (showImages) {
            holder.imageView.setVisibility(View.VISIBLE);
            holder.textView.setVisibility(View.GONE);
            Glide.with(context).load(item.thumbUrl).into(holder.imageView);
        } else {
            holder.imageView.setVisibility(View.GONE);
            holder.textView.setVisibility(View.VISIBLE);
            holder.textView.setText(item.message);
        }
        holder.lockView.setVisibility(isLocked(item) ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
