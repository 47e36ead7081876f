package slide;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.wallpaper.greetings.Activity.SlideMesgActivity;
import com.app.wallpaper.greetings.R;

import java.util.ArrayList;

import common.AppConfig;

import model.WallpaperItem;

/**
 * The message slide pages: one page per WallpaperItem of AppConfig.selectedList, with the message,
 * the author line (only while the activity's showAuthor is on) and the category. Message text is
 * larger when the "mesg_size" setting is "Large".
 */
public class SlidePagerAdapter extends RecyclerView.Adapter<SlidePagerAdapter.ViewHolder> {

    public final SlideMesgActivity activity;
    // The list as it was when the screen opened; a suggestion tap later points selectedList elsewhere.
    public final ArrayList items;

    public SlidePagerAdapter(SlideMesgActivity activity) {
        this.activity = activity;
        this.items = AppConfig.selectedList;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView messageView;
        public final TextView authorView;
        public final TextView categoryView;

        public ViewHolder(View itemView) {
            super(itemView);
            messageView = itemView.findViewById(R.id.item_slide_message);
            authorView = itemView.findViewById(R.id.item_slide_author);
            categoryView = itemView.findViewById(R.id.item_slide_category);
        }
    }

    // "null" from the server counts as no value, as in the share text.
    private static boolean hasText(String s) {
        return s != null && !s.equals("") && !s.equals("null");
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // ViewPager2 needs match_parent pages, which the layout gives.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_slide_message, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        WallpaperItem item = (WallpaperItem) items.get(position);
        holder.messageView.setText(item.message);
        holder.messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, "Small".equals(AppConfig.messageSize) ? 18 : 24);
        if (activity.showAuthor && hasText(item.author)) {
            holder.authorView.setText("\u2014 " + item.author);
            holder.authorView.setVisibility(View.VISIBLE);
        } else {
            holder.authorView.setVisibility(View.GONE);
        }
        if (hasText(item.category)) {
            holder.categoryView.setText("(" + item.category + ")");
            holder.categoryView.setVisibility(View.VISIBLE);
        } else {
            holder.categoryView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}
