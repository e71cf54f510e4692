/*
 * Tests MainChooser's two tabs. Each click must start the camera or gallery request after the
 * tab's delay, an OK result must load sourceBitmap and open MainActivity, and a cancelled result
 * starts nothing.
 */
package com.brimefen;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainChooserTest {
    private final MainChooser chooser = Robolectric.buildActivity(MainChooser.class).setup().get();

    private Intent clickTab(View tab) {
        tab.performClick();
        // Advancing 300 ms of looper time lets the delayed tab action start its intent before it
        // is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return shadowOf(chooser).getNextStartedActivity();
    }

    private void answer(Intent request, Intent result) {
        // Feeds the result back as though the requested app answered OK.
        shadowOf(chooser).receiveResult(request, Activity.RESULT_OK, result);
        assertEquals(MainActivity.class.getName(), shadowOf(chooser).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void galleryPickOpensThePicture() throws Exception {
        Intent pick = clickTab(chooser.secondTabText);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // A real 4x6 PNG in the cache dir lets the gallery path decode through the content
        // resolver.
        File file = new File(chooser.getCacheDir(), "picked.png");
        Bitmap.createBitmap(4, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(file));
        answer(pick, new Intent().setData(Uri.fromFile(file)));
        assertEquals(6, MainActivity.sourceBitmap.getHeight());
    }

    @Test
    public void cameraPhotoOpensThePicture() {
        Intent capture = clickTab(chooser.firstTabText);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The chosen first tab is expected to show black text.
        assertEquals(Color.BLACK, chooser.firstTabText.getCurrentTextColor());
        Bitmap photo = Bitmap.createBitmap(5, 3, Bitmap.Config.ARGB_8888);
        answer(capture, new Intent().putExtra("data", photo));
        // The camera path must use the extra's bitmap object itself.
        assertSame(photo, MainActivity.sourceBitmap);
    }

    @Test
    public void cancelledPickStartsNothing() {
        shadowOf(chooser).receiveResult(clickTab(chooser.secondTabText), Activity.RESULT_CANCELED, null);
        // A cancelled result with null data returns before anything is started.
        assertNull(shadowOf(chooser).getNextStartedActivity());
    }
}
