/*
 * Runs the app from its launcher screen under Robolectric and prints each screen it reaches as its
 * class name followed by its visible texts. After registration it clicks each page in the
 * scanner's list in turn. From the screen that page starts it follows up to two more buttons. Each
 * hop goes through open, which picks up the activity the previous one started, builds it and hands
 * it to show, so an activity that starts nothing ends that branch.
 */
package com.com.ratnasagar;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.com.ratnasagar.CoverPage.BookCoverPageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;


/**
 * Starts the app at its launcher screen under Robolectric, walks through registration and every
 * page of the scanner stand-in, and prints what each screen shows.
 * Run: mvn -q test -Dtest=RunApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

    @Test
    public void run() {
        Activity cover = show(Robolectric.buildActivity(BookCoverPageActivity.class).setup().get());
        // Advances the main looper by 1800 ms so that tasks the cover page posted with a delay of
        // up to that long run before open looks for a started activity.
        ShadowLooper.idleMainLooper(1800, java.util.concurrent.TimeUnit.MILLISECONDS);
        Activity registration = open(cover);
        ((EditText) registration.findViewById(com.gamooz.rebook.gems5.R.id.etName)).setText("Asha");
        registration.findViewById(com.gamooz.rebook.gems5.R.id.btnSubmit).performClick();
        Activity scanner = open(registration);
        ListView pages = Screens.find(scanner.getWindow().getDecorView(), ListView.class);
        for (int i = 0; i < pages.getCount(); i++) {
            System.out.println("== Scan: " + pages.getItemAtPosition(i));
            // Passes a null view with position and id both i, which is enough to fire the list's
            // item click listener.
            pages.performItemClick(null, i, i);
            Activity screen = open(scanner);
            // Goes at most two buttons deep and stops early when a screen has no button or starts
            // nothing.
            for (int depth = 0; screen != null && depth < 2; depth++) {
                ListView list = Screens.find(screen.getWindow().getDecorView(), ListView.class);
                // Builds a fresh row 0 from the adapter because the list may have no laid-out
                // children here; without a list or rows the whole window is searched instead.
                View root = list == null || list.getCount() == 0 ? screen.getWindow().getDecorView()
                        : list.getAdapter().getView(0, null, list);
                android.widget.Button button = Screens.find(root, android.widget.Button.class);
                if (button == null) {
                    break;
                }
                button.performClick();
                screen = open(screen);
            }
        }
    }

    /**
     * Returns null when nothing was started, which the depth loop in run relies on.
     */
    private static Activity open(Activity from) {
        Activity next = Screens.open(from);
        return next == null ? null : show(next);
    }

    private static Activity show(Activity activity) {
        StringBuilder text = new StringBuilder();
        collect(activity.getWindow().getDecorView(), text);
        System.out.println("-- " + activity.getClass().getSimpleName() + ":" + text);
        return activity;
    }

    /**
     * Skips a view and its whole subtree unless it is VISIBLE. Empty texts are left out, and
     * newlines become spaces so each screen prints on one line.
     */
    private static void collect(View view, StringBuilder text) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append(" [").append(((TextView) view).getText().toString().replace('\n', ' ')).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
        if (view instanceof ListView) {
            ListView list = (ListView) view;
            // Prints adapter items only when the list has no child views, so laid-out rows are not
            // printed twice. A list with items A and B and no children appends " {A} {B}".
            for (int i = 0; i < list.getCount() && list.getChildCount() == 0; i++) {
                text.append(" {").append(list.getItemAtPosition(i)).append('}');
            }
        }
    }
}
