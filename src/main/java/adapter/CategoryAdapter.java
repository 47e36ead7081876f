package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.wallpaper.greetings.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

import model.CategoryModel;

/** The category list: each row shows the category's picture and name. */
public class CategoryAdapter extends BaseAdapter {

    public final Context context;
    public final ArrayList<CategoryModel> items;

    public CategoryAdapter(Context context, ArrayList<CategoryModel> items) {
        if (items == null) {
            throw new IllegalArgumentException("CategoryAdapter: items is null");
        }
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        if (v == null) {
            v = LayoutInflater.from(context).inflate(R.layout.item_category, parent, false);
        }
        CategoryModel category = items.get(position);
        TextView name = v.findViewById(R.id.item_category_name);
        ImageView image = v.findViewById(R.id.item_category_image);
        name.setText(category.name);
        Glide.with(context).load(category.image).into(image);
        return v;
    }
}
