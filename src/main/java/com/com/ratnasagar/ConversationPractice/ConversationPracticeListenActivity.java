/*
 * Shows and plays the "listen" part of one conversation set. onCreate works out the set index from
 * the title extra, loads that set's entry from the asset file, joins its lines into the text view
 * and keeps the audio file name in audioUri. onListenClick then builds a new MediaPlayer from that
 * asset on each tap. stopAudio releases the player and is shared by the tap handler, the
 * completion listener and onPause, so at most one player exists and none keeps playing after the
 * screen is left. setActionBar swaps in the shared custom bar with back and home-menu buttons.
 */
package com.com.ratnasagar.ConversationPractice;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.com.ratnasagar.Util.Util;
import com.gamooz.rebook.gems5.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Plays one set's conversation and shows its lines, both read from the set's "listen" entry in
 * Gems5/conversation/conversation.txt.
 */
public class ConversationPracticeListenActivity extends AppCompatActivity {
    /**
     * Back and home icons of the custom action bar; they are assigned in setActionBar.
     */
    private ImageView ivBack, ivHome;
    private TextView tvConversation;
    private String title;
    /**
     * Audio file name relative to Gems5/conversation/; it stays null if the JSON could not be
     * read.
     */
    private String audioUri;
    /**
     * Null whenever nothing is playing; onListenClick creates a new instance for each play.
     */
    private MediaPlayer mPlayer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conversation_practice_listen);
        tvConversation = (TextView) findViewById(R.id.tvConversation);
        // "Set 1", "Set 2" or "Set 3" from the menu screen picks the first, second or third set.
        title = getIntent().getExtras().getString("tital");
        // Every non-digit is stripped before parsing, so "Set 2" becomes "2" and then index 1.
        // This runs before the try block, so a title without digits is not handled by the catch
        // below.
        int setIndex = Integer.parseInt(title.replaceAll("\\D", "")) - 1;
        try {
            // Reads the path set[setIndex].listen. A missing file, an out-of-range index or a
            // missing key lands in the catch, which leaves the text empty and audioUri null.
            JSONObject listenJson = new JSONObject(Util.loadJSONFromAsset("Gems5/conversation/conversation.txt", this))
                    .getJSONArray("set").getJSONObject(setIndex).getJSONObject("listen");
            audioUri = listenJson.getString("audio");
            JSONArray lines = listenJson.getJSONArray("lines");
            StringBuilder text = new StringBuilder();
            for (int i = 0; i < lines.length(); i++) {
                // Each line is followed by a blank line; the trim below removes the trailing
                // "\n\n" after the last line.
                text.append(lines.getString(i)).append("\n\n");
            }
            tvConversation.setText(text.toString().trim());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The bar is set up even when loading failed, so the back button still works.
        setActionBar();
    }

    public void onListenClick(View v) {
        // Any earlier player is released first, so repeated taps restart the audio instead of
        // overlapping it.
        stopAudio();
        try {
            // With a null audioUri this opens "Gems5/conversation/null", which fails and is
            // caught. openFd needs the asset to be stored uncompressed.
            AssetFileDescriptor descriptor = getAssets().openFd("Gems5/conversation/" + audioUri);
            mPlayer = new MediaPlayer();
            mPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
            // MediaPlayer allows the descriptor to be closed as soon as setDataSource returns.
            descriptor.close();
            mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Releases the player when playback ends, so the next tap starts from a fresh
                    // instance.
                    stopAudio();
                }
            });
            // A synchronous prepare, done before start.
            mPlayer.prepare();
            mPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Safe to call repeatedly: it does nothing when no player is held.
     */
    private void stopAudio() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops and frees the audio whenever the screen leaves the foreground.
        stopAudio();
    }

    public void setActionBar() {
        ViewGroup actionBarView = (ViewGroup) getLayoutInflater()
                .inflate(R.layout.custom_actionbar, null);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setDisplayShowHomeEnabled(false);
        // Shows only the custom view, with no default title or home icon.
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
                // Opens the app's shared pop-up menu, anchored to the home icon.
                Util.showPopUpMenu(ConversationPracticeListenActivity.this, v);
            }
        });

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConversationPracticeListenActivity.this.finish();
            }
        });

        tvTitle.setText("Conversation Practice");
        Toolbar parent = (Toolbar) actionBarView.getParent();
        // Zero insets let the custom view span the full bar. The cast relies on the support action
        // bar placing its custom view inside a Toolbar.
        parent.setContentInsetsAbsolute(0, 0);
    }
}
