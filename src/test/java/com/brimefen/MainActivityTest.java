/*
 * Drags MainActivity's handles with synthetic touch events and checks that each stops at the edge
 * of the picture. Pressing next must turn their positions into crop rows in source pixels and open
 * ImageStrech. Each test instance builds the activity with a 100x200 source picture.
 */
package com.brimefen;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.fun.tallbooth.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final MainActivity activity = open();

    private static MainActivity open() {
        MainActivity.sourceBitmap = Bitmap.createBitmap(100, 200, Bitmap.Config.ARGB_8888);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** A gesture on the picture, which passes it to the handle under it first. */
    private void drag(float fromY, float toY) {
        // Events go to the image view's parent, which hands them to a handle under the point
        // first.
        View picture = (View) activity.imageView.getParent();
        // The obtain arguments are downTime, eventTime, action, x, y and metaState.
        picture.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, fromY, 0));
        picture.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 5, toY, 0));
        picture.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, toY, 0));
    }

    @Test
    public void draggedHandlesBecomeCropRows() {
        int height = activity.imageView.getHeight();
        float bottom = height - activity.firstHandle.getHeight();
        // Starting 2 pixels inside the second handle grabs it; it then moves to y 10.
        drag(activity.secondHandle.getY() + 2, 10);
        // A target far below the view clamps the first handle to the view height minus its own
        // height.
        drag(activity.firstHandle.getY() + 2, 5000);
        // A drag away from both handles moves neither, and the up leaves activeHandle at 0.
        drag(100, 200);
        assertEquals(0, activity.activeHandle);
        assertEquals(10f, activity.secondHandle.getY(), 0f);
        assertEquals(bottom, activity.firstHandle.getY(), 0f);
        activity.findViewById(R.id.next).performClick();
        // View y 10 is scaled by the 200-row source height with int division; a 400-pixel view,
        // for example, gives row 5.
        assertEquals(10 * 200 / height, MainActivity.cropTop);
        assertEquals((int) (bottom * 200 / height), MainActivity.cropBottom);
        assertEquals(ImageStrech.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
    }
}
