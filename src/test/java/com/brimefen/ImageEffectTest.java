/*
 * Tests that the spinner and save button on ImageEffect only set fields, and that access$100
 * writes a JPEG, inserts it into the content resolver and shows a toast. Each test first sets an
 * 8x12 picture in ImageStrech.resultBitmap before building the screen.
 */
package com.brimefen;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.widget.Spinner;

import com.fun.tallbooth.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.FileInputStream;

@RunWith(RobolectricTestRunner.class)
public class ImageEffectTest {
    private static ImageEffect open() {
        // Must be set before the activity starts, because the effect screen reads this static as
        // its picture.
        ImageStrech.resultBitmap = Bitmap.createBitmap(8, 12, Bitmap.Config.ARGB_8888);
        ImageEffect screen = Robolectric.buildActivity(ImageEffect.class).setup().get();
        // Runs work that setup posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    @Test
    public void choosingAnEffectAndSaveAreTakenUp() {
        ImageEffect screen = open();
        ((Spinner) screen.findViewById(R.id.effects)).setSelection(3);
        // Selection callbacks are posted, so the looper must idle before currentEffect is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, screen.currentEffect);
        screen.findViewById(R.id.save).performClick();
        assertTrue(screen.saveRequested);
    }

    @Test
    public void capturedFrameIsWrittenAndRegistered() throws Exception {
        ImageEffect screen = open();
        screen.saveRequested = true;
        // Calls the save helper with a 6x4 frame directly, bypassing GL capture.
        ImageEffect.access$100(screen, Bitmap.createBitmap(6, 4, Bitmap.Config.ARGB_8888));
        // SaveImageRunnable is posted to the main looper, so it must idle before the insert and
        // toast are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(screen.saveRequested);
        ContentValues values = shadowOf(screen.getContentResolver()).getInsertStatements().get(0).getContentValues();
        assertEquals("image/jpeg", values.getAsString("mime_type"));
        // The written file decodes back to the frame's 4 rows.
        assertEquals(4, BitmapFactory.decodeStream(new FileInputStream(values.getAsString("_data"))).getHeight());
        assertEquals("Image Saved Successfully !", ShadowToast.getTextOfLatestToast());
    }
}
