/*
 * Touch handler on the first crop handle that sets activeHandle to 1 and returns false, so the
 * event is not consumed.
 */
package com.brimefen;

import android.view.MotionEvent;
import android.view.View;

final class TouchFirstListener implements View.OnTouchListener {
    final MainActivity activity;

    TouchFirstListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        this.activity.activeHandle = 1;
        return false;
    }
}
