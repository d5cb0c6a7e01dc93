/*
 * Receives WebRTC video frames as a sink, keeps only the newest one, and later, on the handler's
 * thread, converts it to I420, passes it to i420Uploader and hands the resulting plane buffers
 * with width, height and sinkId to frameCallBack. onFrame and processPendingFrame share
 * pendingFrame and i420Buffer under frameLock, while lock guards the read of handler. A frame is
 * retained when it is stored and released once it is processed or replaced.
 */
package com.zalterix.meetlib.widget;

import android.os.Handler;

import androidx.annotation.Nullable;

import com.zalterix.meetlib.callback.VideoBufferCallBack;
import com.zalterix.meetlib.util.I420Util;
import com.zalterix.meetlib.util.LogUtils;

import java.nio.ByteBuffer;

import org.webrtc.VideoFrame;
import org.webrtc.VideoSink;

/**
 * 获取I420的帧
 */
public class VideoFrameForwarder implements VideoSink {

    private final Object lock;
    private String sinkId;
    private I420Util i420Uploader;
    @Nullable
    private Handler handler;
    private final Object frameLock = new Object();
    private VideoFrame.I420Buffer i420Buffer;
    private VideoFrame pendingFrame;
    private VideoBufferCallBack frameCallBack;

    public VideoFrameForwarder() {
        this.lock = new Object();
    }

    @Override
    public void onFrame(VideoFrame videoFrame) {
        Handler handler;
        try {
            // Handler is read under lock; when it is null the frame is dropped before any retain,
            // so nothing needs releasing.
            synchronized (this.lock) {
                handler = this.handler;

                if (handler == null) {
                    LogUtils.debugInfo("Dropping frame - Not initialized or already released.");
                    return;
                }

                if (frameCallBack != null) {
                    synchronized (this.frameLock) {
                        // Only the newest frame is kept: an unprocessed earlier frame is released
                        // here, the already posted task processes this newer one, and surplus
                        // tasks find pendingFrame null and return.
                        if (pendingFrame != null) {
                            pendingFrame.release();
                        }
                        pendingFrame = videoFrame;
                        // retain keeps the frame alive after onFrame returns; processPendingFrame
                        // owns the matching release.
                        pendingFrame.retain();
                        handler.post(() -> this.processPendingFrame());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void processPendingFrame() {
        VideoFrame videoFrameSave;
        synchronized (this.frameLock) {
            if (pendingFrame == null) {
                return;
            }
            // The I420 buffer from the previous frame is held until the next frame is processed
            // and is released here before a new conversion.
            if (i420Buffer != null) {
                i420Buffer.release();
                i420Buffer = null;
            }
            videoFrameSave = pendingFrame;
            pendingFrame = null;

            try {
                if (frameCallBack != null && i420Uploader != null) {
                    //将video frame转换为I420
                    i420Buffer = videoFrameSave.getBuffer().toI420();
                    int width = i420Buffer.getWidth();
                    int height = i420Buffer.getHeight();
                    ByteBuffer[] byteBuffers = i420Uploader.uploadFromBuffer(i420Buffer);
                    frameCallBack.onFrame(sinkId, width, height, byteBuffers);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Matches the retain in onFrame and runs outside frameLock, even when the conversion
        // threw.
        videoFrameSave.release();
    }

}
