/*
 * Lazily creates one native audio-processing handle, returns its value to callers, and lets them
 * switch echo cancellation, gain control, noise suppression and howling suppression on that
 * handle. createNative must run before the enable methods, because they return false while the
 * handle is zero. release frees the native reference and resets the handle to zero, so a later
 * createNative builds a new one.
 */
package org.webrtc.audio;

import org.webrtc.AudioProcessingFactory;
import org.webrtc.JniCommon;

public class AudioProcessingFactoryImpl implements AudioProcessingFactory {

    private final Object createLock = new Object();
    private long apmPtr = 0;

    public AudioProcessingFactoryImpl() {
    }

    @Override
    public long createNative() {
        // The unlocked check lets repeat calls return the stored handle without locking. The check
        // inside the lock stops a thread that waited on the lock from creating a second handle
        // after another thread stored one.
        if (apmPtr == 0) {
            synchronized (createLock) {
                if (apmPtr == 0) {
                    apmPtr = nativeCreateAPM();
                }
            }
        }
        return apmPtr;
    }

    @Override
    public synchronized void release() {
        synchronized (createLock) {
            if (apmPtr != 0) {
                JniCommon.nativeReleaseRef(apmPtr);
                // With the handle back at zero, the enable methods return false and createNative
                // creates a fresh handle.
                apmPtr = 0;
            }
        }
    }

    /**
     * A true result means only that the native call was made with a live handle. False means no
     * handle exists yet or it was released.
     */
    public synchronized boolean enableAec(boolean enable) {
        if (apmPtr == 0) {
            return false;
        }
        nativeEnableAec(apmPtr, enable);
        return true;
    }

    public synchronized boolean enableAgc(boolean enable) {
        if (apmPtr == 0) {
            return false;
        }
        nativeEnableAgc(apmPtr, enable);
        return true;
    }

    public synchronized boolean enableNs(boolean enable, boolean experimental_ns) {
        if (apmPtr == 0) {
            return false;
        }
        nativeEnableNs(apmPtr, enable, experimental_ns);
        return true;
    }

    public synchronized boolean enableHowlingSuppression(boolean enable) {
        if (apmPtr == 0) {
            return false;
        }
        nativeEnableHowlingSuppression(apmPtr, enable);
        return true;
    }

    private static native long nativeCreateAPM();
    private static native void nativeEnableAec(long apm, boolean enable);
    private static native void nativeEnableAgc(long apm, boolean enable);
    private static native void nativeEnableNs(long apm, boolean enable, boolean experimental_ns);
    private static native void nativeEnableHowlingSuppression(long apm, boolean enable);
}
