/*
 * Converts the two crop handles' on-screen positions on MainActivity into source bitmap rows. It
 * stores them in the static cropTop and cropBottom fields and then opens the ImageStrech screen.
 */
package com.brimefen;

import android.content.Intent;
import android.view.View;

import com.fun.tallbooth.R;

final class OpenStrechClickListener implements View.OnClickListener {
    final MainActivity activity;

    OpenStrechClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View v) {
        // Map the on-screen handle positions to rows of the source bitmap, upper one first
        if (this.activity.firstHandle.getY() < this.activity.secondHandle.getY()) {
            // View y is scaled to bitmap rows as y times bitmap height over view height, so y 150
            // in a 600 px view on a 2400 px image gives row 600; the float result is truncated.
            MainActivity.cropTop = (int) (this.activity.firstHandle.getY() * MainActivity.sourceBitmap.getHeight() / this.activity.imageView.getHeight());
            MainActivity.cropBottom = (int) (this.activity.secondHandle.getY() * MainActivity.sourceBitmap.getHeight() / this.activity.imageView.getHeight());
        } else {
            MainActivity.cropBottom = (int) (this.activity.firstHandle.getY() * MainActivity.sourceBitmap.getHeight() / this.activity.imageView.getHeight());
            MainActivity.cropTop = (int) (this.activity.secondHandle.getY() * MainActivity.sourceBitmap.getHeight() / this.activity.imageView.getHeight());
        }
        // Both static crop rows are set before ImageStrech is started.
        this.activity.startActivity(new Intent(this.activity, ImageStrech.class));
        this.activity.overridePendingTransition(R.anim.in, R.anim.out);
    }
}
