/*
 * Click handler that toggles the ImageStrech screen between the stretched result with its controls
 * shown and the untouched source image with the controls hidden. The showingOriginal flag records
 * which view is on screen.
 */
package com.brimefen;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.LinearLayout.LayoutParams;

final class ToggleViewClickListener implements View.OnClickListener {
    final ImageStrech screen;

    ToggleViewClickListener(ImageStrech imageStrech) {
        this.screen = imageStrech;
    }

    @Override
    public final void onClick(View v) {
        // Switching back shows the controls again and leaves rebuilding the stretched view to
        // updateStretch.
        if (this.screen.showingOriginal) {
            this.screen.stretchControls.setVisibility(View.VISIBLE);
            this.screen.showingOriginal = false;
            this.screen.updateStretch();
            return;
        }
        // Show the unmodified source image in place of the stretched one
        this.screen.stretchControls.setVisibility(View.INVISIBLE);
        this.screen.showingOriginal = true;
        // A failure while clearing is only logged, so the source image is still added below.
        try {
            this.screen.imageContainer.removeAllViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The source is the static MainActivity.sourceBitmap, unchanged by stretching.
        this.screen.imageView.setImageDrawable(new BitmapDrawable(MainActivity.sourceBitmap));
        // Index 0 puts the image first.
        this.screen.imageContainer.addView(this.screen.imageView, 0, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }
}
