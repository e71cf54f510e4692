/*
 * Merges the top, middle and bottom parts of the ImageStrech screen into one bitmap in the static
 * ImageStrech.resultBitmap field. It then opens the ImageEffect screen with the custom in and out
 * transition.
 */
package com.brimefen;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.fun.tallbooth.R;

final class MergeAndOpenClickListener implements View.OnClickListener {
    final ImageStrech screen;

    MergeAndOpenClickListener(ImageStrech imageStrech) {
        this.screen = imageStrech;
    }

    @Override
    public final void onClick(View v) {
        ImageStrech.resultBitmap = null;
        // The result is as wide as the top part and as tall as all three parts together, so
        // heights of 100, 300 and 100 give 500 rows; it uses the top part's pixel config.
        ImageStrech.resultBitmap = Bitmap.createBitmap(this.screen.topBitmap.getWidth(), this.screen.topBitmap.getHeight() + this.screen.middleBitmap.getHeight() + this.screen.bottomBitmap.getHeight(), this.screen.topBitmap.getConfig());
        // Stack the three parts vertically into one bitmap
        Canvas canvas = new Canvas(ImageStrech.resultBitmap);
        canvas.drawBitmap(this.screen.topBitmap, 0.0F, 0.0F, null);
        // Each part is drawn at x 0 and at a y equal to the summed heights of the parts above it,
        // so with the heights above the parts start at rows 0, 100 and 400.
        canvas.drawBitmap(this.screen.middleBitmap, 0.0F, this.screen.topBitmap.getHeight(), null);
        canvas.drawBitmap(this.screen.bottomBitmap, 0.0F, this.screen.topBitmap.getHeight() + this.screen.middleBitmap.getHeight(), null);
        // Drawing is synchronous, so resultBitmap is complete before the next screen starts.
        this.screen.startActivity(new Intent(this.screen, ImageEffect.class));
        this.screen.overridePendingTransition(R.anim.in, R.anim.out);
    }
}
