/*
 * Shows the speaking exercise for one set as a local HTML page in a WebView. onCreate reads the
 * set label from the "tital" extra, maps it to a page under Gems5/web in the app's assets and
 * loads it. It then builds the same custom header as the other screens.
 */
package com.com.ratnasagar.ConversationPractice;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.com.ratnasagar.Util.Util;
import com.gamooz.rebook.gems5.R;

public class ConversationPracticeSpeakActivity extends AppCompatActivity {
    private ImageView ivBack, ivHome;
    private WebView wvSpeakConversation;
    private String webText;
    private String title;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conversation_practice_speak);
        wvSpeakConversation = (WebView) findViewById(R.id.wvSpeakConversation);
        title = getIntent().getExtras().getString("tital");
        // The comparison ignores case, so "set 2" also selects set2_speak.html; only these three
        // labels assign webText.
        if (title.equalsIgnoreCase("Set 1")) {
            webText = "Gems5/web/set1_speak.html";
        } else if (title.equalsIgnoreCase("Set 2")) {
            webText = "Gems5/web/set2_speak.html";
        } else if (title.equalsIgnoreCase("Set 3")) {
            webText = "Gems5/web/set3_speak.html";
        }
        wvSpeakConversation.loadUrl("file:///android_asset/" + webText);
        setActionBar();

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

                Util.showPopUpMenu(ConversationPracticeSpeakActivity.this,v);
            }
        });

        // Back finishes only this screen, returning to the set menu below it on the back stack.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConversationPracticeSpeakActivity.this.finish();
            }
        });


        tvTitle.setText("Conversation Practice");
        // The Toolbar cast is valid only after setCustomView; zero insets let the header fill the
        // bar.
        Toolbar parent = (Toolbar) actionBarView.getParent();

        parent.setContentInsetsAbsolute(0, 0);
    }
}
