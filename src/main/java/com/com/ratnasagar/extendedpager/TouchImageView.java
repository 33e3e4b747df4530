/*
 * An ImageView that the user zooms with two fingers (1x to 4x) and pans with one. While zoomed it
 * reports whether it can still pan sideways, so ExtendedViewPager turns the page only at an edge.
 */
package com.com.ratnasagar.extendedpager;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class TouchImageView extends ImageView {
    private static final float MAX_SCALE = 4f;
    private float lastX, lastY;
    private ScaleGestureDetector scaleDetector;

    public TouchImageView(Context context) {
        super(context);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = Math.max(1f, Math.min(getScaleX() * detector.getScaleFactor(), MAX_SCALE));
                setScaleX(scale);
                setScaleY(scale);
                panBy(0, 0);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !scaleDetector.isInProgress()) {
            panBy(event.getRawX() - lastX, event.getRawY() - lastY);
        }
        lastX = event.getRawX();
        lastY = event.getRawY();
        return true;
    }

    /**
     * Moves the zoomed image, keeping its edges outside the view's own bounds.
     */
    private void panBy(float dx, float dy) {
        setTranslationX(clamp(getTranslationX() + dx, maxShift(getWidth())));
        setTranslationY(clamp(getTranslationY() + dy, maxShift(getHeight())));
    }

    private float maxShift(int size) {
        return (getScaleX() - 1f) * size / 2f;
    }

    private static float clamp(float value, float limit) {
        return Math.max(-limit, Math.min(value, limit));
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        float limit = maxShift(getWidth());
        return direction > 0 ? getTranslationX() > -limit + 1 : getTranslationX() < limit - 1;
    }
}
