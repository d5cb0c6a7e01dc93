/*
 * Passes a camera frame through a fragment shader chosen for either an OES external texture or a
 * plain 2D texture, with no uniforms beyond the base ones.
 */
package org.webrtc.filter;

import android.content.Context;

import org.webrtc.OpenGlUtils;
import org.webrtc.R;

public class GPUCameraFilter extends GPUBaseFilter {

    public GPUCameraFilter(Context context, boolean isOESTexture) {
        super(OpenGlUtils.readShaderFromRawResource(context, R.raw.camera_vertex),
        OpenGlUtils.readShaderFromRawResource(context,
                isOESTexture ?R.raw.camera_fragment_oes: R.raw.camera_fragment));
    }

}
