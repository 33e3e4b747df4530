package com.com.ratnasagar;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.gamooz.rebook.gems5.R;
import com.vuforia.samples.VuforiaSamples.app.ImageTargets.ImageTargets;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/** Test helper: follows the activities that a screen starts, as the app itself does. */
final class Screens {

    private Screens() {
    }

    static Activity open(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            return null;
        }
        try {
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, next).setup().get();
            ShadowLooper.idleMainLooper();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Picks page {@code page} in the scanner stand-in and opens the screen it starts. */
    static Activity scan(int page) {
        Activity scanner = Robolectric.buildActivity(ImageTargets.class).setup().get();
        ListView pages = find(scanner.getWindow().getDecorView(), ListView.class);
        pages.performItemClick(null, page, page);
        return open(scanner);
    }

    /** A fresh view of row {@code row} of a GK list screen, as the list draws it now. */
    static View row(Activity list, int row) {
        ListView rows = (ListView) list.findViewById(com.gamooz.rebook.gems5.R.id.lvExercise);
        return rows.getAdapter().getView(row, null, rows);
    }

    /** Opens row {@code row} of a GK list screen by its button, as the user does. */
    static Activity openRow(Activity list, int row) {
        find(row(list, row), android.widget.Button.class).performClick();
        return open(list);
    }

    /** Taps option {@code option}, whose row is on screen; returns the player of its feedback sound. */
    static MediaPlayer tap(ListView list, int option) {
        list.performItemClick(list.getChildAt(option - list.getFirstVisiblePosition()), option, option);
        MediaPlayer player = ReflectionHelpers.getField(list.getContext(), "mPlayer");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return player;
    }

    static int mark(ListView list, int option) {
        View row = list.getChildAt(option - list.getFirstVisiblePosition());
        return shadowOf(row.findViewById(R.id.ivResultBox).getBackground()).getCreatedFromResId();
    }

    /** Lays {@code list} out one row high, scrolled so that row {@code row} is at its top. */
    static void scrollTo(ListView list, int row) {
        int height = list.getChildAt(0).getHeight();
        list.setSelection(row);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getTop() + height);
    }

    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Whether any visible TextView under {@code view} shows {@code text}. */
    static boolean shows(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof android.widget.TextView && ((android.widget.TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The text of every visible TextView under {@code view}, one per line. */
    static String collectText(View view) {
        StringBuilder text = new StringBuilder();
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof android.widget.TextView) {
                text.append(((android.widget.TextView) view).getText()).append('\n');
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    text.append(collectText(((ViewGroup) view).getChildAt(i)));
                }
            }
        }
        return text.toString();
    }
}
