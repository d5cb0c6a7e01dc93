/*
 * Drives the back camera for a scanning preview through the legacy Camera API. startPreview opens
 * the camera once, binds it to a SurfaceHolder and sets orientation, focus and preview size from
 * the surface's frame. requestPreviewFrame then delivers at most one frame to previewCallback per
 * call, so the consumer asks again after handling each frame. Zoom, tap focus and torch change
 * parameters on the open camera and do nothing before it is open. Every public method that touches
 * camera is synchronized on this instance, and release() closes the camera so a later startPreview
 * opens it anew.
 */
package com.zalterix.meet.util.camera;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import com.zalterix.meetlib.util.LogUtils;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

/**
 * 扫码用的后置摄像头（Camera 1）：预览、逐帧取图（setOneShotPreviewCallback）、缩放、点击对焦和闪光灯
 */
@SuppressWarnings("deprecation")
public class CameraManager {

    private final Context context;
    private Camera camera;
    private Camera.PreviewCallback previewCallback;
    /**
     * Pixel frame of the preview surface, set in startPreview; size choice and tap-focus mapping
     * read it, and both skip their work while it is empty.
     */
    private Rect surfaceFrame = new Rect();
    private boolean previewing;
    /**
     * Degrees of preview rotation from configureParameters; toCameraArea uses it to turn view
     * coordinates into sensor coordinates.
     */
    private int displayOrientation;

    public CameraManager(Context context) {
        this.context = context;
    }

    public void setPreviewCallback(Camera.PreviewCallback previewCallback) {
        this.previewCallback = previewCallback;
    }

    /**
     * 打开后置摄像头并在 holder 上预览
     */
    public synchronized void startPreview(SurfaceHolder holder) throws IOException {
        // An already open camera is kept, so repeated calls only rebind the surface; Camera.open()
        // returns null when there is no back camera.
        if (camera == null) {
            camera = Camera.open();
            if (camera == null) {
                throw new IOException("no back camera");
            }
        }
        // The frame must be stored before configureParameters, because its preview-size choice
        // reads it.
        surfaceFrame = holder.getSurfaceFrame();
        camera.setPreviewDisplay(holder);
        configureParameters();
        camera.startPreview();
        previewing = true;
    }

    public synchronized void stopPreview() {
        if (camera != null && previewing) {
            // Clears a pending one-shot request so no frame arrives after the preview stops.
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            previewing = false;
        }
    }

    /**
     * 预览方向跟随屏幕，连续对焦，预览尺寸取最接近屏幕比例的一档
     */
    public synchronized void configureParameters() {
        if (camera == null) {
            return;
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(Camera.CameraInfo.CAMERA_FACING_BACK, info);
        // Back-camera formula: sensor orientation minus screen rotation, kept in 0..359; sensor 90
        // with the screen at ROTATION_90 gives (90 - 90 + 360) % 360 = 0, and upright gives 90.
        displayOrientation = (info.orientation - displayRotation() + 360) % 360;
        camera.setDisplayOrientation(displayOrientation);
        Camera.Parameters parameters = camera.getParameters();
        List<String> focusModes = parameters.getSupportedFocusModes();
        // Continuous picture focus is used only when the device lists it; otherwise the current
        // focus mode stays.
        if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }
        Camera.Size size = bestPreviewSize(parameters.getSupportedPreviewSizes());
        if (size != null) {
            parameters.setPreviewSize(size.width, size.height);
        }
        camera.setParameters(parameters);
    }

    private int displayRotation() {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int rotation = windowManager == null ? Surface.ROTATION_0 : windowManager.getDefaultDisplay().getRotation();
        // Surface.ROTATION_0 to ROTATION_270 are 0 to 3, so multiplying by 90 yields degrees.
        return rotation * 90;
    }

    private Camera.Size bestPreviewSize(List<Camera.Size> sizes) {
        if (sizes == null || sizes.isEmpty() || surfaceFrame.isEmpty()) {
            return null;
        }
        // Long side over short side, so the ratio compares with camera sizes however the surface
        // is held: a 1080×2340 surface gives 2.1667, a 2340×1080 size then scores 0 and a
        // 1920×1080 size about 0.389.
        float ratio = (float) Math.max(surfaceFrame.width(), surfaceFrame.height()) / Math.min(surfaceFrame.width(), surfaceFrame.height());
        Camera.Size best = null;
        float bestDiff = Float.MAX_VALUE;
        for (Camera.Size size : sizes) {
            float diff = Math.abs((float) size.width / size.height - ratio);
            // The first size always beats Float.MAX_VALUE; on an exact tie the wider size replaces
            // the current best.
            if (diff < bestDiff || diff == bestDiff && best != null && size.width > best.width) {
                best = size;
                bestDiff = diff;
            }
        }
        return best;
    }

    /**
     * 取下一帧预览画面交给 previewCallback（解码完再取下一帧）
     */
    public synchronized void requestPreviewFrame() {
        if (camera != null && previewing) {
            // One-shot: the callback gets a single frame and is then cleared, so each further
            // frame needs another call.
            camera.setOneShotPreviewCallback(previewCallback);
        }
    }

    /**
     * @param zoomIn 放大或缩小
     * @param step   变化的档数
     */
    public synchronized void changeZoom(boolean zoomIn, int step) {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        if (!parameters.isZoomSupported()) {
            LogUtils.debugInfo("不支持缩放");
            return;
        }
        // The new level is clamped to 0..getMaxZoom(); zoom 28 with max 30 and step 5 inward gives
        // 33, stored as 30.
        int zoom = parameters.getZoom() + (zoomIn ? step : -step);
        parameters.setZoom(Math.max(0, Math.min(zoom, parameters.getMaxZoom())));
        camera.setParameters(parameters);
    }

    /**
     * 以预览画面上 (x, y) 为中心、width × height 大小的区域对焦测光
     */
    public synchronized void startTouchFocus(float x, float y, int width, int height) {
        if (camera == null || surfaceFrame.isEmpty()) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        Rect area = toCameraArea(x, y, width, height);
        // The focus area and AUTO mode are set only when focus areas are supported, and metering
        // only when metering areas are; 1000 is the highest weight Camera.Area accepts.
        if (parameters.getMaxNumFocusAreas() > 0) {
            parameters.setFocusAreas(Collections.singletonList(new Camera.Area(area, 1000)));
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        }
        if (parameters.getMaxNumMeteringAreas() > 0) {
            parameters.setMeteringAreas(Collections.singletonList(new Camera.Area(area, 1000)));
        }
        try {
            // Any running focus is cancelled before the new areas apply; a RuntimeException from
            // the camera is logged and the tap ignored.
            camera.cancelAutoFocus();
            camera.setParameters(parameters);
            camera.autoFocus(null);
        } catch (RuntimeException e) {
            LogUtils.debugInfo("对焦失败：" + e.getMessage());
        }
    }

    /**
     * 预览画面坐标换算成摄像头的 -1000..1000 坐标
     */
    private Rect toCameraArea(float x, float y, int width, int height) {
        // Maps a surface pixel to -1000..1000 per axis, then rotates by displayOrientation into
        // sensor axes. Example: surface 1080×1920, orientation 90, tap at (0, 0) with a 200×200
        // area: viewX = viewY = -1000, so the centre is (-1000, 1000); half sizes 185 and 104 swap
        // to 104 and 185; left = max(-1000, min(-1104, 792)) = -1000 and top = max(-1000, min(815,
        // 630)) = 630, giving Rect(-1000, 630, -792, 1000).
        int viewX = (int) (x / surfaceFrame.width() * 2000 - 1000);
        int viewY = (int) (y / surfaceFrame.height() * 2000 - 1000);
        // Half extents in camera units: width·1000 / frame width is half of width·2000 / frame
        // width, capped at 1000 so the area never exceeds the full range.
        int viewHalfWidth = Math.min(width * 1000 / surfaceFrame.width(), 1000);
        int viewHalfHeight = Math.min(height * 1000 / surfaceFrame.height(), 1000);
        boolean swap = displayOrientation == 90 || displayOrientation == 270;
        int centerX = displayOrientation == 90 ? viewY : displayOrientation == 180 ? -viewX : displayOrientation == 270 ? -viewY : viewX;
        int centerY = displayOrientation == 90 ? -viewX : displayOrientation == 180 ? -viewY : displayOrientation == 270 ? viewX : viewY;
        int halfWidth = swap ? viewHalfHeight : viewHalfWidth;
        int halfHeight = swap ? viewHalfWidth : viewHalfHeight;
        // Clamping the near edge to -1000 and to 1000 - 2·half moves an area that would spill past
        // a border back inside, keeping its size.
        int left = Math.max(-1000, Math.min(centerX - halfWidth, 1000 - 2 * halfWidth));
        int top = Math.max(-1000, Math.min(centerY - halfHeight, 1000 - 2 * halfHeight));
        return new Rect(left, top, left + 2 * halfWidth, top + 2 * halfHeight);
    }

    public synchronized void setFlashlight(boolean on) {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        // Torch keeps the LED lit during preview; the off mode turns it off.
        parameters.setFlashMode(on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
        camera.setParameters(parameters);
    }

    public synchronized void release() {
        if (camera != null) {
            camera.release();
            // Nulling camera lets a later startPreview open it again, and resetting previewing
            // makes stopPreview and requestPreviewFrame no-ops until then.
            camera = null;
            previewing = false;
        }
    }
}
