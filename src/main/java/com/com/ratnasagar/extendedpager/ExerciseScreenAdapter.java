/*
 * Shows a list of exercise names as buttons, one row per string. Each getView call inflates a new
 * row and sizes its button with setImageSizeAsPerScreenResolution to 60% of the display width at a
 * 2:1 width-to-height ratio. It then sets white text, a background chosen by position, and the
 * name at that position. The context passed in must be both a CallBack and an Activity, because
 * the code casts it to each.
 */
package com.com.ratnasagar.extendedpager;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.gamooz.rebook.gems5.R;
import com.raldebex.ui.CallBack;

import java.util.ArrayList;

public class ExerciseScreenAdapter extends BaseAdapter {
    private ArrayList<String> exercises = new ArrayList<String>();
    private Context context;
    private LayoutInflater inflater;
    private CallBack callBack;


    /**
     * A null list keeps the empty list from the field, so getCount returns 0. The context is cast
     * to CallBack here and to Activity when rows are sized, so a context that is not both throws
     * ClassCastException.
     */
    public ExerciseScreenAdapter(ArrayList<String> exerciseList, Context context) {
        if (exerciseList != null) {
            this.exercises = exerciseList;
        }
        this.context = context;
        inflater = LayoutInflater.from(context);
        callBack = (CallBack) context;
        System.out.println("ExerciseScreen list size is:- " + exercises.size());
    }

    @Override
    public int getCount() {
        return exercises.size();
    }

    @Override
    public Object getItem(int position) {
        return exercises.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Returns the index of the first equal string, so duplicate names share the id of their
        // first occurrence. For ["A", "B", "A"], position 2 gets id 0.
        return exercises.indexOf(getItem(position));
    }

    private class ViewHolder {
        Button btnExerciseListItem;

        ImageView imageView;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        System.out.println("Excercise Screen execure " + position);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with a null parent ignores the row root's layout params. The button's size
        // comes from setImageSizeAsPerScreenResolution instead, and each call builds a fresh row
        // rather than reusing convertView.
        convertView = layoutInflater.inflate(R.layout.exercise_list_item_row, null);
        ViewHolder holder = new ViewHolder();
        holder.btnExerciseListItem = (Button) convertView.findViewById(R.id.btnExerciseListItem);
        for (int eachExercise = 0; eachExercise < exercises.size(); eachExercise++) {
            setImageSizeAsPerScreenResolution(holder.btnExerciseListItem);
            holder.btnExerciseListItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (callBack != null) {
                    }
                }
            });
            holder.btnExerciseListItem.setTextColor(context.getResources().getColor(R.color.white));
            // Only positions 0, 1 and 2 get their own backgrounds; any later row keeps the
            // layout's default background.
            if (position == 0) {
                holder.btnExerciseListItem.setBackground(context.getResources().getDrawable(R.drawable.comprehension));
            }
            if (position == 1) {
                holder.btnExerciseListItem.setBackground(context.getResources().getDrawable(R.drawable.grammar));
            }
            if (position == 2) {
                holder.btnExerciseListItem.setBackground(context.getResources().getDrawable(R.drawable.vocabulary));
            }


            if (exercises != null) {
                // The text is the string at this row's position, so each row shows exactly one
                // list entry.
                holder.btnExerciseListItem.setText(exercises.get(position));
            }
        }
        return convertView;
    }

    /**
     * The context must be an Activity, or the cast throws. The width is 60% of the display; on a
     * display 1080 px wide the button gets 648 px by 324 px.
     */
    public void setImageSizeAsPerScreenResolution(Button btnExerciseListItem) {
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        final Point size = new Point();
        display.getSize(size);
        int screenWidth = (int) (size.x * 0.60);
        int maxLimitScreenWidth = (int) (screenWidth * 1.7);
        if (screenWidth > maxLimitScreenWidth) {
            screenWidth = maxLimitScreenWidth;
        }
        double ratio = 48.0 / 96; // height to width of the 96 x 48 row art
        int screenHeight = (int) (screenWidth * ratio);
        // Replaces the button's layout params with LinearLayout ones centred horizontally, so the
        // computed width and height override the inflated size.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenWidth, screenHeight);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        btnExerciseListItem.setLayoutParams(params);
    }
}
