/*
 * Camera capturer variant that lists cameras through the camera2 CameraManager instead of the
 * camera1 enumerator. create wraps the camera service in a small enumerator and picks a camera
 * with the shared findCamera rule. It builds the capturer only when a camera was found, and
 * capture state and switching are inherited unchanged. The enumerator reports no devices when the
 * service is missing or camera access fails, so create then returns null instead of throwing.
 */
package com.zalterix.meetlib.capturer;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;

import org.webrtc.CameraEnumerator;
import org.webrtc.CameraVideoCapturer;

/**
 * 摄像头采集（camera2）：摄像头从 CameraManager 列出，名称为 cameraId，其他同 YxtVideoCapturer
 */
public class YxtVideoCamera2Capturer extends YxtVideoCapturer {

    private YxtVideoCamera2Capturer(CameraEnumerator enumerator, String cameraName, int width, int height, int fps,
                                    CameraVideoCapturer.CameraEventsHandler eventsHandler) {
        super(enumerator, cameraName, width, height, fps, eventsHandler);
    }

    public static com.zalterix.base.n create(Context context, int width, int height, int fps, boolean useTextures, boolean isFront,
                                             CameraVideoCapturer.CameraEventsHandler eventsHandler) {
        CameraEnumerator enumerator = new Camera2Enumerator((CameraManager) context.getSystemService(Context.CAMERA_SERVICE));
        String name = findCamera(enumerator, isFront);
        // A null result means the device lists no camera at all, and callers then have no video
        // capturer.
        return name == null ? null : new YxtVideoCamera2Capturer(enumerator, name, width, height, fps, eventsHandler);
    }

    private static class Camera2Enumerator implements CameraEnumerator {
        private final CameraManager cameraManager;

        Camera2Enumerator(CameraManager cameraManager) {
            this.cameraManager = cameraManager;
        }

        @Override
        public String[] getDeviceNames() {
            try {
                // A missing service or a CameraAccessException gives an empty list, so findCamera
                // finds nothing and create returns null.
                return cameraManager == null ? new String[0] : cameraManager.getCameraIdList();
            } catch (CameraAccessException e) {
                return new String[0];
            }
        }

        @Override
        public boolean isFrontFacing(String deviceName) {
            return facing(deviceName) == CameraCharacteristics.LENS_FACING_FRONT;
        }

        @Override
        public boolean isBackFacing(String deviceName) {
            return facing(deviceName) == CameraCharacteristics.LENS_FACING_BACK;
        }

        private int facing(String deviceName) {
            try {
                Integer facing = cameraManager.getCameraCharacteristics(deviceName).get(CameraCharacteristics.LENS_FACING);
                // A missing LENS_FACING value or an unknown id gives -1, which matches neither
                // front nor back. Such a camera can only be chosen as findCamera's fallback.
                return facing == null ? -1 : facing;
            } catch (CameraAccessException | IllegalArgumentException e) {
                return -1;
            }
        }
    }
}
