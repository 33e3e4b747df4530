/*
 * Checks that each page in the scanner opens the expected screen with its own data. It also checks
 * that rows in the GK list screens open the content chosen. Every check starts from a fresh
 * scanner through Screens.scan, so the checks share no state.
 */
package com.com.ratnasagar;

import android.app.Activity;
import android.support.v4.view.ViewPager;

import com.gamooz.rebook.gems5.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ScannerTest {

    /**
     * Row index equals the page's position in the scanner list. Each row holds the simple class
     * name expected and a text that screen must show.
     */
    private static final String[][] PAGES = {
            {"ExerciseMainActivity", "Which word names a fruit?"},
            {"EvsExerciseActivity", "Which animal is this?"},
            {"GrammerMainActivity", "She ____ to school every day."},
            {"VocabularyMainActivity", "big"},
            {"gkExerciseMainActivity", "Planets"},
            {"gkInfographicMainActivity", "Water and Food"},
            {"gkSlideShowMainActivity", "The Sky"},
            {"gkAnimationMainActivity", "The Water Cycle"},
            {"SpellOFunLevel1Activity", "Fill in the missing letters."},
            {"SpellOFunLevel3Activity", "Listen and spell the words."},
            {"ConversationPracticeMainActivity", "Set 1"},
    };

    @Test
    public void everyPageOpensItsScreenOnItsData() {
        for (int page = 0; page < PAGES.length; page++) {
            Activity screen = Screens.scan(page);
            assertEquals(PAGES[page][0], screen.getClass().getSimpleName());
            // The expected text doubles as the failure message.
            assertTrue(PAGES[page][1], Screens.shows(screen.getWindow().getDecorView(), PAGES[page][1]));
        }
    }

    @Test
    public void gkListsOpenTheChosenItem() {
        // Page 4 is the GK exercise list, and row 1 is its second entry.
        Activity quiz = Screens.openRow(Screens.scan(4), 1);
        assertTrue(Screens.shows(quiz.getWindow().getDecorView(), "Which animal is the national animal of India?"));
        Activity infographic = Screens.openRow(Screens.scan(5), 1);
        // The two checks on the slide-show screen further down need a fresh scan each, because
        // openRow follows the activity started from one list screen. Page counts: infographic row
        // 1 has 2 pages, slide-show row 0 has 3 and row 1 has 2.
        assertEquals(2, ((ViewPager) infographic.findViewById(R.id.pager)).getAdapter().getCount());
        Activity slides = Screens.openRow(Screens.scan(6), 0);
        assertEquals(3, ((ViewPager) slides.findViewById(R.id.pager)).getAdapter().getCount());
        slides = Screens.openRow(Screens.scan(6), 1);
        assertEquals(2, ((ViewPager) slides.findViewById(R.id.pager)).getAdapter().getCount());
    }
}
