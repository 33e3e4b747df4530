/*
 * Listener that receives the position of a tapped exercise item.
 */
package com.raldebex.ui;

public interface CallBack {
    void onExerciseItemClick(int position);
}
