/*
 * Screen-capture source that turns the stored screen-recording permission Intent into a
 * MediaProjection when capture starts, and stops it when capture stops. startCapture first records
 * the requested size and frame rate, then obtains the projection only if none is held, so a
 * repeated start just updates the format. stopCapture and dispose release the projection, and the
 * next start requests a fresh one from the same Intent. The getters return the last format set,
 * and the capturer always reports itself as a screencast.
 */
package com.zalterix.meetlib.capturer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;

import com.zalterix.base.LocalVideoCapturer;
import com.zalterix.meetlib.util.LogUtils;

import org.webrtc.ContextUtils;

/**
 * 屏幕共享采集：用录屏授权返回的 data 取 MediaProjection；是 screencast，它的流以 SCREEN_CAST 推出
 */
public class YxtScreenCapturer implements LocalVideoCapturer {
    /**
     * Kept for the capturer's whole life, because every new projection after a stop is built from
     * this same Intent.
     */
    private final Intent permissionData;
    private MediaProjection mediaProjection;
    private int width;
    private int height;
    private int fps;

    public YxtScreenCapturer(Intent permissionData, int width, int height, int fps) {
        this.permissionData = permissionData;
        this.width = width;
        this.height = height;
        this.fps = fps;
    }

    @Override
    public synchronized void startCapture(int width, int height, int frameRate) {
        changeCaptureFormat(width, height, frameRate);
        // Only acquires a projection when none is held, so calling startCapture twice does not
        // create two projections.
        if (mediaProjection == null) {
            Context context = ContextUtils.getApplicationContext();
            MediaProjectionManager manager = context == null ? null
                    : (MediaProjectionManager) context.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
            if (manager != null) {
                // Passes RESULT_OK with the stored Intent. If the context or the service is
                // unavailable the projection stays null, the log records false, and a later start
                // tries again.
                mediaProjection = manager.getMediaProjection(Activity.RESULT_OK, permissionData);
            }
            LogUtils.debugInfo("屏幕采集 MediaProjection：" + (mediaProjection != null));
        }
    }

    /**
     * 横竖屏切换或共享参数变化时改采集的宽高帧率
     */
    public synchronized void changeCaptureFormat(int width, int height, int frameRate) {
        this.width = width;
        this.height = height;
        this.fps = frameRate;
    }

    @Override
    public synchronized void stopCapture() {
        // The null check lets stopCapture and dispose run any number of times; clearing the field
        // lets startCapture acquire again.
        if (mediaProjection != null) {
            mediaProjection.stop();
            mediaProjection = null;
        }
    }

    @Override
    public void dispose() {
        stopCapture();
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public int getFps() {
        return fps;
    }

    @Override
    public boolean isScreencast() {
        return true;
    }
}
