/*
 * Camera capturer that selects a camera by facing and tracks capture state, reporting changes to
 * an optional CameraEventsHandler. startCapture stores the format and fires onCameraOpening only
 * on the first start. stopCapture fires onCameraClosed only while capturing, and dispose is the
 * same as a stop. switchCamera looks for a camera of the other facing and, while capturing,
 * announces the new one. All state-changing methods are synchronized on the instance.
 */
package com.zalterix.meetlib.capturer;

import com.zalterix.meetlib.util.LogUtils;

import org.webrtc.Camera1Enumerator;
import org.webrtc.CameraEnumerator;
import org.webrtc.CameraVideoCapturer;

/**
 * 摄像头采集（camera1）：按前后置选摄像头，记下采集的宽高帧率，
 * 把摄像头的打开、关闭告诉 CameraEventsHandler。没有摄像头时 create 返回 null（只推音频）
 */
public class YxtVideoCapturer implements com.zalterix.base.n {
    private final CameraEnumerator enumerator;
    private final CameraVideoCapturer.CameraEventsHandler eventsHandler;
    private String cameraName;
    private int width;
    private int height;
    private int fps;
    /**
     * True between a start and the next stop, so repeated starts or stops each send just one
     * event.
     */
    private boolean capturing;

    protected YxtVideoCapturer(CameraEnumerator enumerator, String cameraName, int width, int height, int fps,
                               CameraVideoCapturer.CameraEventsHandler eventsHandler) {
        this.enumerator = enumerator;
        this.cameraName = cameraName;
        this.width = width;
        this.height = height;
        this.fps = fps;
        this.eventsHandler = eventsHandler;
    }

    public static com.zalterix.base.n create(int width, int height, int fps, boolean useTextures, boolean isFront,
                                             CameraVideoCapturer.CameraEventsHandler eventsHandler) {
        CameraEnumerator enumerator = new Camera1Enumerator(useTextures);
        String name = findCamera(enumerator, isFront);
        return name == null ? null : new YxtVideoCapturer(enumerator, name, width, height, fps, eventsHandler);
    }

    /**
     * 要的朝向的摄像头，没有时用另一个朝向的，一个都没有为 null
     */
    static String findCamera(CameraEnumerator enumerator, boolean isFront) {
        String other = null;
        // Returns the first match in listing order, and otherwise the first device listed. For
        // example, devices [back0, back1] with isFront true give back0.
        for (String name : enumerator.getDeviceNames()) {
            if (isFront ? enumerator.isFrontFacing(name) : enumerator.isBackFacing(name)) {
                return name;
            }
            if (other == null) {
                other = name;
            }
        }
        return other;
    }

    public String getCameraName() {
        return cameraName;
    }

    @Override
    public synchronized void startCapture(int width, int height, int frameRate) {
        // The format is updated on every call, even when capture is already running.
        this.width = width;
        this.height = height;
        this.fps = frameRate;
        if (!capturing) {
            capturing = true;
            if (eventsHandler != null) {
                eventsHandler.onCameraOpening(cameraName);
            }
        }
    }

    @Override
    public synchronized void stopCapture() {
        if (capturing) {
            capturing = false;
            if (eventsHandler != null) {
                eventsHandler.onCameraClosed();
            }
        }
    }

    @Override
    public void dispose() {
        stopCapture();
    }

    /**
     * 切到另一个朝向的摄像头；只有一个摄像头时不变
     */
    @Override
    public synchronized void switchCamera() {
        // The wanted facing is the opposite of whether the current camera is front-facing, so a
        // back or unknown-facing camera looks for a front one.
        String next = findCamera(enumerator, !enumerator.isFrontFacing(cameraName));
        // With no camera of the wanted facing, findCamera returns the first listed device; if that
        // is the current camera, nothing changes.
        if (next == null || next.equals(cameraName)) {
            LogUtils.debugInfo("没有可切换的摄像头");
            return;
        }
        cameraName = next;
        // Only the new camera is announced; no onCameraClosed is sent for the previous one.
        if (capturing && eventsHandler != null) {
            eventsHandler.onCameraOpening(cameraName);
        }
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
}
