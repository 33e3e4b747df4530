/*
 * Entry screen of conversation practice: each of three set handlers opens
 * ConversationPracticeMenuActivity and passes the label "Set 1", "Set 2" or "Set 3" under the
 * extra key "tital". onCreate sets the layout, then setActionBar replaces the default bar with a
 * custom header that has back and home icons. The label is the only state passed on, and later
 * screens read the same key, so the key spelling and the label text must stay identical across
 * them.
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

import com.com.ratnasagar.ConversationPractice.Adapter.ConversationListAdapter;
import com.com.ratnasagar.Util.Util;
import com.gamooz.rebook.gems5.R;

import java.util.ArrayList;
import java.util.List;

public class ConversationPracticeMainActivity extends AppCompatActivity {
    private ImageView ivBack, ivHome;
    ListView lvExercise;
    ConversationListAdapter exerciseListAdapter;
    private List<String> exercise = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.conversation_practice_set_layout);
        setActionBar();
    }

    /**
     * Public, void and taking one View, as an XML android:onClick handler requires; nothing in
     * this class calls it directly.
     */
    public void set1OnClick(View v){
        String tital="Set 1";
        Intent i=new Intent(ConversationPracticeMainActivity.this,ConversationPracticeMenuActivity.class);
        i.putExtra("tital",tital);
        startActivity(i);
    }

    public void set2OnClick(View v){
        String tital="Set 2";
        Intent i=new Intent(ConversationPracticeMainActivity.this,ConversationPracticeMenuActivity.class);
        i.putExtra("tital",tital);
        startActivity(i);

    }

    public void set3OnClick(View v){
        String tital="Set 3";
        Intent i=new Intent(ConversationPracticeMainActivity.this,ConversationPracticeMenuActivity.class);
        i.putExtra("tital",tital);
        startActivity(i);

    }


    /**
     * Appends the three labels to exercise and binds them to lvExercise through
     * ConversationListAdapter; lvExercise must be assigned first, and a second call appends the
     * labels again, giving six rows.
     */
    private void setContent(){
        exercise.add("Set 1");
        exercise.add("Set 2");
        exercise.add("Set 3");
        exerciseListAdapter=new ConversationListAdapter(exercise,this);
        lvExercise.setAdapter(exerciseListAdapter);
    }

    public void setActionBar() {
        ViewGroup actionBarView = (ViewGroup) getLayoutInflater()
                .inflate(R.layout.custom_actionbar, null);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setDisplayShowHomeEnabled(false);
        // Passing a single flag replaces the whole display mask, so the default title and home
        // icon are hidden and only the custom view shows.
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

                Util.showPopUpMenu(ConversationPracticeMainActivity.this,v);
            }
        });

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing this screen returns to whatever activity started it.
                ConversationPracticeMainActivity.this.finish();
            }
        });


        tvTitle.setText("Conversation Practice");
        // The cast only works once setCustomView has put the header inside the action bar's
        // Toolbar; zeroing its content insets lets the header span the full width instead of
        // starting after the default left gap.
        Toolbar parent = (Toolbar) actionBarView.getParent();

        parent.setContentInsetsAbsolute(0, 0);
    }

}
