// Stand-in for the maker's WebRTC fork (org.webrtc), written for this project.
// Lists the cameras of android.hardware.Camera; a camera's name is "Camera <index>".
package org.webrtc;

import android.hardware.Camera;

public class Camera1Enumerator implements CameraEnumerator {
    private final boolean captureToTexture;

    public Camera1Enumerator(boolean captureToTexture) {
        this.captureToTexture = captureToTexture;
    }

    @Override
    public String[] getDeviceNames() {
        String[] names = new String[Camera.getNumberOfCameras()];
        for (int i = 0; i < names.length; i++) {
            // Names here are only "Camera <index>"; upstream also appends the facing and
            // orientation, such as ", Facing front, Orientation 90".
            names[i] = "Camera " + i;
        }
        return names;
    }

    @Override
    public boolean isFrontFacing(String deviceName) {
        Camera.CameraInfo info = info(deviceName);
        return info != null && info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
    }

    @Override
    public boolean isBackFacing(String deviceName) {
        Camera.CameraInfo info = info(deviceName);
        return info != null && info.facing == Camera.CameraInfo.CAMERA_FACING_BACK;
    }

    private static Camera.CameraInfo info(String deviceName) {
        String[] parts = deviceName == null ? new String[0] : deviceName.split(" ");
        try {
            int index = Integer.parseInt(parts[parts.length - 1]);
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(index, info);
            return info;
        } catch (RuntimeException e) {
            return null;
        }
    }
}
