/*
 * Feeds the slideshow chooser list with one button per SlideShowBean, labelled with its campaign
 * name. A tap calls gkSlideShowMainActivity.onItemClick with the row position, which opens
 * gkSlideShow on that entry. The caller's list is held by reference, so counts and items are read
 * from it on each call.
 */
package com.com.ratnasagar.GkSlideShow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.com.ratnasagar.bean.SlideShowBean;
import com.gamooz.rebook.gems5.R;

import java.util.ArrayList;
import java.util.List;

public class gkSlideShowListAdapter extends BaseAdapter {

    List<SlideShowBean> GK_SlideShowBean_List = new ArrayList<SlideShowBean>();

    private Context context;
    private LayoutInflater inflater;

    /**
     * Only a gkSlideShowMainActivity works as the context, because the click handler casts it to
     * that type.
     */
    public gkSlideShowListAdapter(List<SlideShowBean> GK_SlideShowBean_List, Context context) {
        this.context = context;
        this.GK_SlideShowBean_List = GK_SlideShowBean_List;
        inflater = LayoutInflater.from(context);

    }

    @Override
    public int getCount() {
        return GK_SlideShowBean_List.size();
    }

    @Override
    public Object getItem(int position) {
        return GK_SlideShowBean_List.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View row = convertView;
        ViewHolder holder;
        // A fresh row is inflated every time; convertView is not reused.
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        row = inflater.inflate(R.layout.gk_exercise_listitem, null);
        holder = new ViewHolder();
        holder.btnExerciseListItem = (Button) row.findViewById(R.id.btnExerciseListItem);
        // Position is final, so the listener created below captures this row's index; the same
        // value is stored as the row tag.
        row.setTag(position);

        SlideShowBean beanObj = GK_SlideShowBean_List.get(position);

        holder.btnExerciseListItem.setText(beanObj.getCampaign_name());

        // The position sent from here is also the index gkSlideShow uses in its own copy of the
        // list read from shared preferences, so both copies must be in the same order.
        holder.btnExerciseListItem.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ((gkSlideShowMainActivity) context)
                        .onItemClick(position);

            }
        });

        return row;
    }

    private class ViewHolder {
        Button btnExerciseListItem;

    }
}
