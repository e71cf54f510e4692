/*
 * Runnable that raises the effect screen's overlay view above its sibling views; EffectRenderer
 * posts it to the UI thread after every frame.
 */
package com.brimefen;

final class BringToFrontTask implements Runnable {
    final EffectRenderer renderer;

    BringToFrontTask(EffectRenderer effectRenderer) {
        this.renderer = effectRenderer;
    }

    @Override
    public final void run() {
        this.renderer.effect.overlayView.bringToFront();
    }
}
