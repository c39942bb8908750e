/*
 * Draws the current cat-eye photo on the renderer's GLSurfaceView: setBitmap hands over a bitmap
 * (from any thread), and draw, on the GL thread, uploads it as a texture once and paints it as a quad scaled to fit the renderer's output size with the aspect kept. Before any
 * bitmap it only clears the screen.
 */
package com.alvalix.smart.activity.cateyelock.cateyelockdetails;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Every method except setBitmap runs on the GL thread. The constructor compiles shaders, so it
 * needs a current GL context.
 */
public class VideoFrame {
    private static final String VERTEX_SHADER =
            "attribute vec4 aPosition;\n" +
            "attribute vec2 aTexCoord;\n" +
            "varying vec2 vTexCoord;\n" +
            "void main() {\n" +
            "  gl_Position = aPosition;\n" +
            "  vTexCoord = aTexCoord;\n" +
            "}\n";
    private static final String FRAGMENT_SHADER =
            "precision mediump float;\n" +
            "varying vec2 vTexCoord;\n" +
            "uniform sampler2D uTexture;\n" +
            "void main() {\n" +
            "  gl_FragColor = texture2D(uTexture, vTexCoord);\n" +
            "}\n";
    /**
     * Texture coordinates follow the quad order bottom-left, bottom-right, top-left, top-right. t
     * is flipped so the bitmap's first row, uploaded at t=0, lands at the top of the screen.
     */
    private static final float[] TEX_COORDS = {0f, 1f, 1f, 1f, 0f, 0f, 1f, 0f};

    private final VideoRenderer renderer;
    private final int program;
    private final FloatBuffer vertexBuffer;
    private final FloatBuffer texBuffer;
    private int textureId = 0;
    private int imageWidth, imageHeight;
    /**
     * Guarded by this object's lock. draw takes it and clears it, so each bitmap is uploaded once
     * and the texture is reused on later frames.
     */
    private Bitmap pendingBitmap;//待上传的图片

    public VideoFrame(VideoRenderer renderer) {
        this.renderer = renderer;
        program = createProgram();
        // glVertexAttribPointer reads direct, native-order buffers; 8 floats of 4 bytes hold four
        // x,y pairs.
        vertexBuffer = ByteBuffer.allocateDirect(8 * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        texBuffer = ByteBuffer.allocateDirect(8 * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        texBuffer.put(TEX_COORDS).position(0);
    }

    public synchronized void setBitmap(Bitmap bitmap) {
        pendingBitmap = bitmap;
    }

    public void draw() {
        // Clearing first leaves a blank screen, not a stale one, when nothing is drawn.
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        Bitmap bitmap;
        synchronized (this) {
            bitmap = pendingBitmap;
            pendingBitmap = null;
        }
        // A recycled bitmap is skipped, and the previous texture is drawn again.
        if (bitmap != null && !bitmap.isRecycled()) {
            upload(bitmap);
        }
        if (textureId == 0 || imageWidth <= 0 || imageHeight <= 0) {
            return;
        }

        // 等比缩放，使图片完整显示在输出区域内
        float sx = 1f, sy = 1f;
        if (renderer.mOutputWidth > 0 && renderer.mOutputHeight > 0) {
            float viewRatio = (float) renderer.mOutputWidth / renderer.mOutputHeight;
            float imageRatio = (float) imageWidth / imageHeight;
            // Example: an output of 1080x1920 (ratio 0.5625) with a 640x480 image (ratio 1.333).
            // The image is wider, so sx stays 1 and sy = 0.5625/1.333 ≈ 0.42, leaving bands above
            // and below; a taller image shrinks sx instead. Without an output size the quad fills
            // the screen.
            if (imageRatio > viewRatio) {
                sy = viewRatio / imageRatio;
            } else {
                sx = imageRatio / viewRatio;
            }
        }
        vertexBuffer.clear();
        // Quad corners in clip space, in triangle-strip order, scaled around the centre.
        vertexBuffer.put(new float[]{-sx, -sy, sx, -sy, -sx, sy, sx, sy}).position(0);

        GLES20.glUseProgram(program);
        int position = GLES20.glGetAttribLocation(program, "aPosition");
        int texCoord = GLES20.glGetAttribLocation(program, "aTexCoord");
        GLES20.glEnableVertexAttribArray(position);
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 0, vertexBuffer);
        GLES20.glEnableVertexAttribArray(texCoord);
        GLES20.glVertexAttribPointer(texCoord, 2, GLES20.GL_FLOAT, false, 0, texBuffer);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        // The sampler reads texture unit 0, where the texture was just bound.
        GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "uTexture"), 0);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(position);
        GLES20.glDisableVertexAttribArray(texCoord);
    }

    private void upload(Bitmap bitmap) {
        // The first upload creates the texture with linear filtering and edge clamping; clamping
        // lets a non-power-of-two bitmap be sampled in OpenGL ES 2.0.
        if (textureId == 0) {
            int[] ids = new int[1];
            GLES20.glGenTextures(1, ids, 0);
            textureId = ids[0];
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        } else {
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        }
        // Each upload replaces the texture storage at the new bitmap's size, so later pictures may
        // change resolution.
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        imageWidth = bitmap.getWidth();
        imageHeight = bitmap.getHeight();
    }

    private static int createProgram() {
        int vs = loadShader(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER);
        int fs = loadShader(GLES20.GL_FRAGMENT_SHADER, FRAGMENT_SHADER);
        int prog = GLES20.glCreateProgram();
        GLES20.glAttachShader(prog, vs);
        GLES20.glAttachShader(prog, fs);
        GLES20.glLinkProgram(prog);
        return prog;
    }

    private static int loadShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        return shader;
    }
}
