/*
 * Robolectric tests of the conversation-practice flow. A set is picked on the sets screen, its
 * menu opens, and the listen, practice and speak screens are each checked against that set's own
 * content. MediaPlayer sources are faked with fixed durations so playback can start without real
 * audio.
 */
package com.com.ratnasagar;

import android.app.Activity;
import android.media.MediaPlayer;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;

import com.com.ratnasagar.ConversationPractice.ConversationPracticeListenActivity;
import com.com.ratnasagar.ConversationPractice.ConversationPracticeMainActivity;
import com.com.ratnasagar.ConversationPractice.ConversationPracticeMenuActivity;
import com.gamooz.rebook.gems5.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ConversationTest {

    /**
     * Row n-1 belongs to set n. Column 0 must begin the listen screen's conversation text, and
     * column 1 must appear somewhere on that set's practice screen.
     */
    private static final String[][] SETS = {
            {"Asha: Hello, Ravi! How are you?", "Hello, Ravi! How ar"},
            {"Meena: How much are the apples?", "How much are the apples?"},
            {"Sam: Can you help me with my homework, please?", "Can you help me with my homew"},
    };

    @Test
    public void everySetListensPractisesAndSpeaksItsOwnConversation() {
        // Every source reports 1000 ms, so the listen player can prepare and be playing when
        // checked.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        for (int set = 1; set <= 3; set++) {
            ConversationPracticeMainActivity sets = (ConversationPracticeMainActivity) Screens.scan(10);
            // Calls set1OnClick, set2OnClick or set3OnClick by name with a null View, so one loop
            // covers all three sets.
            ReflectionHelpers.callInstanceMethod(sets, "set" + set + "OnClick",
                    ReflectionHelpers.ClassParameter.from(android.view.View.class, null));
            ConversationPracticeMenuActivity menu = (ConversationPracticeMenuActivity) Screens.open(sets);

            // Each menu handler is followed by Screens.open(menu) to reach the screen it started:
            // set1 opens listen, set2 practice, set3 speak.
            menu.set1OnClick(null);
            ConversationPracticeListenActivity listen = (ConversationPracticeListenActivity) Screens.open(menu);
            assertTrue(Screens.collectText(listen.findViewById(R.id.tvConversation)).startsWith(SETS[set - 1][0]));
            listen.onListenClick(null);
            assertTrue(((MediaPlayer) ReflectionHelpers.getField(listen, "mPlayer")).isPlaying());

            menu.set2OnClick(null);
            Activity practice = Screens.open(menu);
            assertTrue(SETS[set - 1][1], Screens.shows(practice.getWindow().getDecorView(), SETS[set - 1][1]));

            menu.set3OnClick(null);
            WebView speak = (WebView) Screens.open(menu).findViewById(R.id.wvSpeakConversation);
            // Speak pages are local assets named by set number; set 2, for example, must load
            // set2_speak.html.
            assertEquals("file:///android_asset/Gems5/web/set" + set + "_speak.html", shadowOf(speak).getLastLoadedUrl());
        }
    }

    @Test
    public void practiceShowsItsPictureAndMarksTheOptionTappedInAScrolledList() {
        // 100 ms sounds are short enough for the tapped option's player to end and be released
        // within the test.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        ConversationPracticeMainActivity sets = (ConversationPracticeMainActivity) Screens.scan(10);
        sets.set1OnClick(null);
        ConversationPracticeMenuActivity menu = (ConversationPracticeMenuActivity) Screens.open(sets);
        menu.set2OnClick(null);
        Activity practice = Screens.open(menu);
        View page = ((ViewPager) practice.findViewById(R.id.pager)).getChildAt(0);
        assertNotNull(((ImageView) page.findViewById(R.id.image)).getDrawable());

        ListView options = (ListView) page.findViewById(R.id.optionListView);
        // The list is scrolled first, so the mark must land on adapter position 1 and not on the
        // visible child at index 1.
        Screens.scrollTo(options, 1);
        assertEquals(1, options.getFirstVisiblePosition());
        MediaPlayer sound = Screens.tap(options, 1);
        // Option 1 on set 1's first practice page is wrong, so it shows the wrong box.
        assertEquals(R.drawable.wrong_ans_box, Screens.mark(options, 1));
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(sound).getState());
    }
}
