/*
 * Adapts a list of Category objects to rows that show a drawable, looked up by the item's
 * imageName, beside its name. getView reuses recycled rows through a ViewHolder stored as the view
 * tag and inflates layoutResId only when no view is passed in.
 */
package com.evbedex.learnspanish.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evbedex.learnspanish.R;

import java.util.ArrayList;

public class ImageTextAdapter extends BaseAdapter {


    Context context = null;
    int layoutResId;
    ArrayList<Category> items;

    public ImageTextAdapter(Context context, ArrayList<Category> items, int layoutResId) {
        this.context = context;
        this.layoutResId = layoutResId;
        this.items = items;
    }

    @Override
    public Category getItem(int pos) {
        return items.get(pos);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // Every position reports id 0, so the id cannot tell items apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View rowView = convertView;

        // The inflated layout must contain img_grid_item and txt_grid_item, and any recycled view
        // is expected to carry the ViewHolder set here.
        if (convertView == null) {
            holder = new ViewHolder();
            rowView = LayoutInflater.from(context).inflate(layoutResId, parent, false);
            holder.image = rowView.findViewById(R.id.img_grid_item);
            holder.text = rowView.findViewById(R.id.txt_grid_item);
            rowView.setTag(holder);
        } else {
            holder = (ViewHolder) rowView.getTag();
        }
        // getIdentifier returns 0 when no drawable has the given name, so an unknown imageName
        // falls through to ic_no_image.
        int id = context.getResources().getIdentifier(items.get(position).imageName,
                "drawable", context.getPackageName());
        if (id > 0) {
            holder.image.setImageResource(id);
        } else {
            // fallback drawable when no image with that name exists
            holder.image.setImageResource(R.drawable.ic_no_image);
        }

        holder.text.setText(items.get(position).name); // set text
        holder.text.setHorizontalFadingEdgeEnabled(true);

        return rowView;
    }

    static class ViewHolder {
        ImageView image;
        TextView text;
    }
}
