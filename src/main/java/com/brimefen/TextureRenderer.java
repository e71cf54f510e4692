/*
 * Draws one GL texture as a quad that fits the view and keeps the picture's proportions. init
 * builds the shader program, and each size update rebuilds the corner positions from all four
 * sizes. renderTexture draws with those corners, so init and both size updates must come before
 * the first draw.
 */
package com.brimefen;

import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Draws a texture centred in the view, scaled to fit with the picture's proportions kept.
 */
final class TextureRenderer {
    /**
     * Positions pass through unchanged; the quad's size in clip space comes from
     * computeOutputVertices.
     */
    private static final String VERTEX_SHADER = "attribute vec4 a_position; attribute vec2 a_texcoord;"
            + " varying vec2 v_texcoord;"
            + " void main() { gl_Position = a_position; v_texcoord = a_texcoord; }";
    private static final String FRAGMENT_SHADER = "precision mediump float; uniform sampler2D tex_sampler;"
            + " varying vec2 v_texcoord;"
            + " void main() { gl_FragColor = texture2D(tex_sampler, v_texcoord); }";
    // Bottom left, bottom right, top left, top right; the bitmap's first row is at t = 0.
    private final FloatBuffer texVertices = floatBuffer(new float[] {0f, 1f, 1f, 1f, 0f, 0f, 1f, 0f});
    /**
     * Null until one of the size updates runs.
     */
    private FloatBuffer posVertices;
    private int program;
    private int viewWidth;
    private int viewHeight;
    private int textureWidth;
    private int textureHeight;

    /**
     * Needs a current GLES 2.0 context; call once before any renderTexture.
     */
    void init() {
        this.program = GLES20.glCreateProgram();
        GLES20.glAttachShader(this.program, loadShader(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER));
        GLES20.glAttachShader(this.program, loadShader(GLES20.GL_FRAGMENT_SHADER, FRAGMENT_SHADER));
        GLES20.glLinkProgram(this.program);
    }

    void updateTextureSize(int width, int height) {
        this.textureWidth = width;
        this.textureHeight = height;
        computeOutputVertices();
    }

    void updateViewSize(int width, int height) {
        this.viewWidth = width;
        this.viewHeight = height;
        computeOutputVertices();
    }

    void renderTexture(int textureId) {
        // An effect may leave its own framebuffer bound.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        GLES20.glUseProgram(this.program);
        // The viewport covers the whole view, and the quad's corners set the bars around the
        // picture.
        GLES20.glViewport(0, 0, this.viewWidth, this.viewHeight);
        bindAttribute("a_texcoord", this.texVertices);
        bindAttribute("a_position", this.posVertices);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        // The sampler reads unit 0, the unit just made active.
        GLES20.glUniform1i(GLES20.glGetUniformLocation(this.program, "tex_sampler"), 0);
        // Clearing first fills the area outside the quad with the clear colour.
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        // Four vertices as a strip form the quad's two triangles.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
    }

    private void bindAttribute(String name, FloatBuffer vertices) {
        int location = GLES20.glGetAttribLocation(this.program, name);
        GLES20.glVertexAttribPointer(location, 2, GLES20.GL_FLOAT, false, 0, vertices);
        GLES20.glEnableVertexAttribArray(location);
    }

    /**
     * For a 1080x1920 view (ratio 0.5625) and an 8x12 picture (ratio 0.667), relative is about
     * 0.84. That gives x 1 and y 0.84: full width, with bars top and bottom.
     */
    private void computeOutputVertices() {
        // Above 1 when the view is relatively wider than the picture.
        float relative = (this.viewWidth / (float) this.viewHeight) / (this.textureWidth / (float) this.textureHeight);
        float x = relative > 1f ? 1f / relative : 1f;
        float y = relative > 1f ? 1f : relative;
        this.posVertices = floatBuffer(new float[] {-x, -y, x, -y, -x, y, x, y});
    }

    private static int loadShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        return shader;
    }

    private static FloatBuffer floatBuffer(float[] values) {
        // glVertexAttribPointer needs a direct buffer in native byte order, at 4 bytes per float.
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        // Rewound so GL reads from the first value.
        buffer.put(values).position(0);
        return buffer;
    }
}
