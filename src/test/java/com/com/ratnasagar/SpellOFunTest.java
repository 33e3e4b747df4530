/*
 * Tests the spelling screens opened through scanner pages 8 and 9. Letters are typed into the
 * letter boxes of one pager page, and the background drawable of each box is read as its right,
 * wrong or empty mark. The tests expect a dialog containing the word once every blank holds the
 * right letter, and none before that. A last test checks that tapping the audio button again
 * releases the player it replaces.
 */
package com.com.ratnasagar;

import android.app.Activity;
import android.app.Dialog;
import android.media.MediaPlayer;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.gamooz.rebook.gems5.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SpellOFunTest {

    /** The letter grid on the pager page whose cells read {@code cells}. */
    private static GridView grid(Activity spelling, String cells) {
        ViewPager pager = (ViewPager) spelling.findViewById(R.id.pager);
        // Searches only pages the pager has already created as child views.
        for (int i = 0; i < pager.getChildCount(); i++) {
            GridView grid = (GridView) pager.getChildAt(i).findViewById(R.id.gvQuestion);
            StringBuilder text = new StringBuilder();
            for (int cell = 0; cell < grid.getCount(); cell++) {
                text.append(grid.getItemAtPosition(cell));
            }
            // Joins every cell item and trims outer blanks before comparing, so padding cells at
            // either end do not stop a match.
            if (text.toString().trim().equals(cells)) {
                return grid;
            }
        }
        throw new AssertionError("no grid " + cells);
    }

    /** Types {@code letter} into the grid's box for cell {@code cell}; returns the box. */
    private static EditText type(GridView grid, int cell, String letter) {
        // Builds a new box from the adapter on each call. Typed letters count only if the
        // adapter's listener stores them outside the view.
        EditText box = (EditText) grid.getAdapter().getView(cell, null, grid);
        box.setText(letter);
        return box;
    }

    private static int mark(EditText box) {
        // Gives the drawable resource id the box's background was created from.
        return shadowOf(box.getBackground()).getCreatedFromResId();
    }

    private static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Null when no dialog has been shown yet.
        return dialog == null ? null : Screens.collectText(dialog.getWindow().getDecorView());
    }

    @Test
    public void levelOneMarksLettersAndShowsTheWordWhenAllAreRight() {
        Activity spelling = Screens.scan(8);
        GridView grid = grid(spelling, "r_d ap_le");
        int[] boxes = new int[2];
        // Records the positions of blank cells in order. The array holds two, so this page may
        // have at most two blanks.
        for (int cell = 0, found = 0; cell < grid.getCount(); cell++) {
            if ("_".equals(grid.getItemAtPosition(cell))) {
                boxes[found++] = cell;
            }
        }
        EditText first = type(grid, boxes[0], "a");
        assertEquals(R.drawable.wrong_ans_box, mark(first));
        // An upper-case E is expected to be marked right, so the letter check must ignore case.
        first.setText("E");
        assertEquals(R.drawable.right_ans_box, mark(first));
        // No dialog yet, because the second blank is still empty.
        assertNull(ShadowDialog.getLatestDialog());
        type(grid, boxes[1], "p");
        assertTrue(dialogText(), dialogText().contains("red apple"));
    }

    @Test
    public void levelThreeSpellsTheWholeWord() {
        Activity spelling = Screens.scan(9);
        GridView grid = grid(spelling, "___");
        type(grid, 0, "s");
        EditText last = type(grid, 2, "n");
        // Clearing a box is expected to reset it to the default mark and not count as an answer.
        last.setText("");
        assertEquals(R.drawable.default_ans_box, mark(last));
        assertNull(ShadowDialog.getLatestDialog());
        type(grid, 2, "n");
        // Still no dialog, because cell 1 is empty even though cells 0 and 2 are filled.
        assertNull(ShadowDialog.getLatestDialog());
        type(grid, 1, "u");
        assertTrue(dialogText(), dialogText().contains("sun"));
    }

    @Test
    public void levelThreeAudioTappedAgainReleasesThePlayerItReplaces() {
        // Gives every media source a duration of 5000 ms and no preparation delay, so
        // Robolectric's players can prepare and play.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, 0));
        Activity spelling = Screens.scan(9);
        View page = grid(spelling, "___");
        // Climbs to the view that is a direct child of the pager, so ivAudio is found on this page
        // and not on another page sharing the id.
        while (!(page.getParent() instanceof ViewPager)) {
            page = (View) page.getParent();
        }
        page.findViewById(R.id.ivAudio).performClick();
        MediaPlayer first = ReflectionHelpers.getField(spelling, "mPlayer");
        assertTrue(first.isPlaying());
        page.findViewById(R.id.ivAudio).performClick();
        // END is the state of a released player.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
    }
}
