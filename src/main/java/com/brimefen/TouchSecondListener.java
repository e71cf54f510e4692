/*
 * Touch handler on the second crop handle that sets activeHandle to 2 and returns false, so the
 * event is not consumed.
 */
package com.brimefen;

import android.view.MotionEvent;
import android.view.View;

final class TouchSecondListener implements View.OnTouchListener {
    final MainActivity activity;

    TouchSecondListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        this.activity.activeHandle = 2;
        return false;
    }
}
