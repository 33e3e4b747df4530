/*
 * Robolectric tests of the multiple-choice exercise screens reached by scanning pages 0 to 4. They
 * tap options in the pager's lists and check which answer box each row shows and which sound
 * plays. The completion dialog must appear once every page is right, and only once. Sounds are
 * faked at 100 ms so a tapped player ends inside a test. Further tests cover scrolled lists, the
 * exercise row button's proportions and the popup's Scan entry.
 */
package com.com.ratnasagar;

import android.app.Activity;
import android.app.Dialog;
import android.media.MediaPlayer;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.com.ratnasagar.GkExercise.gkExerciseMainActivity;
import com.com.ratnasagar.Util.Util;
import com.com.ratnasagar.extendedpager.ExerciseScreenAdapter;
import com.gamooz.rebook.gems5.R;
import com.raldebex.ui.ExerciseMainActivity;
import com.vuforia.samples.VuforiaSamples.app.ImageTargets.ImageTargets;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ExerciseTest {

    @Before
    public void soundsLastATenthOfASecond() {
        // Runs before each test. Every media source reports 100 ms, short enough that a tap's
        // sound has ended by the time a test reads its state.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    /** The option list of the pager page whose first option is {@code firstOption}. */
    private static ListView options(Activity exercise, String firstOption) {
        // Pages are matched by their first option, not by child index, because the pager's
        // children are only the pages it currently holds and need not be in page order.
        ViewPager pager = (ViewPager) exercise.findViewById(R.id.pager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            ListView list = (ListView) pager.getChildAt(i).findViewById(R.id.optionListView);
            if (firstOption.equals(list.getItemAtPosition(0))) {
                return list;
            }
        }
        // Fails the test when no page the pager holds begins with that option.
        throw new AssertionError("no page starting with " + firstOption);
    }

    private static String sound(Activity exercise, MediaPlayer player) {
        // Turns the player's raw resource id into its entry name, so tests can check for a prefix
        // such as right or wrong.
        return exercise.getResources().getResourceEntryName(shadowOf(player).getSourceResId());
    }

    /** Scan page, first page's first option, its right option, last page's first option, its right option. */
    private static final Object[][] SCREENS = {{0, "apple", 0, "quickly", 1}, {1, "Tiger", 0, "Sunlight", 0},
            {2, "go", 1, "play", 1}, {3, "small", 0, "warm", 1}, {4, "Mars", 1, "The Sun", 0}};

    private static Activity exercise(Object[] screen) {
        Activity exercise = Screens.scan((Integer) screen[0]);
        // A scan that lands on gkExerciseMainActivity shows a list of exercises rather than
        // questions, so its first row is opened to reach them.
        return exercise instanceof gkExerciseMainActivity ? Screens.openRow(exercise, 0) : exercise;
    }

    @Test
    public void answeringEveryPageRightShowsTheCompletionDialog() {
        ExerciseMainActivity exercise = (ExerciseMainActivity) Screens.scan(0);
        ListView first = options(exercise, "apple");
        // Wrong, then right on the same page: only the latest tap keeps a coloured box, and the
        // earlier wrong row goes back to the default box.
        assertTrue(sound(exercise, Screens.tap(first, 1)).startsWith("wrong"));
        assertEquals(R.drawable.wrong_ans_box, Screens.mark(first, 1));
        assertTrue(sound(exercise, Screens.tap(first, 0)).startsWith("right"));
        assertEquals(R.drawable.right_ans_box, Screens.mark(first, 0));
        assertEquals(R.drawable.default_ans_box, Screens.mark(first, 1));
        // No dialog yet, because the last page is still unanswered.
        assertNull(ShadowDialog.getLatestDialog());

        // Option 1 is right on the last page, which makes every page right.
        Screens.tap(options(exercise, "quickly"), 1);
        Dialog done = ShadowDialog.getLatestDialog();
        assertTrue(done.isShowing());
        assertTrue(Screens.shows(done.getWindow().getDecorView(), exercise.getString(R.string.on_exercise_completion)));
    }

    @Test
    public void aWrongTapAfterARightOneUndoesThePage() {
        ExerciseMainActivity exercise = (ExerciseMainActivity) Screens.scan(0);
        ListView first = options(exercise, "apple");
        Screens.tap(first, 0);
        // Option 2 is wrong on the first page, so the earlier right answer no longer counts and
        // finishing the last page shows no dialog.
        Screens.tap(first, 2);
        Screens.tap(options(exercise, "quickly"), 1);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void everyExerciseScreenCompletesOnceWhenEveryPageIsRightAndReleasesEndedSounds() {
        for (Object[] screen : SCREENS) {
            Activity exercise = exercise(screen);
            ListView first = options(exercise, (String) screen[1]);
            int right = (Integer) screen[2];
            // Takes the other of the first two options, so right 0 gives wrong 1 and right 1 gives
            // wrong 0.
            int wrong = right == 0 ? 1 : 0;
            MediaPlayer ended = Screens.tap(first, wrong);
            assertEquals(exercise.getClass().getSimpleName(), R.drawable.wrong_ans_box, Screens.mark(first, wrong));
            // The wrong tap's player must already be released, its 100 ms sound having ended.
            assertEquals(ShadowMediaPlayer.State.END, shadowOf(ended).getState());
            Screens.tap(first, right);
            assertEquals(R.drawable.right_ans_box, Screens.mark(first, right));
            assertNull(ShadowDialog.getLatestDialog());
            Screens.tap(options(exercise, (String) screen[3]), (Integer) screen[4]);
            assertTrue(exercise.getClass().getSimpleName(), ShadowDialog.getLatestDialog().isShowing());
            // After completion, a swipe plus a second of looper time must not bring a second
            // dialog: exactly one is shown.
            exercise.findViewById(R.id.llLeftSwipe).performClick();
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            assertEquals(1, ShadowDialog.getShownDialogs().size());
            ShadowDialog.getLatestDialog().dismiss();
            // Clears dialog tracking so the next screen's checks start from none shown.
            ShadowDialog.reset();
        }
    }

    @Test
    public void anOptionTappedInAScrolledListIsTheOneMarked() {
        for (Object[] screen : SCREENS) {
            Activity exercise = exercise(screen);
            ListView first = options(exercise, (String) screen[1]);
            // With the list scrolled by one row, adapter position 1 is tapped. It must be marked
            // right only where the first page's right option is 1.
            Screens.scrollTo(first, 1);
            assertEquals(1, first.getFirstVisiblePosition());
            Screens.tap(first, 1);
            int marked = (Integer) screen[2] == 1 ? R.drawable.right_ans_box : R.drawable.wrong_ans_box;
            assertEquals(exercise.getClass().getSimpleName(), marked, Screens.mark(first, 1));
        }
    }

    @Test
    public void exerciseRowButtonKeepsTheShapeOfItsArt() {
        Activity exercise = Screens.scan(0);
        // Builds one row straight from the adapter. The button must be half as tall as it is wide;
        // a width of 400 gives 200, and an odd width such as 401 also expects 200.
        View row = new ExerciseScreenAdapter(new ArrayList<>(Arrays.asList("Comprehension")), exercise).getView(0, null, null);
        ViewGroup.LayoutParams button = row.findViewById(R.id.btnExerciseListItem).getLayoutParams();
        assertEquals(button.width / 2, button.height);
    }

    @Test
    public void popupScanReturnsToTheScanner() {
        Activity exercise = Screens.scan(0);
        PopupWindow popup = Util.popupMenu(exercise, new String[]{"Scan", "Help"});
        ListView menu = (ListView) popup.getContentView();
        // Item 0 is Scan: picking it must start the scanner and finish the exercise screen.
        menu.performItemClick(null, 0, 0);
        assertTrue(Screens.open(exercise) instanceof ImageTargets);
        assertTrue(exercise.isFinishing());
    }
}
