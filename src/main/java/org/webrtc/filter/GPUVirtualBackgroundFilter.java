/*
 * Draws a GL filter that blends a background image with a segmentation mask. The shaders
 * themselves are loaded from raw resources. The background bitmap comes from KTRtcConfig and is
 * uploaded once into a texture, and again whenever the config flags a change. Its texture
 * coordinates are cropped to the output's aspect ratio, and a matrix rotates it by the frame
 * rotation. Each draw turns the latest mask into an alpha bitmap on texture unit 2, with the
 * background on unit 1. onBeforeDraw creates the mask texture that onDrawArraysPre binds, so it
 * must run first.
 */
package org.webrtc.filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.util.Log;

import androidx.annotation.ColorInt;

import com.google.mlkit.vision.segmentation.SegmentationMask;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.FloatBuffer;

import org.webrtc.GlUtil;
import org.webrtc.KTRtcConfig;
import org.webrtc.OpenGlUtils;
import org.webrtc.R;
import org.webrtc.RendererCommon;
import org.webrtc.utils.TextureHelper;

public class GPUVirtualBackgroundFilter extends GPUBaseFilter {
    private int frameRotation;
    private SegmentationMask segmentationMask;

    private int vTexture1; // 背景贴图
    private int vTexture2; // 遮罩
    /**
     * Attribute locations for the background and mask coordinates, looked up in onInit.
     */
    private int bgTextureCoordinate;
    private int maskTextureCoordinate;
    private int bgMat;
    /**
     * Stays null until a usable background bitmap has been uploaded; null makes onDrawArraysPre
     * skip binding the background.
     */
    private int[] mTextureID = null;
    private int[] mMaskTextureID = null;

    private float[] bgMatrix;
    private float[] textureCoordinate = {
            0.0f, 0.0f,
            1.0f, 0.0f,
            0.0f, 1.0f,
            1.0f, 1.0f,
    };

    public GPUVirtualBackgroundFilter(Context context) {
        super(OpenGlUtils.readShaderFromRawResource(context, R.raw.virtual_bg_vertex),
                OpenGlUtils.readShaderFromRawResource(context, R.raw.virtual_bg_fragment));
    }

    @Override
    public void onInit() {
        super.onInit();
        // These names must match the uniforms and attributes declared in the virtual_bg shaders,
        // or the locations come back as -1.
        vTexture1 = GLES20.glGetUniformLocation(getProgram(), "vTexture1");
        vTexture2 = GLES20.glGetUniformLocation(getProgram(), "vTexture2");
        bgMat = GLES20.glGetUniformLocation(getProgram(), "bgMat");
        bgTextureCoordinate = GLES20.glGetAttribLocation(getProgram(), "bgCoord");
        maskTextureCoordinate = GLES20.glGetAttribLocation(getProgram(), "maskCoord");
    }

    @Override
    public void onOutputSizeChanged(int width, int height) {
        super.onOutputSizeChanged(width, height);
    }

    /**
     * Gives the bitmap's width as seen after frameRotation is applied, so 90 or 270 degrees
     * returns its height.
     */
    public int getRotatedWidth(Bitmap bitmap) {
        if (bitmap == null) {
            return 0;
        }
        return rotationSwapsSize(this.frameRotation) ? bitmap.getHeight() : bitmap.getWidth();
    }

    public int getRotatedHeight(Bitmap bitmap) {
        if (bitmap == null) {
            return 0;
        }
        return rotationSwapsSize(this.frameRotation) ? bitmap.getWidth() : bitmap.getHeight();
    }

    private boolean rotationSwapsSize(int frameRotation) {
        // Holds for 90, 270 and also -90, since -90 % 180 is -90.
        return frameRotation % 180 != 0;
    }

    /**
     * Center-crops the background to the output's aspect ratio. Example: a 1920x1080 bitmap
     * (1.778) on a 720x1280 output (0.5625) gives portion 0.316, so x runs from 0.342 to 0.658.
     * Indices 0, 2, 4 and 6 are x values and the odd ones are y.
     */
    private float[] modifyBgTextureBuffer() {
        Bitmap bitmap = KTRtcConfig.getInstance().getBgBitmap();
        float textureRatio = getRotatedWidth(bitmap) * 1.0f / getRotatedHeight(bitmap);
        float canvasRatio = getOutputWidth() * 1.0f / getOutputHeight();
        float[] newTextureBuffer = new float[]{
                0.0f, 0.0f,
                1.0f, 0.0f,
                0.0f, 1.0f,
                1.0f, 1.0f,
        };
        if (textureRatio > canvasRatio) {//画布高，贴图宽
            float portion = (canvasRatio / textureRatio);
            newTextureBuffer[0]
                    = newTextureBuffer[4]
                    = (1f - portion) * 0.5f;
            newTextureBuffer[2]
                    = newTextureBuffer[6]
                    = (1f + portion) * 0.5f;
        } else {//画布宽，贴图高
            float portion = (textureRatio / canvasRatio);
            newTextureBuffer[1]
                    = newTextureBuffer[3]
                    = (1f - portion) * 0.5f;
            newTextureBuffer[5]
                    = newTextureBuffer[7]
                    = (1f + portion) * 0.5f;
        }
        return newTextureBuffer;
    }


    @Override
    protected void onBeforeSetAttribArray() {
        // The pre-calls build T(0.5)·R·T(-0.5), so a point is moved to the origin, rotated, then
        // moved back, which rotates about the texture center.
        Matrix matrix = new Matrix();
        matrix.preTranslate(0.5f, 0.5f);
        matrix.preRotate(this.frameRotation);
        matrix.preTranslate(-0.5f, -0.5f);

        bgMatrix = RendererCommon.convertMatrixFromAndroidGraphicsMatrix(matrix);

        // A new crop is computed each draw, so bitmap, output size and rotation changes take
        // effect at once.
        FloatBuffer bgTextureBuffer = GlUtil.createFloatBuffer(modifyBgTextureBuffer());
        ((Buffer) bgTextureBuffer).position(0);
        GLES20.glVertexAttribPointer(bgTextureCoordinate, 2, GLES20.GL_FLOAT, false, 0, bgTextureBuffer);
        GLES20.glEnableVertexAttribArray(bgTextureCoordinate);
        GlUtil.checkNoGLES2Error("step upload bg texture coordinate");
        GLES20.glUniformMatrix4fv(bgMat, 1, false, bgMatrix, 0);
        GlUtil.checkNoGLES2Error("step upload bg mat");

        FloatBuffer maskTextureBuffer = GlUtil.createFloatBuffer(this.textureCoordinate);
        ((Buffer) maskTextureBuffer).position(0);
        GLES20.glVertexAttribPointer(maskTextureCoordinate, 2, GLES20.GL_FLOAT, false, 0, maskTextureBuffer);
        GLES20.glEnableVertexAttribArray(maskTextureCoordinate);
        GlUtil.checkNoGLES2Error("step upload mask texture coordinate");

    }

    @Override
    protected void onDisableVertexAttribArray() {
        GLES20.glDisableVertexAttribArray(bgTextureCoordinate);
        GLES20.glDisableVertexAttribArray(maskTextureCoordinate);
    }

    @Override
    protected void onBeforeDraw() {
        // Consumes the change flag by deleting the old texture, so the block below re-uploads from
        // the current bitmap.
        if (KTRtcConfig.getInstance().isChangeVirtualBackground()) {
            if (mTextureID != null) {
                GLES20.glDeleteTextures(1, mTextureID, 0);
                mTextureID = null;
            }
            KTRtcConfig.getInstance().setChangeVirtualBackground(false);
        }

        if (mTextureID == null) {//如果还没有贴图
            // With no bitmap or a recycled one, mTextureID stays null and the upload is retried on
            // the next frame.
            if (KTRtcConfig.getInstance().getBgBitmap() != null && !KTRtcConfig.getInstance().getBgBitmap().isRecycled()) {
                mTextureID = new int[1];//生成一个纹理
                TextureHelper.genTextures(mTextureID);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextureID[0]);
                GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, KTRtcConfig.getInstance().getBgBitmap(), 0);
                // Unbinds after the upload so later texture calls do not alter the background.
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
            }
        }

        // The mask texture is allocated once; its content is replaced each draw in
        // onDrawArraysPre.
        if(mMaskTextureID == null){
            mMaskTextureID = new int[1];//生成一个纹理
            TextureHelper.genTextures(mMaskTextureID);
        }
    }

    @Override
    protected void onDrawArraysPre() {
        if (mTextureID != null) {
            // The unit index must agree with the value given to glUniform1i for vTexture1.
            GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextureID[0]);
            GLES20.glUniform1i(vTexture1, 1);
        }

        Bitmap maskBitmap = createMaskBitmap();
        if (maskBitmap != null) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE2);//设置激活的纹理单元为纹理单元2
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mMaskTextureID[0]);
            // texImage2D copies the pixels into GL, so the bitmap can be recycled right after.
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, maskBitmap, 0);
            maskBitmap.recycle();
            GLES20.glUniform1i(vTexture2, 2);
        }
    }

    private Bitmap createMaskBitmap() {
        Bitmap mMaskBitmap = null;
        // With no mask yet this returns null, and the mask texture keeps whatever it last held.
        if (segmentationMask != null) {
            mMaskBitmap = Bitmap.createBitmap(
                    maskColorsFromByteBuffer(segmentationMask.getBuffer()),
                    segmentationMask.getWidth(),
                    segmentationMask.getHeight(),
                    Bitmap.Config.ARGB_8888);
            ((Buffer) segmentationMask.getBuffer()).rewind();
        }
        return mMaskBitmap;
    }

    @ColorInt
    private int[] maskColorsFromByteBuffer(ByteBuffer byteBuffer) {
        @ColorInt
        int[] colors = new int[segmentationMask.getWidth() * segmentationMask.getHeight()];
        try {
            for (int i = 0; i < segmentationMask.getWidth() * segmentationMask.getHeight(); i++) {
                float backgroundConfidence = byteBuffer.getFloat();
                // Alpha is one minus the read float, scaled to 0–255. Example: 0.8 gives 51 and
                // 0.0 gives 255.
                int a = (int) ((1.0f - backgroundConfidence) * 255);
                colors[i] = Color.argb(a, 0, 0, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return colors;
    }

    public void setMask(SegmentationMask segmentationMask) {
        // A null mask is ignored, so the last one keeps being drawn; only onDestroy clears it.
        if (segmentationMask != null) {
            this.segmentationMask = segmentationMask;
        }
    }

    @Override
    public void onDestroy() {
        Log.e("ZYY_APP", "GPUVirtualBackgroundFilter onDestroy：");
        this.segmentationMask = null;
        // Texture ids are nulled after deletion so that a later onBeforeDraw would create new
        // ones.
        if (mTextureID != null) {
            GLES20.glDeleteTextures(1, mTextureID, 0);
            mTextureID = null;
        }
        if (mMaskTextureID != null) {
            GLES20.glDeleteTextures(1, mMaskTextureID, 0);
            mMaskTextureID = null;
        }
        super.onDestroy();
    }

    /**
     * Takes degrees. The value drives both the width/height swap and the rotation matrix built on
     * each draw.
     */
    public void setRotation(int frameRotation) {
        this.frameRotation = frameRotation;
    }
}
