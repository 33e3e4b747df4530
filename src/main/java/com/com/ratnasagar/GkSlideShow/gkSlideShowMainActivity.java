/*
 * Shows the list of available GK slideshows and launches the viewer for the one tapped. onCreate
 * builds the custom action bar, reads the slideshow list as JSON from shared preferences,
 * deserializes it with Gson and hands it to a gkSlideShowListAdapter. The adapter's buttons call
 * back into onItemClick, which passes the row position to gkSlideShow as a string extra.
 * gkSlideShow rereads the same preference instead of receiving the beans, so the position only
 * matches while that stored list is unchanged.
 */
package com.com.ratnasagar.GkSlideShow;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.com.ratnasagar.Util.MySharedPrefrence;
import com.com.ratnasagar.Util.Util;
import com.com.ratnasagar.bean.SlideShowBean;
import com.gamooz.rebook.gems5.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class gkSlideShowMainActivity extends AppCompatActivity {

    private ImageView ivHome;
    private ImageView ivBack;


    ListView lvExercise;
    gkSlideShowListAdapter exerciseListAdapter;
    List<SlideShowBean> GK_SlideShowBean_List = new ArrayList<SlideShowBean>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.exercise_list_screen);
        setActionBar();

        lvExercise = (ListView) findViewById(R.id.lvExercise);
        // Getting the bean from Shared Preference.
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic List<SlideShowBean> type at runtime,
        // so Gson builds SlideShowBean objects rather than generic maps.
        String jsonText = MySharedPrefrence.getGkSlideShowList( this);
         GK_SlideShowBean_List = gson.fromJson(jsonText,
            new TypeToken<List<SlideShowBean>>() {
            }.getType());

        setContent();
        System.out.println("GK Slideshow list size:- "+GK_SlideShowBean_List.size());

    }

    public void onItemClick(int position) {

        Intent i = new Intent(this, gkSlideShow.class);
        // The index travels as a string, so row 2 becomes "2". gkSlideShow parses it back with
        // Integer.parseInt, which means the extra key and string form must match on both sides.
        String positionStr = String.valueOf(position);
        i.putExtra("exerciseClickPosition", positionStr);
        startActivity(i);
    }

    private void setContent() {
        exerciseListAdapter = new gkSlideShowListAdapter(GK_SlideShowBean_List, this);
        lvExercise.setAdapter(exerciseListAdapter);

    }

    public void setActionBar() {
        ViewGroup actionBarView = (ViewGroup) getLayoutInflater().inflate(
                R.layout.custom_actionbar, null);

        ActionBar actionBar = getSupportActionBar();

        actionBar.setHomeButtonEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(actionBarView);
        actionBar.setDisplayShowCustomEnabled(true);

        TextView titleView = (TextView) actionBarView.findViewById(R.id.tvTitle);

        ivBack = (ImageView) actionBarView.findViewById(R.id.ivBack);

        ivHome = (ImageView) actionBarView.findViewById(R.id.ivHome);
        ivHome.setVisibility(View.VISIBLE);
        ivBack.setVisibility(View.VISIBLE);

        ivHome.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Util.showPopUpMenu(gkSlideShowMainActivity.this, v);

            }
        });

        ivBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                gkSlideShowMainActivity.this.finish();

            }
        });

        // The title comes from the stored chapter name, not from any slideshow entry.
        titleView.setText(MySharedPrefrence.getShar_chapterName(this));
        Toolbar parent = (Toolbar) actionBarView.getParent();
        // Zeroing the toolbar's content insets lets the custom view span the full bar width; the
        // cast relies on setCustomView having placed the view inside a Toolbar.
        parent.setContentInsetsAbsolute(0, 0);

    }

}
