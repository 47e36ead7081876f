/*
 * Binds the navigation drawer's NavigationItem rows to a RecyclerView. onCreateViewHolder inflates
 * each row and gives its ViewHolder a reference back to the adapter, so a tap reads the adapter's
 * current callbacks. onBindViewHolder fills icon and title and colours the row by comparing its
 * position with selectedPosition, so a change of selectedPosition shows only as rows are rebound.
 */
package navigation;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.wallpaper.greetings.R;

import java.util.List;

/**
 * The drawer's rows (icon and title). The row at selectedPosition is highlighted with the
 * selected background and myhighlightedTextColor; a tap reports the row's position to callbacks.
 */
public class NavigationAdapter extends RecyclerView.Adapter<NavigationAdapter.ViewHolder> {

    public List<NavigationItem> items;
    public NavigationDrawerCallbacks callbacks;
    public int selectedPosition;
    public int myhighlightedTextColor;

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final NavigationAdapter adapter;
        public final ImageView icon;
        public final TextView text;

        public ViewHolder(View itemView, NavigationAdapter adapter) {
            super(itemView);
            this.adapter = adapter;
            icon = itemView.findViewById(R.id.item_nav_icon);
            text = itemView.findViewById(R.id.item_nav_text);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position is read at tap time rather than stored at bind time, so it follows
            // moved items; NO_POSITION during a pending layout change is ignored, as are taps with
            // no callbacks set.
            int position = getAdapterPosition();
            if (position != RecyclerView.NO_POSITION && adapter.callbacks != null) {
                adapter.callbacks.onNavigationDrawerItemSelected(position);
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_navigation, parent, false);
        return new ViewHolder(v, this);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        NavigationItem item = items.get(position);
        holder.text.setText(item.text);
        holder.icon.setImageDrawable(item.drawable);
        if (position == selectedPosition) {
            holder.itemView.setBackgroundColor(holder.itemView.getResources().getColor(R.color.ui_nav_selected));
            holder.text.setTextColor(myhighlightedTextColor);
        } else {
            // Recycled views may carry the highlight from an earlier row, so both branches set
            // background and text colour; 0 is fully transparent.
            holder.itemView.setBackgroundColor(0);
            holder.text.setTextColor(holder.itemView.getResources().getColor(R.color.ui_nav_text));
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}
