// Stand-in for the maker's RTC SDK (com.zalterix.base), written for this project.
// A video source of a LocalStream (camera or screen). The app's capturers implement it (camera ones through n).
package com.zalterix.base;

public interface LocalVideoCapturer {

    void startCapture(int width, int height, int frameRate);

    void stopCapture();

    void dispose();

    default int getWidth() {
        return 0;
    }

    default int getHeight() {
        return 0;
    }

    default int getFps() {
        return 0;
    }

    /** true for a screen capturer: its stream is published as a screen cast */
    default boolean isScreencast() {
        return false;
    }
}
