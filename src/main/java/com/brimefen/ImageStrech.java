/*
 * Splits MainActivity.sourceBitmap at the crop rows into top, middle and bottom parts, scales only
 * the middle taller by stretchAmount rows, and stacks the three in imageContainer. updateStretch
 * rebuilds every part from the source on each call, so it is the one method to rerun when the crop
 * rows or the stretch change. onCreate caps the seek bar at the picture's height and gives each
 * button its listener.
 */
package com.brimefen;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.fun.tallbooth.R;

/**
 * Stretches the rows between the two crop rows by the seek bar's amount and shows the three parts
 * stacked.
 */
public class ImageStrech extends Activity {
    /**
     * Static, so it outlives this screen; ImageEffect's helpers read it as the picture to show.
     */
    static Bitmap resultBitmap;
    Bitmap topBitmap;
    Bitmap middleBitmap;
    Bitmap bottomBitmap;
    /**
     * Extra rows given to the middle part; 0 keeps it at its own height.
     */
    int stretchAmount;
    LinearLayout imageContainer;
    ImageView imageView;
    View stretchControls;
    boolean showingOriginal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_strech);
        this.imageContainer = findViewById(R.id.imageContainer);
        this.imageView = new ImageView(this);
        SeekBar seekBar = findViewById(R.id.seekBar);
        seekBar.setMax(MainActivity.sourceBitmap.getHeight());
        seekBar.setOnSeekBarChangeListener(new SeekBarListener(this));
        this.stretchControls = seekBar;
        findViewById(R.id.toggle).setOnClickListener(new ToggleViewClickListener(this));
        findViewById(R.id.save).setOnClickListener(new SaveCombinedClickListener(this));
        findViewById(R.id.effects).setOnClickListener(new MergeAndOpenClickListener(this));
        findViewById(R.id.back).setOnClickListener(new BackClickListener(this));
        updateStretch();
    }

    /**
     * With a 30-row picture, cropTop 10, cropBottom 20 and stretchAmount 5, the parts come out at
     * 10 rows, 10 rows scaled to 15, and 10 rows.
     */
    void updateStretch() {
        Bitmap source = MainActivity.sourceBitmap;
        int width = source.getWidth();
        int height = source.getHeight();
        // Each part keeps at least one row, even with the handles at an edge or on one row.
        int top = Math.max(1, Math.min(MainActivity.cropTop, height - 2));
        // A bottom row at or above top is pushed to top + 1. For height 30 with both rows at 0,
        // top becomes 1 and bottom 2, giving parts of 1, 1 and 28 rows.
        int bottom = Math.max(top + 1, Math.min(MainActivity.cropBottom, height - 1));
        this.topBitmap = Bitmap.createBitmap(source, 0, 0, width, top);
        // Width stays the same; filtered scaling only adds rows.
        this.middleBitmap = Bitmap.createScaledBitmap(Bitmap.createBitmap(source, 0, top, width, bottom - top), width, bottom - top + this.stretchAmount, true);
        this.bottomBitmap = Bitmap.createBitmap(source, 0, bottom, width, height - bottom);
        // Old views are dropped first so repeated calls don't pile up parts.
        this.imageContainer.removeAllViews();
        addPart(this.topBitmap);
        addPart(this.middleBitmap);
        addPart(this.bottomBitmap);
    }

    private void addPart(Bitmap part) {
        ImageView view = new ImageView(this);
        view.setAdjustViewBounds(true);
        view.setImageBitmap(part);
        this.imageContainer.addView(view);
    }
}
