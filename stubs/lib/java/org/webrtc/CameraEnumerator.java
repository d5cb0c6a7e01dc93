// Stand-in for the maker's WebRTC fork (org.webrtc), written for this project.
// Lists the device's cameras.
package org.webrtc;

public interface CameraEnumerator {

    String[] getDeviceNames();

    boolean isFrontFacing(String deviceName);

    boolean isBackFacing(String deviceName);
}
