package com.google.mlkit.vision.segmentation;

import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.segmentation.selfie.SelfieSegmenterOptions;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Plain stand-in for ML Kit's selfie segmentation model (com.google.mlkit:segmentation-selfie, not
 * served; the model is a native TFLite graph). Its segmenter answers on a background thread, through
 * the served play-services Task, with a mask at the input's size whose every confidence is 1: with no
 * model, the whole frame counts as the person.
 */
public class Segmentation {

    public static Segmenter getClient(SelfieSegmenterOptions options) {
        Executor executor = Executors.newSingleThreadExecutor(r -> {
            Thread thread = new Thread(r, "selfie-segmenter");
            thread.setDaemon(true);
            return thread;
        });
        return image -> Tasks.call(executor, () -> mask(image));
    }

    private static SegmentationMask mask(InputImage image) {
        int width = image.getWidth();
        int height = image.getHeight();
        ByteBuffer buffer = ByteBuffer.allocateDirect(width * height * 4).order(ByteOrder.nativeOrder());
        while (buffer.hasRemaining()) {
            buffer.putFloat(1f);
        }
        buffer.rewind();
        return new SegmentationMask(buffer, width, height);
    }
}
