/*
 * Drag handler for the image area of MainActivity. Down and move events record the touch y and
 * call moveActiveHandle, and an up event resets activeHandle to 0. TouchFirstListener and
 * TouchSecondListener set activeHandle to 1 or 2 when their handle is touched.
 */
package com.brimefen;

import android.view.MotionEvent;
import android.view.View;

final class TouchDragListener implements View.OnTouchListener {
    final MainActivity activity;

    TouchDragListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.activity.touchY = (int) event.getY();
                this.activity.moveActiveHandle();
                break;
            case MotionEvent.ACTION_UP:
                // 0 matches neither handle number, 1 or 2.
                this.activity.activeHandle = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                this.activity.touchY = (int) event.getY();
                this.activity.moveActiveHandle();
                break;
        }
        // Returning true consumes the down event, so the following move and up events are
        // delivered here.
        return true;
    }
}
