/*
 * Draws one pass of a two-direction background blur: the constructor picks the down or up fragment
 * shader, and each draw samples the input on texture unit 0 and a segmentation mask bitmap on unit
 * 1. The width, height and index uniforms are queued by onOutputSizeChanged and written during the
 * next onDraw. On each draw, the base class calls onBeforeDraw, onBeforeSetAttribArray,
 * onDrawArraysPre and onDisableVertexAttribArray in that order. The mask's texture coordinates
 * follow the rotation given to setRotation.
 */
package org.webrtc.filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.util.Log;

import java.nio.FloatBuffer;

import org.webrtc.OpenGlUtils;
import org.webrtc.R;
import org.webrtc.utils.BufferHelper;
import org.webrtc.utils.TextureBufferRotationUtil;
import org.webrtc.utils.TextureHelper;

public class GPUBackgroundBlurDownUpFilter extends GPUBaseFilter {
    private int[] mMaskTextureID = null;
    private FloatBuffer maskTextureBuffer;
    /**
     * Starts at 360, which no switch case uses, so the first draw always builds the mask
     * coordinate buffer.
     */
    private int currentRotation = 360;
    private int maskTextureCoordinate;
    private int frameRotation;
    private int width;
    private int height;
    private int textureIndex;
    /**
     * Read only when the uniforms are queued, so a later setIndex has no effect until the next
     * output size change.
     */
    private int index=1;

    private int vTexture2;
    private Bitmap segmentationMask;
    private boolean isDown;

    public GPUBackgroundBlurDownUpFilter(Context context, boolean isDown) {
        super(OpenGlUtils.readShaderFromRawResource(context, R.raw.bg_blur_vertex),
                OpenGlUtils.readShaderFromRawResource(context, isDown? R.raw.bg_blur_down_fragment: R.raw.bg_blur_up_fragment));
        this.isDown=isDown;
    }

    @Override
    public void onInit() {
        super.onInit();
        width = GLES20.glGetUniformLocation(getProgram(), "width");
        textureIndex = GLES20.glGetUniformLocation(getProgram(), "index");
        height = GLES20.glGetUniformLocation(getProgram(), "height");
        vTexture2 = GLES20.glGetUniformLocation(getProgram(), "vTexture2");
        maskTextureCoordinate = GLES20.glGetAttribLocation(getProgram(), "maskCoord");
    }

    /**
     * Queues three integer uniforms; each value is captured at the time of the call, not at draw
     * time.
     */
    private void setTexelSize(final int w, final int h) {
        setInteger(width, w);
        setInteger(height, h);
        setInteger(textureIndex, index);
    }

    @Override
    public void onOutputSizeChanged(final int width, final int height) {
        super.onOutputSizeChanged(width, height);
        setTexelSize(width, height);
    }


    /**
     * Rebuilds the mask coordinates only when the rotation changed or no buffer exists yet. Any
     * rotation other than 90, 180 or 270 falls back to the 0-degree table, so 45 gives the same
     * result as 0.
     */
    private void changeBgTextureCoordinate() {
        if (currentRotation != frameRotation || maskTextureBuffer == null) {
            float[] textureCords = TextureBufferRotationUtil.TEXTURE_ROTATION_0_font;
            switch (frameRotation) {
                case 0:
                    textureCords = TextureBufferRotationUtil.TEXTURE_ROTATION_0_font;
                    break;
                case 90:
                    textureCords = TextureBufferRotationUtil.TEXTURE_ROTATION_90_font;
                    break;
                case 180:
                    textureCords = TextureBufferRotationUtil.TEXTURE_ROTATION_180_font;
                    break;
                case 270:
                    textureCords = TextureBufferRotationUtil.TEXTURE_ROTATION_270_font;
                    break;
            }
            if (maskTextureBuffer != null) {
                // Refills the same buffer in place; its position is left at the end, and
                // onBeforeSetAttribArray rewinds it before GL reads it.
                maskTextureBuffer.clear();
                maskTextureBuffer.put(textureCords);
            } else {
                maskTextureBuffer = BufferHelper.getFloatBuffer(textureCords);
            }
        }
        currentRotation = frameRotation;
    }

    /**
     * Runs after the base position and texture attributes are set, adding the mask coordinates as
     * a third attribute.
     */
    @Override
    protected void onBeforeSetAttribArray() {
        changeBgTextureCoordinate();
        if(maskTextureBuffer != null) {
            maskTextureBuffer.position(0);
            GLES20.glVertexAttribPointer(maskTextureCoordinate, 2, GLES20.GL_FLOAT, false, 0, maskTextureBuffer);
            GLES20.glEnableVertexAttribArray(maskTextureCoordinate);
        }
    }

    @Override
    protected void onDisableVertexAttribArray() {
        GLES20.glDisableVertexAttribArray(maskTextureCoordinate);
    }

    /**
     * Runs before glUseProgram, so the mask texture name is created lazily on the GL thread at the
     * first draw.
     */
    @Override
    protected void onBeforeDraw() {
        if (mMaskTextureID == null) {
            mMaskTextureID = new int[1];
            TextureHelper.genTextures(mMaskTextureID);
        }
    }

    @Override
    protected void onDrawArraysPre() {
        if(segmentationMask!=null){
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + 1);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mMaskTextureID[0]);
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, segmentationMask, 0);
            GLES20.glUniform1i(vTexture2, 1);
        }
    }


    /**
     * A null argument is ignored, so the previous mask stays in use.
     */
    public void setMask(Bitmap segmentationMask) {
        if(segmentationMask!=null)
            this.segmentationMask =segmentationMask;
    }

    @Override
    public void onDestroy() {
        Log.e("ZYY_APP", "GPUBackgroundBlurFilter onDestroy：");
        segmentationMask=null;
        if (mMaskTextureID != null) {
            GLES20.glDeleteTextures(1, mMaskTextureID, 0);
            mMaskTextureID = null;
        }
        super.onDestroy();
    }

    public void setRotation(int value) {
        this.frameRotation = value;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
