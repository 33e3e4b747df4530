/*
 * Supplies ListView rows for the exercise list, one button per ExerciseBean, labelled with its
 * campaign name. Taps on a button skip the ListView's own item click handling and call onItemClick
 * on the owning gkExerciseMainActivity with the row index.
 */
package com.com.ratnasagar.GkExercise.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.com.ratnasagar.GkExercise.gkExerciseMainActivity;
import com.com.ratnasagar.bean.ExerciseBean;
import com.gamooz.rebook.gems5.R;

import java.util.List;

public class gkExerciseDashboardListAdapter extends BaseAdapter {

    private List<ExerciseBean> GK_ExerciseBean_List;
    private Context context;
    private LayoutInflater inflater;

    /**
     * The context must be a gkExerciseMainActivity, because the button listener casts it to that
     * type. The list is held by reference, so the caller's list and this adapter's count always
     * match.
     */
    public gkExerciseDashboardListAdapter(List<ExerciseBean> GK_ExerciseBean_List, Context context) {
        this.context = context;
        this.GK_ExerciseBean_List = GK_ExerciseBean_List;
        inflater = LayoutInflater.from(context);

    }


    @Override
    public int getCount() {
        return GK_ExerciseBean_List.size();
    }

    @Override
    public Object getItem(int position) {
        return GK_ExerciseBean_List.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call, so each row gets its own button and listener,
        // whatever convertView held.
        convertView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.gk_exercise_listitem, null);


        final ViewHolder holder = new ViewHolder();
        holder.btnExerciseListItem = (Button) convertView
                .findViewById(R.id.btnExerciseListItem);

        convertView.setTag(position);

        final ExerciseBean bean = GK_ExerciseBean_List.get(position);

        holder.btnExerciseListItem.setText(bean.getCampaign_name());

        // position is captured per row, so tapping the third button calls onItemClick(2) on the
        // activity.
        holder.btnExerciseListItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((gkExerciseMainActivity) context).onItemClick(position);
            }
        });

        return convertView;

    }

    private class ViewHolder {
        Button btnExerciseListItem;
    }

}
