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

import model.WallpaperItem;

/**
 * One adapter for the WallpaperItem rows: mode "gallery" shows each item's thumbnail, "message"
 * shows its text. A tap reports the position to the listener.
 */
public class ImageListAdapter extends RecyclerView.Adapter<ImageListAdapter.ViewHolder> {

    public final Context context;
    public final String mode;
    public final ArrayList items;
    public final ItemClickCallback listener;

    public ImageListAdapter(Context context, String mode, ArrayList items, ItemClickCallback listener) {
        if (items == null) {
            throw new IllegalArgumentException("ImageListAdapter: items is null");
        }
        this.context = context;
        this.mode = mode;
        this.items = items;
        this.listener = listener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageListAdapter adapter;
        public final ImageView imageView;
        public final TextView textView;

        public ViewHolder(View itemView, ImageListAdapter adapter) {
            super(itemView);
            this.adapter = adapter;
            imageView = itemView.findViewById(R.id.item_image);
            textView = itemView.findViewById(R.id.item_message);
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

    public final boolean isMessageMode() {
        return "message".equals(mode);
    }

    @Override
    public int getItemViewType(int position) {
        return isMessageMode() ? 1 : 0;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == 1 ? R.layout.item_message_row : R.layout.item_image_row;
        View v = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        return new ViewHolder(v, this);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        WallpaperItem item = (WallpaperItem) items.get(position);
        if (isMessageMode()) {
            holder.textView.setText(item.message);
        } else {
            Glide.with(context).load(item.thumbUrl).into(holder.imageView);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
