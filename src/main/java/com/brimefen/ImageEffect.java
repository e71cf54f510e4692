/*
 * Shows the picture in ImageStrech.resultBitmap on a GLSurfaceView with the Android media effect
 * picked in the spinner, and writes a captured frame to external storage as a JPEG. The surface
 * draws only when asked, so picking an effect or pressing save just sets a field and requests one
 * frame. The static helpers hold the GL steps in order: upload the picture into textures[0],
 * create the chosen effect, apply it into textures[1], then draw whichever texture fits the
 * choice. They call GLES20, so they need a current GL context, and the effect helpers need
 * effectContext set first.
 */
package com.brimefen;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.effect.Effect;
import android.media.effect.EffectContext;
import android.media.effect.EffectFactory;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Spinner;

import com.fun.tallbooth.R;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * Shows the merged picture with the chosen media effect through OpenGL, and saves what is shown.
 */
public class ImageEffect extends Activity {
    // Indexed by currentEffect, in the order of the effect_names array; 0 is no effect.
    private static final String[] EFFECTS = {null, EffectFactory.EFFECT_SEPIA, EffectFactory.EFFECT_GRAYSCALE,
            EffectFactory.EFFECT_NEGATIVE, EffectFactory.EFFECT_POSTERIZE, EffectFactory.EFFECT_LOMOISH,
            EffectFactory.EFFECT_DOCUMENTARY, EffectFactory.EFFECT_CROSSPROCESS};
    GLSurfaceView surfaceView;
    View overlayView;
    EffectContext effectContext;
    final TextureRenderer textureRenderer = new TextureRenderer();
    /**
     * Set only by access$500; nothing here clears it.
     */
    boolean initialized;
    /**
     * Taken straight from the spinner position, so the spinner's entries must stay in EFFECTS
     * order.
     */
    int currentEffect;
    /**
     * Set by the save button and cleared by access$100 before the file is written.
     */
    boolean saveRequested;
    private Effect effect;
    // The picture and the effect's output.
    private final int[] textures = new int[2];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_effect);
        this.surfaceView = findViewById(R.id.surfaceView);
        // A GLES 2.0 context is required, because TextureRenderer draws with GLES20 shaders.
        this.surfaceView.setEGLContextClientVersion(2);
        this.surfaceView.setRenderer(new EffectRenderer(this));
        // Nothing redraws until requestRender, which the spinner and save listeners call after
        // changing state.
        this.surfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        this.overlayView = findViewById(R.id.overlayView);
        ((Spinner) findViewById(R.id.effects)).setOnItemSelectedListener(new EffectChosenListener(this));
        findViewById(R.id.save).setOnClickListener(new SaveEffectClickListener(this));
    }

    /**
     * Reads the bound framebuffer at the surface's size and returns it upright, so it must run on
     * the GL thread after the frame is drawn. For a 100x50 view the buffer is 100 * 50 * 4 = 20000
     * bytes.
     */
    Bitmap captureFrame(GL10 gl) {
        int width = this.surfaceView.getWidth();
        int height = this.surfaceView.getHeight();
        // GL's RGBA bytes are a bitmap's ARGB_8888 pixels, but its rows run bottom up.
        ByteBuffer pixels = ByteBuffer.allocate(width * height * 4);
        gl.glReadPixels(0, 0, width, height, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, pixels);
        Bitmap frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        frame.copyPixelsFromBuffer(pixels);
        Matrix flip = new Matrix();
        flip.preScale(1f, -1f);
        // Scaling y by -1 puts GL's bottom row back at the bottom, and false skips filtering so
        // pixels copy exactly.
        return Bitmap.createBitmap(frame, 0, 0, width, height, flip, false);
    }

    /**
     * Creates both texture names and gives the renderer the picture size for its aspect fit. It
     * then uploads the picture into textures[0]; textures[1] is left for the effect to fill.
     */
    static void access$400(ImageEffect screen) {
        Bitmap picture = ImageStrech.resultBitmap;
        GLES20.glGenTextures(2, screen.textures, 0);
        screen.textureRenderer.updateTextureSize(picture.getWidth(), picture.getHeight());
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, screen.textures[0]);
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, picture, 0);
        // The default minification filter uses mipmaps, and none are generated here, so the
        // texture would be incomplete without this line.
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
    }

    static void access$500(ImageEffect screen) {
        screen.initialized = true;
    }

    /**
     * Frees the previous Effect before making a new one, so one stays alive at a time.
     * currentEffect 3, for example, gives EFFECT_NEGATIVE.
     */
    static void access$600(ImageEffect screen) {
        if (screen.effect != null) {
            screen.effect.release();
        }
        screen.effect = screen.effectContext.getFactory().createEffect(EFFECTS[screen.currentEffect]);
    }

    /**
     * Renders from textures[0] into textures[1] at the picture's full size, which needs access$600
     * to have created effect.
     */
    static void access$700(ImageEffect screen) {
        Bitmap picture = ImageStrech.resultBitmap;
        screen.effect.apply(screen.textures[0], picture.getWidth(), picture.getHeight(), screen.textures[1]);
    }

    static void access$800(ImageEffect screen) {
        // Draws the untouched upload for index 0 and the effect output for any other, e.g.
        // currentEffect 2 draws textures[1].
        screen.textureRenderer.renderTexture(screen.textures[screen.currentEffect != 0 ? 1 : 0]);
    }

    /**
     * Clears the request first, then writes the frame as a JPEG at quality 95, named by the
     * current time in milliseconds. A SaveImageRunnable with the path goes to the UI thread only
     * if compress reports success; an IOException is printed and nothing is posted.
     */
    static void access$100(ImageEffect screen, Bitmap frame) {
        screen.saveRequested = false;
        String path = Environment.getExternalStorageDirectory() + "/" + System.currentTimeMillis() + ".jpg";
        try {
            FileOutputStream out = new FileOutputStream(path);
            boolean written = frame.compress(Bitmap.CompressFormat.JPEG, 95, out);
            // The stream is closed before the runnable is posted, so the file is complete when the
            // path is handed on.
            out.close();
            if (written) {
                screen.runOnUiThread(new SaveImageRunnable(screen, path));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
