/*
 * Applies a beauty fragment shader and gives it the size of one texel, singleStepOffset, so the
 * shader can step between neighbouring pixels.
 */
package org.webrtc.filter;

import android.content.Context;
import android.opengl.GLES20;

import org.webrtc.OpenGlUtils;
import org.webrtc.R;

public class GPUBeautyFilter extends GPUBaseFilter{

    private int mSingleStepOffsetLocation;

    public GPUBeautyFilter(Context context) {
        super(OpenGlUtils.readShaderFromRawResource(context, R.raw.base_vertex),
                OpenGlUtils.readShaderFromRawResource(context, R.raw.beauty_fragment));
    }

    @Override
    public void onInit() {
        super.onInit();
        mSingleStepOffsetLocation = GLES20.glGetUniformLocation(getProgram(), "singleStepOffset");
    }

    /**
     * A 1280x720 output gives (1/1280, 1/720), about (0.00078, 0.00139). A zero size yields
     * Infinity in float division, not an exception.
     */
    private void setTexelSize(final float w, final float h) {
        setFloatVec2(mSingleStepOffsetLocation, new float[] {1.0f / w, 1.0f / h});
    }

    @Override
    public void onOutputSizeChanged(final int width, final int height) {
        super.onOutputSizeChanged(width, height);
        setTexelSize(width, height);
    }
}
