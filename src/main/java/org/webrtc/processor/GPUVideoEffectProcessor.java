/*
 * Runs a chain of GPU video effects on each WebRTC frame. Camera preprocessing comes first; when
 * virtual background or background blur is enabled in the global config, ML Kit's selfie segmenter
 * then produces a person mask for the background processors; beauty filtering runs last. init
 * builds the segmenter and whichever processors the config enables at that moment, and it must run
 * before dealCustomFrame, which uses the segmenter. dealCustomFrame rechecks the config on every
 * frame, creating processors lazily and destroying any that have been switched off. destroy
 * releases the processors and stops the SurfaceTextureHelper that they all share.
 */
package org.webrtc.processor;

import android.content.Context;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.segmentation.Segmentation;
import com.google.mlkit.vision.segmentation.SegmentationMask;
import com.google.mlkit.vision.segmentation.Segmenter;
import com.google.mlkit.vision.segmentation.selfie.SelfieSegmenterOptions;

import java.nio.ByteBuffer;
import java.util.concurrent.CountDownLatch;

import org.webrtc.KTRtcConfig;
import org.webrtc.SurfaceTextureHelper;
import org.webrtc.VideoFrame;
import org.webrtc.YuvHelper;

public class GPUVideoEffectProcessor {
    // 美颜
    private GPUBeautyProcessor gpuBeautyProcessor;

    // kit
    private Segmenter segmenter;

    // 虚拟背景
    private GPUVirtualBackgroundProcessor virtualBackgroundProcessor;

    // 背景模糊
    private GPUBackgroundBlurUpOrDownProcessorHelper backgroundBlurProcessor;

    /**
     * Only used to set up the camera processor's filter in init.
     */
    private final boolean captureToTexture;
    private final Context applicationContext ;
    private final SurfaceTextureHelper surfaceTextureHelper;
    private GPUCameraProcessor cameraProcessor;

    public GPUVideoEffectProcessor(boolean captureToTexture, Context applicationContext, SurfaceTextureHelper surfaceTextureHelper) {
        this.captureToTexture = captureToTexture;
        this.applicationContext = applicationContext;
        this.surfaceTextureHelper = surfaceTextureHelper;
    }

    /**
     * Effect processors are created here only for the features enabled right now, and later
     * toggles are handled per frame. The segmenter is always created, so a background feature
     * switched on later still gets masks.
     */
    public  void init(){
        cameraProcessor = new GPUCameraProcessor(surfaceTextureHelper);
        cameraProcessor.initFilter(captureToTexture);

        // 虚拟背景
        if(KTRtcConfig.getInstance().isEnableVirtualBackground()){
            virtualBackgroundProcessor = new GPUVirtualBackgroundProcessor(surfaceTextureHelper);
            virtualBackgroundProcessor.initFilter(applicationContext);
        }

        // 美颜
        if(KTRtcConfig.getInstance().getBeauty()){
            gpuBeautyProcessor = new GPUBeautyProcessor(surfaceTextureHelper);
            gpuBeautyProcessor.initFilter();
        }

        // 背景模糊
        if(KTRtcConfig.getInstance().isEnableBlurBackground()){
            backgroundBlurProcessor = new GPUBackgroundBlurUpOrDownProcessorHelper(surfaceTextureHelper);
            backgroundBlurProcessor.initFilter(applicationContext);
        }

        // ML Kit
        SelfieSegmenterOptions.Builder builder = new SelfieSegmenterOptions.Builder();
        // STREAM_MODE suits a run of consecutive video frames rather than unrelated still images.
        builder.setDetectorMode(SelfieSegmenterOptions.STREAM_MODE);
        builder.enableRawSizeMask();
        segmenter = Segmentation.getClient(builder.build());
    }

    /**
     * Each released processor is set to null, so a second destroy skips it, and dealCustomFrame
     * would rebuild it on demand.
     */
    public void destroy(){
        // 美颜
        if(gpuBeautyProcessor!=null){
            gpuBeautyProcessor.destroyFilter();
            gpuBeautyProcessor = null;
        }

        // 虚拟背景
        if(virtualBackgroundProcessor!=null){
            virtualBackgroundProcessor.destroyFilter();
            virtualBackgroundProcessor = null;
        }

        // 背景模糊
        if(backgroundBlurProcessor!=null){
            backgroundBlurProcessor.destroyFilter();
            backgroundBlurProcessor = null;
        }

        if(cameraProcessor != null){
            cameraProcessor.destroyFilter();
            cameraProcessor = null;
        }

        // 纹理
        if(surfaceTextureHelper!=null){
            // surfaceTextureHelper is final and set in the constructor, so this check fails only
            // if null was passed in.
            surfaceTextureHelper.stopListening();
        }

    }

    /**
     * Effects run in a fixed order: camera, segmentation, virtual background, blur, then beauty.
     * When a background feature is on, the calling thread blocks until segmentation of this frame
     * finishes.
     */
    public void dealCustomFrame(VideoFrame frame) {

        if(cameraProcessor!=null){
            cameraProcessor.preprocess(frame);
        }

        Task<SegmentationMask> task = null;

        // 都不需要，就不需要进入
        if(KTRtcConfig.getInstance().isEnableVirtualBackground()||KTRtcConfig.getInstance().isEnableBlurBackground()){

            // The frame's buffer must be a TextureBuffer; any other buffer type throws
            // ClassCastException here.
            final VideoFrame.TextureBuffer textureBuffer = (VideoFrame.TextureBuffer) frame.getBuffer();
            final int frameWidth = textureBuffer.getWidth();
            final int frameHeight = textureBuffer.getHeight();
            final VideoFrame.I420Buffer i420Buffer = textureBuffer.toI420();
            // For example, 640x480 needs 307200 luma bytes plus two quarter-size chroma planes of
            // 76800 each, which gives 460800 = 640*480*3/2.
            ByteBuffer yv12Buffer = ByteBuffer.allocateDirect(frameWidth * frameHeight * 3 / 2);

            // U、V 平面互换，得到 YV12
            YuvHelper.I420Copy(i420Buffer.getDataY(), i420Buffer.getStrideY(),
                    i420Buffer.getDataV(), i420Buffer.getStrideV(),
                    i420Buffer.getDataU(), i420Buffer.getStrideU(),
                    yv12Buffer, frameWidth, frameHeight);

            // The pixels now live in yv12Buffer, so the CPU copy from toI420 can be released
            // before segmentation starts.
            i420Buffer.release();

            InputImage inputImage = InputImage.fromByteBuffer(yv12Buffer,
                    frameWidth,
                    frameHeight,
                    frame.getRotation(),
                    InputImage.IMAGE_FORMAT_YV12);

            task = segmenter.process(inputImage);

            // The listener fires on success, failure or cancellation, so the latch always opens
            // once the task ends. This makes segmentation synchronous, and the mask belongs to
            // this exact frame.
            CountDownLatch countDownLatch = new CountDownLatch(1);
            task.addOnCompleteListener(new OnCompleteListener<SegmentationMask>() {
                @Override
                public void onComplete(Task<SegmentationMask> completedTask) {
                    countDownLatch.countDown();
                }
            })
            ;
            try {
                // If the wait is interrupted, the task may still be running; isSuccessful then
                // returns false and the mask is dropped below.
                countDownLatch.await();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // Without a mask, both background effects are skipped for this frame, while camera and
            // beauty processing still apply.
            if(!task.isSuccessful()){
                task = null;
            }

        }

        // 虚拟背景
        if(KTRtcConfig.getInstance().isEnableVirtualBackground()){
            // Rebuilt here when the feature is enabled after init or after it was switched off
            // earlier.
            if(virtualBackgroundProcessor==null){
                virtualBackgroundProcessor = new GPUVirtualBackgroundProcessor(surfaceTextureHelper);
                virtualBackgroundProcessor.initFilter(applicationContext);
            }
            // getResult is reached only when task is non-null, which here means it completed
            // successfully.
            if(virtualBackgroundProcessor!=null && task!=null){
                virtualBackgroundProcessor.preprocess(frame,task.getResult());
            }
        }else{
            // Switching the feature off frees its GPU resources at once; re-enabling recreates the
            // processor on the next frame.
            if(virtualBackgroundProcessor!=null){
                virtualBackgroundProcessor.destroyFilter();
                virtualBackgroundProcessor = null;
            }
        }

        // 背景模糊
        if(KTRtcConfig.getInstance().isEnableBlurBackground()){
            // Same lazy create and destroy pattern as the virtual background, fed the same mask.
            if(backgroundBlurProcessor==null){
                backgroundBlurProcessor = new GPUBackgroundBlurUpOrDownProcessorHelper(surfaceTextureHelper);
                backgroundBlurProcessor.initFilter(applicationContext);
            }
            if(backgroundBlurProcessor!=null && task!=null){
                backgroundBlurProcessor.preProcess(frame,task.getResult());
            }
        }else{
            if(backgroundBlurProcessor != null){
                backgroundBlurProcessor.destroyFilter();
                backgroundBlurProcessor = null;
            }
        }

        // 美颜
        if(KTRtcConfig.getInstance().getBeauty()){
            if(gpuBeautyProcessor==null){
                gpuBeautyProcessor = new GPUBeautyProcessor(surfaceTextureHelper);
                gpuBeautyProcessor.initFilter();
            }
            // Beauty needs no mask and runs after any background effect in this call.
            if(gpuBeautyProcessor != null){
                gpuBeautyProcessor.preprocess(frame);
            }
        }else{
            if(gpuBeautyProcessor != null){
                gpuBeautyProcessor.destroyFilter();
                gpuBeautyProcessor = null;
            }
        }

    }
}
