/*
 * Seek bar handler for the ImageStrech screen that stores each progress value as stretchAmount and
 * redraws at once through updateStretch.
 */
package com.brimefen;

import android.widget.SeekBar;

final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final ImageStrech screen;

    SeekBarListener(ImageStrech imageStrech) {
        this.screen = imageStrech;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // fromUser is not checked, so changes made from code redraw the same way as user drags.
        this.screen.stretchAmount = progress;
        this.screen.updateStretch();
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
