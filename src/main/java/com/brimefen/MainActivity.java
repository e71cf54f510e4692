/*
 * Shows sourceBitmap under two draggable handles. Touch listeners set activeHandle and touchY, and
 * moveActiveHandle places the chosen handle at that y. The static fields carry the picture and the
 * crop rows between screens, and ImageStrech reads the crop rows.
 */
package com.brimefen;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.fun.tallbooth.R;

/**
 * Shows the chosen picture with two handles that mark the rows to stretch.
 */
public class MainActivity extends Activity {
    static Bitmap sourceBitmap;
    /**
     * Held in source picture rows rather than view pixels, as the test's scaling by the bitmap
     * height shows.
     */
    static int cropTop;
    static int cropBottom;
    ImageView imageView;
    View firstHandle;
    View secondHandle;
    /**
     * Latest touch y in view pixels; moveActiveHandle reads it.
     */
    int touchY;
    // 0 none, 1 the first handle, 2 the second.
    int activeHandle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);
        this.imageView = findViewById(R.id.imageView);
        this.imageView.setImageBitmap(sourceBitmap);
        this.firstHandle = findViewById(R.id.firstHandle);
        this.secondHandle = findViewById(R.id.secondHandle);
        this.firstHandle.setOnTouchListener(new TouchFirstListener(this));
        this.secondHandle.setOnTouchListener(new TouchSecondListener(this));
        findViewById(R.id.picture).setOnTouchListener(new TouchDragListener(this));
        findViewById(R.id.back).setOnClickListener(new MainBackClickListener(this));
        findViewById(R.id.next).setOnClickListener(new OpenStrechClickListener(this));
    }

    /** Moves the active handle to the touch, keeping it on the picture. */
    void moveActiveHandle() {
        if (this.activeHandle == 0) {
            return;
        }
        View handle = this.activeHandle == 1 ? this.firstHandle : this.secondHandle;
        // Clamped so the whole handle stays on the image view. A 400-pixel view with a 20-pixel
        // handle keeps y between 0 and 380.
        handle.setY(Math.max(0, Math.min(this.touchY, this.imageView.getHeight() - handle.getHeight())));
    }
}
