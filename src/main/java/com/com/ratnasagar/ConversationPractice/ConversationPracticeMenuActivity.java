/*
 * Middle screen for one chosen set: onCreate reads the set label from the "tital" extra, and three
 * handlers forward that same label to the listen, practice and speak screens. The label stays in
 * the tital field from onCreate until a click and is never changed or shown here; the header text
 * stays fixed at "Conversation Practice". The custom header is built the same way as on the set
 * list screen.
 */
package com.com.ratnasagar.ConversationPractice;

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

import com.com.ratnasagar.ConversationPractice.Adapter.ConversationPracticeMenuAdapter;
import com.com.ratnasagar.Util.Util;
import com.gamooz.rebook.gems5.R;

import java.util.ArrayList;
import java.util.List;

public class ConversationPracticeMenuActivity extends AppCompatActivity {
    private ImageView ivBack, ivHome;
    ListView lvExercise;
    ConversationPracticeMenuAdapter exerciseListAdapter;
    private List<String> exercise = new ArrayList<>();
    String tital;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.conversatio_practice_speak_listin_layout);
        // The key must match "tital" exactly as the sender spells it, or no label is read.
        tital= getIntent().getExtras().getString("tital");
        setActionBar();
    }


    /**
     * Handlers follow the android:onClick form (public, void, one View); set1, set2 and set3 here
     * mean listen, practice and speak, not set numbers.
     */
    public void set1OnClick(View v){
        Intent i=new Intent(ConversationPracticeMenuActivity.this,ConversationPracticeListenActivity.class);
        i.putExtra("tital",tital);
        startActivity(i);
    }
    public void set2OnClick(View v){
        Intent i=new Intent(ConversationPracticeMenuActivity.this,Practice.class);
        i.putExtra("tital",tital);
        startActivity(i);
    }
    public void set3OnClick(View v){
        // The speak screen picks its HTML page from this label, so it has to be one of "Set 1",
        // "Set 2" or "Set 3".
        Intent i=new Intent(ConversationPracticeMenuActivity.this,ConversationPracticeSpeakActivity.class);
        i.putExtra("tital",tital);
        startActivity(i);
    }

    public void setActionBar() {
        ViewGroup actionBarView = (ViewGroup) getLayoutInflater()
                .inflate(R.layout.custom_actionbar, null);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(actionBarView);
        actionBar.setDisplayShowCustomEnabled(true);

        TextView tvTitle = (TextView) actionBarView
                .findViewById(R.id.tvTitle);

        ivBack = (ImageView) actionBarView.findViewById(R.id.ivBack);
        ivHome = (ImageView) actionBarView.findViewById(R.id.ivHome);

        ivHome.setVisibility(View.VISIBLE);
        ivBack.setVisibility(View.VISIBLE);

        ivHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Util.showPopUpMenu(ConversationPracticeMenuActivity.this,v);
            }
        });

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConversationPracticeMenuActivity.this.finish();
            }
        });


        tvTitle.setText("Conversation Practice");
        // As on the other screens, the Toolbar parent exists only after setCustomView, and
        // clearing its insets removes the left gap before the header.
        Toolbar parent = (Toolbar) actionBarView.getParent();

        parent.setContentInsetsAbsolute(0, 0);
    }

}
