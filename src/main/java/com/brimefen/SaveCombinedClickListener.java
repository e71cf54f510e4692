/*
 * Merges the three parts of the ImageStrech screen into the static ImageStrech.resultBitmap. It
 * then saves the result as a PNG in the external storage root through SaveBitmapTask.
 */
package com.brimefen;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.View;

final class SaveCombinedClickListener implements View.OnClickListener {
    final ImageStrech screen;

    SaveCombinedClickListener(ImageStrech imageStrech) {
        this.screen = imageStrech;
    }

    @Override
    public final void onClick(View v) {
        ImageStrech.resultBitmap = null;
        // The result takes the top part's width and config, and its height is the sum of all three
        // parts, so heights of 100, 300 and 100 give 500 rows.
        ImageStrech.resultBitmap = Bitmap.createBitmap(this.screen.topBitmap.getWidth(), this.screen.topBitmap.getHeight() + this.screen.middleBitmap.getHeight() + this.screen.bottomBitmap.getHeight(), this.screen.topBitmap.getConfig());
        // Stack the three parts vertically into one bitmap
        Canvas canvas = new Canvas(ImageStrech.resultBitmap);
        canvas.drawBitmap(this.screen.topBitmap, 0.0F, 0.0F, null);
        canvas.drawBitmap(this.screen.middleBitmap, 0.0F, this.screen.topBitmap.getHeight(), null);
        canvas.drawBitmap(this.screen.bottomBitmap, 0.0F, this.screen.topBitmap.getHeight() + this.screen.middleBitmap.getHeight(), null);
        // The file name is the current time in milliseconds, so a clock reading of 1000 gives
        // 1000.png in the storage root.
        String path = Environment.getExternalStorageDirectory() + "/" + System.currentTimeMillis() + ".png";
        // The bitmap is finished before execute, because the task reads the static field on its
        // background thread.
        new SaveBitmapTask(this, path).execute();
    }
}
