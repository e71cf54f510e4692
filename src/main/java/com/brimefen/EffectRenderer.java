/*
 * GL renderer for ImageEffect. On a frame where the initialized flag is false, it first builds the
 * effect context and texture renderer. When currentEffect is non-zero it also runs the effect
 * steps, then it draws, and on a save request it passes the captured frame on. It keeps no state
 * of its own, since every flag and object it uses lives on the ImageEffect it wraps.
 */
package com.brimefen;

import android.media.effect.EffectContext;
import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

final class EffectRenderer implements GLSurfaceView.Renderer {
    final ImageEffect effect;

    EffectRenderer(ImageEffect imageEffect) {
        this.effect = imageEffect;
    }

    @Override
    public final void onDrawFrame(GL10 gl) {
        // createWithCurrentGlContext needs a current GL context, which exists on this GL thread
        // during onDrawFrame, so the setup happens here.
        if (!this.effect.initialized) {
            this.effect.effectContext = EffectContext.createWithCurrentGlContext();
            this.effect.textureRenderer.init();
            ImageEffect.access$400(this.effect);
            ImageEffect.access$500(this.effect);
        }
        // When currentEffect is 0, the two effect steps are skipped.
        if (this.effect.currentEffect != 0) {
            ImageEffect.access$600(this.effect);
            ImageEffect.access$700(this.effect);
        }
        ImageEffect.access$800(this.effect);
        if (this.effect.saveRequested) {
            // The frame is captured after the draw step above, and the result goes to
            // ImageEffect.access$100.
            ImageEffect.access$100(this.effect, this.effect.captureFrame(gl));
        }
        // Views may only be changed on the UI thread, so the overlay raise is posted there instead
        // of running on this GL thread.
        this.effect.runOnUiThread(new BringToFrontTask(this));
    }

    @Override
    public final void onSurfaceChanged(GL10 gl, int width, int height) {
        // The null check covers a size change that arrives before textureRenderer is assigned.
        if (this.effect.textureRenderer != null) {
            this.effect.textureRenderer.updateViewSize(width, height);
        }
    }

    @Override
    public final void onSurfaceCreated(GL10 gl, EGLConfig config) {
    }
}
