/*
 * Backs a menu list where each row shows a label and, for the first three positions, an icon
 * chosen by position. Row views are reused through a holder kept in the view tag. Only the icon
 * varies by position here; the label keeps the color the layout gives it.
 */
package com.com.ratnasagar.ConversationPractice.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.gamooz.rebook.gems5.R;

import java.util.ArrayList;
import java.util.List;

public class ConversationPracticeMenuAdapter extends BaseAdapter {

    /**
     * The constructor points this at the caller's list without copying it, so row count and labels
     * always come from that list.
     */
    private List<String> exercise = new ArrayList<String>();
    private LayoutInflater inflater;
    private Context context;

    public ConversationPracticeMenuAdapter(List<String> exerciseList, Context context) {

        this.context = context;
        this.exercise = exerciseList;
        inflater = LayoutInflater.from(context);

    }

    public int getCount() {
        return exercise.size();
    }

    public Object getItem(int position) {
        return exercise.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewHolder holder;

        // A row is inflated only when there is no recycled view. The holder in the tag lets a
        // reused row skip the view lookups.
        if (convertView == null) {

            convertView = mInflater.inflate(R.layout.list_item_row, null);
            holder = new ViewHolder();
            holder.ivListItem = (ImageView) convertView
                    .findViewById(R.id.ivListItem);
            holder.tvlistItem = (TextView) convertView
                    .findViewById(R.id.tvlistItem);
            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();

        holder.tvlistItem.setText(exercise.get(position));

        // Positions 0, 1 and 2 map to three fixed icons in that order, so the menu entries must be
        // supplied in that order. From position 3 on, no icon is set here, and a recycled row
        // keeps its old one.
        if (position == 0) {
            holder.ivListItem.setImageDrawable(context.getResources()
                    .getDrawable(R.drawable.listen_audio));

        }
        if (position == 1) {

            holder.ivListItem.setImageDrawable(context.getResources()
                    .getDrawable(R.drawable.practice));
        }
        if (position == 2) {
            holder.ivListItem.setImageDrawable(context.getResources()
                    .getDrawable(R.drawable.speak));

        }

        return convertView;
    }

    /**
     * Caches one row's image and text views for reuse.
     */
    private class ViewHolder {

        ImageView ivListItem;
        TextView tvlistItem;
    }
}
