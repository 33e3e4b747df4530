/*
 * Feeds a list view with one button per SlideShowBean, labelled with the bean's campaign name. A
 * tap on a button is routed back to the hosting gkInfographicMainActivity with that row's
 * position. The caller's list is held by reference, so getCount and getItem read its current
 * contents on every call.
 */
package com.com.ratnasagar.GkInfographic.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.com.ratnasagar.GkInfographic.gkInfographicMainActivity;
import com.com.ratnasagar.bean.SlideShowBean;
import com.gamooz.rebook.gems5.R;

import java.util.ArrayList;
import java.util.List;

public class gkInfographicAdapter extends BaseAdapter {

    List<SlideShowBean> GK_InfographicBean_List = new ArrayList<SlideShowBean>();

    private Context context;
    private LayoutInflater inflater;

    /**
     * The context must be a gkInfographicMainActivity, because button clicks cast it to that type;
     * any other context fails with a ClassCastException on the first tap.
     */
    public gkInfographicAdapter(List<SlideShowBean> GK_InfographicBean_List, Context context) {
        this.context = context;
        this.GK_InfographicBean_List = GK_InfographicBean_List;
        inflater = LayoutInflater.from(context);

    }

    @Override
    public int getCount() {
        return GK_InfographicBean_List.size();
    }

    @Override
    public Object getItem(int position) {
        return GK_InfographicBean_List.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The list position doubles as the row id; no bean field is used.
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
        // The row is tagged with its position, and because position is final the click listener
        // below captures this row's index.
        row.setTag(position);

        SlideShowBean beanObj = GK_InfographicBean_List.get(position);

        holder.btnExerciseListItem.setText(beanObj.getCampaign_name());

        holder.btnExerciseListItem.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ((gkInfographicMainActivity) context)
                        .onItemClick(position);

            }
        });

        return row;
    }

    private class ViewHolder {
        Button btnExerciseListItem;

    }
}
