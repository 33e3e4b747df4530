/*
 * Shows a list of strings as rows with an icon and a label, reusing row views through a holder
 * kept in each view's tag. Each row's text comes from the list at its position. The first three
 * positions also get a fixed icon and text color, so the order of the list decides how each row
 * looks.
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

public class ConversationListAdapter extends BaseAdapter {

    /**
     * The constructor replaces this empty list with the caller's list without copying it, so
     * getCount and getView read the caller's list directly.
     */
    private List<String> exercise = new ArrayList<String>();
    private LayoutInflater inflater;
    private Context context;

    public ConversationListAdapter(List<String> exerciseList, Context context) {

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

        // A row is inflated only when no recycled view is passed in. Its child views are looked up
        // once and stored in the tag, so later calls for a reused row skip findViewById.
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

        // Only positions 0, 1 and 2 are styled. A row at position 3 or later keeps whatever icon
        // and color its inflated or recycled view already has.
        if (position == 0) {
            holder.ivListItem.setImageDrawable(context.getResources()
                    .getDrawable(R.drawable.practice1));
            holder.tvlistItem.setTextColor(context.getResources().getColor(
                    R.color.vocabulary));


        }
        if (position == 1) {

            holder.ivListItem.setImageDrawable(context.getResources()
                    .getDrawable(R.drawable.practice2));
            holder.tvlistItem.setTextColor(context.getResources().getColor(
                    R.color.grammar));

        }
        if (position == 2) {
            holder.ivListItem.setImageDrawable(context.getResources()
                    .getDrawable(R.drawable.practice3));
            holder.tvlistItem.setTextColor(context.getResources().getColor(
                    R.color.comprehension));

        }

        return convertView;
    }

    /**
     * Holds one row's image and text views between getView calls.
     */
    private class ViewHolder {

        ImageView ivListItem;
        TextView tvlistItem;
    }
}
