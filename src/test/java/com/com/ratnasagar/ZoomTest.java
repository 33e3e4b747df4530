/*
 * Checks that a zoomed infographic image pans sideways only as far as its scaled edge. Only at
 * that edge does it report that it can no longer scroll, which lets a horizontal drag pass to the
 * pager. drag feeds a down, move and up event straight into the view's onTouchEvent.
 */
package com.com.ratnasagar;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.com.ratnasagar.extendedpager.TouchImageView;
import com.gamooz.rebook.gems5.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ZoomTest {

    private static void drag(View view, float fromX, float toX) {
        long now = SystemClock.uptimeMillis();
        view.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, 50, 0));
        view.onTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, toX, 50, 0));
        view.onTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, toX, 50, 0));
    }

    @Test
    public void aZoomedInfographicPansToItsEdgeBeforeThePageTurns() {
        TouchImageView image = Screens.find(Screens.openRow(Screens.scan(5), 0).findViewById(R.id.pager), TouchImageView.class);
        // A 200 by 200 layout gives the image fixed bounds for the panning limits.
        image.layout(0, 0, 200, 200);
        // At scale 1 the image fills the view, so it cannot scroll either way and a drag leaves it
        // in place.
        assertFalse(image.canScrollHorizontally(-1) || image.canScrollHorizontally(1));
        drag(image, 50, 150);
        assertEquals(0f, image.getTranslationX(), 0f);

        image.setScaleX(2f);
        image.setScaleY(2f);
        assertTrue(image.canScrollHorizontally(-1) && image.canScrollHorizontally(1));
        drag(image, 50, 1000);
        // At scale 2 the image is 400 wide and overhangs by (400 − 200) / 2 = 100 on each side. A
        // 950 drag is therefore clamped at a translation of 100, with the left edge showing.
        assertEquals(100f, image.getTranslationX(), 0f);
        assertFalse(image.canScrollHorizontally(-1));
        assertTrue(image.canScrollHorizontally(1));
    }
}
