/*
 * Tests ImageStrech on a 10x30 picture with the seek bar at 5. They cover part heights for middle
 * and edge crop rows, the original-view toggle, saving a PNG with and without usable storage, and
 * opening effects. Each test sets the static source and crop rows before building the activity,
 * because onCreate and updateStretch read them.
 */
package com.brimefen;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;

import com.fun.tallbooth.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;

import java.io.FileInputStream;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class ImageStrechTest {
    private static ImageStrech open(int cropTop, int cropBottom) {
        MainActivity.sourceBitmap = Bitmap.createBitmap(10, 30, Bitmap.Config.ARGB_8888);
        MainActivity.cropTop = cropTop;
        MainActivity.cropBottom = cropBottom;
        ImageStrech screen = Robolectric.buildActivity(ImageStrech.class).setup().get();
        ((SeekBar) screen.findViewById(R.id.seekBar)).setProgress(5);
        return screen;
    }

    @Test
    public void seekBarStretchesTheMiddle() {
        ImageStrech screen = open(10, 20);
        assertEquals(10, screen.topBitmap.getHeight());
        // Rows 10 to 20 make a 10-row middle, and 5 from the seek bar brings it to 15.
        assertEquals(15, screen.middleBitmap.getHeight());
        assertEquals(10, screen.bottomBitmap.getHeight());
        assertEquals(3, screen.imageContainer.getChildCount());
    }

    @Test
    public void handlesAtTheEdgesLeaveEveryPartARow() {
        // Both rows at 0 are pushed to top 1 and bottom 2, so the middle is 1 + 5 = 6 rows and the
        // bottom 30 - 2 = 28.
        ImageStrech screen = open(0, 0);
        assertEquals(1, screen.topBitmap.getHeight());
        assertEquals(6, screen.middleBitmap.getHeight());
        assertEquals(28, screen.bottomBitmap.getHeight());
    }

    @Test
    public void toggleShowsTheOriginalAndBack() {
        ImageStrech screen = open(10, 20);
        View toggle = screen.findViewById(R.id.toggle);
        // The first click shows only the original view and hides the seek bar; the second brings
        // back the three parts.
        toggle.performClick();
        assertSame(screen.imageView, screen.imageContainer.getChildAt(0));
        assertEquals(View.INVISIBLE, screen.stretchControls.getVisibility());
        toggle.performClick();
        assertEquals(3, screen.imageContainer.getChildCount());
        assertEquals(View.VISIBLE, screen.stretchControls.getVisibility());
    }

    @Test
    public void saveWritesThePngAndRegistersIt() throws Exception {
        ImageStrech screen = open(10, 20);
        // Runs background tasks inline so each save finishes within the click.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // An unmounted path makes the first save fail, and no toast may appear.
        ShadowEnvironment.setExternalStorageDirectory(Paths.get("unmounted"));
        screen.findViewById(R.id.save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ShadowToast.shownToastCount());
        // Reset restores a usable directory, so the second save succeeds.
        ShadowEnvironment.reset();
        screen.findViewById(R.id.save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ContentValues values = shadowOf(screen.getContentResolver()).getInsertStatements().get(0).getContentValues();
        assertEquals("image/png", values.getAsString("mime_type"));
        // The saved merge is 10 + 15 + 10 = 35 rows tall.
        assertEquals(35, BitmapFactory.decodeStream(new FileInputStream(values.getAsString("_data"))).getHeight());
    }

    @Test
    public void effectsOpensOnTheMergedPicture() {
        ImageStrech screen = open(10, 20);
        screen.findViewById(R.id.effects).performClick();
        // Same 35-row merge, left in the static that ImageEffect reads.
        assertEquals(35, ImageStrech.resultBitmap.getHeight());
        assertEquals(ImageEffect.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // Back must finish the screen.
        screen.findViewById(R.id.back).performClick();
        assertTrue(screen.isFinishing());
    }
}
