package com.brimefen;

import android.view.View;

/**
 * Asks the next frame to be saved once it is drawn.
 */
final class SaveEffectClickListener implements View.OnClickListener {
    final ImageEffect effect;

    SaveEffectClickListener(ImageEffect imageEffect) {
        this.effect = imageEffect;
    }

    @Override
    public final void onClick(View v) {
        // Set before the render request, so the frame drawn next sees the flag.
        this.effect.saveRequested = true;
        this.effect.surfaceView.requestRender();
    }
}
