/*
 * Chains six blur processors over one frame: the first three are set up as down passes and the
 * last three as up passes, and each receives a pass index from 1 to 3 within its half. Because
 * every pass replaces the frame buffer's texture with its own output, running them in list order
 * feeds each pass the previous one's result. preProcess turns the segmentation mask into one alpha
 * bitmap shared by all six passes.
 */
package org.webrtc.processor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import androidx.annotation.ColorInt;

import com.google.mlkit.vision.segmentation.SegmentationMask;

import java.nio.Buffer;
import java.util.ArrayList;
import java.util.List;

import org.webrtc.SurfaceTextureHelper;
import org.webrtc.VideoFrame;

public class GPUBackgroundBlurUpOrDownProcessorHelper {
    static final int maxCount = 6;
    private final List<GPUBackgroundBlurUpOrDownProcessor> processorList = new ArrayList<>();

    GPUBackgroundBlurUpOrDownProcessorHelper(SurfaceTextureHelper helper) {
        for (int i = 0; i < maxCount; i++) {
            processorList.add(new GPUBackgroundBlurUpOrDownProcessor(helper));
        }
    }

    void initFilter(Context context) {
        for (int i = 0; i < processorList.size(); i++) {
            processorList.get(i).initFilter(context, i < maxCount / 2);
        }
    }

    void destroyFilter() {
        for (int i = 0; i < processorList.size(); i++) {
            processorList.get(i).destroyFilter();
        }
        // Emptied after teardown, so later calls loop over nothing on this helper.
        processorList.clear();
    }

    void preProcess(VideoFrame frame, SegmentationMask segmentationMask) {
        Bitmap bitmap = createMaskBitmap(segmentationMask);
        for (int i = 0; i < processorList.size() / 2; i++) {
            processorList.get(i).preprocess((i + 1), frame, bitmap);
        }
        for (int i = processorList.size() / 2; i < processorList.size(); i++) {
            processorList.get(i).preprocess((i - processorList.size() / 2 + 1), frame, bitmap);
        }
        if (bitmap != null) {
            bitmap.recycle();
        }
    }

    private Bitmap createMaskBitmap(SegmentationMask segmentationMask) {
        Bitmap mMaskBitmap = null;
        if (segmentationMask != null) {
            mMaskBitmap = Bitmap.createBitmap(
                    maskColorsFromByteBuffer(segmentationMask),
                    segmentationMask.getWidth(),
                    segmentationMask.getHeight(),
                    Bitmap.Config.ARGB_8888);
            ((Buffer) segmentationMask.getBuffer()).rewind();
        }
        return mMaskBitmap;
    }

    @ColorInt
    private int[] maskColorsFromByteBuffer(SegmentationMask segmentationMask) {
        @ColorInt
        int[] colors = new int[segmentationMask.getWidth() * segmentationMask.getHeight()];
        for (int i = 0; i < segmentationMask.getWidth() * segmentationMask.getHeight(); i++) {
            float backgroundConfidence = segmentationMask.getBuffer().getFloat();
            // Alpha is the foreground confidence scaled to 0..255 and truncated: background
            // confidence 0.5 gives (1 - 0.5) * 255 = 127.5, stored as 127, and 0.0 gives 255.
            int a = (int) ((1.0f - backgroundConfidence) * 255);
            colors[i] = Color.argb(a, 0, 0, 0);
        }
        return colors;
    }
}
