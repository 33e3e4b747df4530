/*
 * Lists the available infographics and opens the chosen one in gkInfographic. onCreate reads the
 * infographic list from shared preferences as JSON with Gson and hands it to gkInfographicAdapter
 * for the ListView. onItemClick starts gkInfographic with the row index. gkInfographic reads the
 * same preference and picks the entry at that index, so the index means the same thing on both
 * screens as long as the stored list does not change in between. The custom action bar works as on
 * the exercise list, and the bar is hidden in landscape.
 */
package com.com.ratnasagar.GkInfographic;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.com.ratnasagar.GkInfographic.Adapter.gkInfographicAdapter;
import com.com.ratnasagar.Util.MySharedPrefrence;
import com.com.ratnasagar.Util.Util;
import com.com.ratnasagar.bean.SlideShowBean;
import com.gamooz.rebook.gems5.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class gkInfographicMainActivity extends AppCompatActivity {

    ListView lvExercise;

    /**
     * Starts empty and is replaced by the Gson result before the adapter is created in setContent.
     */
    List<SlideShowBean> GK_InfographicBean_List = new ArrayList<SlideShowBean>();

    private ImageView ivHome;
    private ImageView ivBack;

    gkInfographicAdapter exerciseListAdapter;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.exercise_list_screen);
        setActionBar();

        lvExercise = (ListView) findViewById(R.id.lvExercise);
        Gson gson = new Gson();
        // Read from the same preference as gkInfographic, so the row index sent on a click selects
        // the matching SlideShowBean there. Gson returns null if nothing is stored.
        String jsonText = MySharedPrefrence.getGkInfographicList(this); //Get Json String
        GK_InfographicBean_List = gson.fromJson(jsonText, new TypeToken<List<SlideShowBean>>() {
        }.getType());

        setContent();
    }


    /**
     * The index goes out as a String under "exerciseClickPosition", which gkInfographic reads with
     * getString and Integer.parseInt. E.g. tapping row 0 opens the first infographic's slides.
     */
    public void onItemClick(int mPosition) {
        Intent i = new Intent(gkInfographicMainActivity.this, gkInfographic.class);
        String position = String.valueOf(mPosition);
        i.putExtra("exerciseClickPosition", position);
        startActivity(i);
    }


    private void setContent() {
        exerciseListAdapter = new gkInfographicAdapter(GK_InfographicBean_List, this);
        lvExercise.setAdapter(exerciseListAdapter);
    }


    public void setActionBar() {

        // Inflated with no parent so the action bar can own it as the custom view. Only
        // DISPLAY_SHOW_CUSTOM is kept, so the default title and icon are replaced.
        ViewGroup actionBarViewGroup = (ViewGroup) this.getLayoutInflater().inflate(R.layout.custom_actionbar, null);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setDisplayShowHomeEnabled(false);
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
                Util.showPopUpMenu(gkInfographicMainActivity.this, v);
            }
        });

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gkInfographicMainActivity.this.finish();
            }
        });

        tvTitle.setText(MySharedPrefrence.getShar_chapterName(this));
        // Must come after setCustomView, because only then is the Toolbar the layout's parent.
        // Zero insets let the custom bar reach both edges.
        Toolbar parent = (Toolbar) actionBarViewGroup.getParent();
        parent.setContentInsetsAbsolute(0, 0);
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Hides the bar in landscape and shows it again in portrait. Other orientation values
        // leave it unchanged.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            getSupportActionBar().hide();
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            getSupportActionBar().show();
        }
    }


}
