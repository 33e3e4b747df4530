/*
 * Shows a list of exercises and opens the chosen one in gkExercise. onCreate reads a JSON string
 * from shared preferences and has Gson turn it into ExerciseBean objects. That list goes to
 * gkExerciseDashboardListAdapter, which draws one button per exercise. A tapped button calls back
 * into onItemClick here, which starts gkExercise with the row index. setActionBar swaps the bar
 * for a custom layout: back closes this screen, home opens the shared popup menu, and the title is
 * the stored chapter name.
 */
package com.com.ratnasagar.GkExercise;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.com.ratnasagar.GkExercise.Adapter.gkExerciseDashboardListAdapter;
import com.com.ratnasagar.Util.MySharedPrefrence;
import com.com.ratnasagar.Util.Util;
import com.com.ratnasagar.bean.ExerciseBean;
import com.gamooz.rebook.gems5.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class gkExerciseMainActivity extends AppCompatActivity {

    /**
     * Starts empty but is replaced in onCreate by the Gson result, and the adapter keeps a
     * reference to that replacement list. Reassigning this field later would not change what the
     * ListView shows unless a new adapter is set.
     */
    private List<ExerciseBean> GK_ExerciseBean_List = new ArrayList<ExerciseBean>();

    ListView lvExercise;

    private ImageView ivHome;
    private ImageView ivBack;

    gkExerciseDashboardListAdapter exerciseListAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.exercise_list_screen);
        setActionBar();

        lvExercise = (ListView) findViewById(R.id.lvExercise);
        Gson gson = new Gson();
        // The stored string must hold a JSON array of exercises. Gson returns null for a null
        // string, and the adapter calls size() on the list as soon as the ListView asks for its
        // count.
        String jsonText = MySharedPrefrence.getGkExerciseList(this); //Get Json String
        GK_ExerciseBean_List = gson.fromJson(jsonText, new TypeToken<List<ExerciseBean>>() {
        }.getType());

        setContent();

        lvExercise.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
    }


    /**
     * Reached from the adapter's button listener, not from the ListView listener above. The index
     * goes out as a String under "exerciseClickPosition", so the receiver must read it with
     * getString and parse it, e.g. row 2 sends "2".
     */
    public void onItemClick(int mPosition) {
        Intent i = new Intent(gkExerciseMainActivity.this, gkExercise.class);
        String position = String.valueOf(mPosition);
        i.putExtra("exerciseClickPosition", position);
        startActivity(i);
    }


    private void setContent() {
        exerciseListAdapter = new gkExerciseDashboardListAdapter(GK_ExerciseBean_List, this);
        lvExercise.setAdapter(exerciseListAdapter);
    }


    public void setActionBar() {

        // The layout is inflated with no parent so the action bar can own it once it is set as the
        // custom view.
        ViewGroup actionBarViewGroup = (ViewGroup) this.getLayoutInflater().inflate(R.layout.custom_actionbar, null);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setDisplayShowHomeEnabled(false);
        // Setting DISPLAY_SHOW_CUSTOM as the only option drops the default title and home icon, so
        // only the inflated layout is drawn.
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(actionBarViewGroup);
        actionBar.setDisplayShowCustomEnabled(true);

        TextView tvTitle = (TextView) actionBarViewGroup.findViewById(R.id.tvTitle);
        ivBack = (ImageView) actionBarViewGroup.findViewById(R.id.ivBack);
        ivHome = (ImageView) actionBarViewGroup.findViewById(R.id.ivHome);

        ivHome.setVisibility(View.VISIBLE);
        ivBack.setVisibility(View.VISIBLE);

        ivHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Util.showPopUpMenu(gkExerciseMainActivity.this, v);
            }
        });

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gkExerciseMainActivity.this.finish();
            }
        });

        tvTitle.setText(MySharedPrefrence.getShar_chapterName(this));
        // The custom view only has the Toolbar as its parent after setCustomView has attached it,
        // so this must come last. Zero insets let the layout reach both edges of the bar.
        Toolbar parent = (Toolbar) actionBarViewGroup.getParent();
        parent.setContentInsetsAbsolute(0, 0);
    }


}
