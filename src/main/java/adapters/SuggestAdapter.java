package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.wallpaper.greetings.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

import model.WallpaperItem;

import slide.SlideCallback;

/** The horizontal row of suggested pictures under the message and image slides; a tap opens that picture. */
public class SuggestAdapter extends RecyclerView.Adapter<SuggestAdapter.ViewHolder> {

    public final Context context;
    public final ArrayList items;
    public final SlideCallback callback;

    public SuggestAdapter(Context context, ArrayList items, SlideCallback callback) {
        if (items == null) {
            throw new IllegalArgumentException("SuggestAdapter: items is null");
        }
        this.context = context;
        this.items = items;
        this.callback = callback;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final SuggestAdapter adapter;
        public final ImageView imageView;

        public ViewHolder(View itemView, SuggestAdapter adapter) {
            super(itemView);
            this.adapter = adapter;
            imageView = itemView.findViewById(R.id.item_suggest_image);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                adapter.callback.onItemSelected(position, "suggest");
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_suggest, parent, false);
        return new ViewHolder(v, this);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        WallpaperItem item = (WallpaperItem) items.get(position);
        Glide.with(context).load(item.thumbUrl).into(holder.imageView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
