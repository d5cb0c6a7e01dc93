/*
 * Checks whether the device has a usable camera, using the legacy android.hardware.Camera API
 * together with WebRTC's Camera1Enumerator. All methods are static and share no state, so they can
 * be called in any order. Each probe either queries the PackageManager or device names, or briefly
 * opens a camera and releases it before returning. isCameraCanUse builds on openCamera, trying the
 * front-facing constant first and then the back-facing one.
 */
package com.zalterix.meetlib.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Build;
import android.text.TextUtils;

import java.util.List;

import org.webrtc.Camera1Enumerator;
import org.webrtc.CameraEnumerator;

/**
 * @Description 摄像头状态判断工具
 */
public class CameraUtil {

    /***
     * 查询手机所有摄像头可用分辨率
     */
    public static void getCameraScreen() {
        // The no-argument open targets the first back-facing camera and returns null when the
        // device has none, which the next check handles.
        Camera mCamera = Camera.open();
        if (mCamera != null) {
            Camera.Parameters params = mCamera.getParameters();
            List<Camera.Size> previewSizes = params
                    .getSupportedPictureSizes();
            int previewSize = previewSizes.size();
            List<Camera.Size> videoSizes = params.getSupportedPreviewSizes();
            int videoSize = videoSizes.size();
            // Only the supported preview sizes are logged, one line per size, for example
            // "SupportedPreviewSizes : 1280x720".
            for (int i = 0; i < videoSize; i++) {
                LogUtils.debugInfo(
                        "SupportedPreviewSizes : " + videoSizes.get(i).width + "x"
                                + videoSizes.get(i).height);
            }
            // Releasing here lets later open calls, including openCamera, acquire the camera
            // again.
            mCamera.release();
        }
    }

    public static boolean hasCamera(Context context) {
        if (context == null) {
            return false;
        }
        PackageManager pm = context.getPackageManager();
        if (pm == null) {
            return false;
        }
        // Any one positive check returns true at once, so the later checks run only when the
        // earlier ones fail.
        if (pm.hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            return true;
        }
        if (pm.hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT)) {
            return true;
        }
        // Below Gingerbread the device is assumed to have a camera without further checks.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
            // gingerbread does not have support for font facing on PackageManager
            return true;
        }
        // On Gingerbread and later, the answer comes from the count of cameras the platform
        // reports.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD
                && Camera.getNumberOfCameras() > 0) {
            // gingerbread has camera API's that allow us to check for front
            // camera
            // to be sure, we'll go in this block only on gingerbread devices
            return true;
        }
        return false;
    }

    /**
     * @return 获取摄像头获取name
     */
    public static String getCameraName() {
        try {
            String cameraDeviceName = null;
            CameraEnumerator cameraEnumerator = new Camera1Enumerator(true);
            String[] deviceNames = cameraEnumerator.getDeviceNames();

            // First, try to find a front or back facing camera
            for (String name : deviceNames) {
                // The first name that is either front or back facing wins, in enumeration order;
                // with names "0" (back) and "1" (front), "0" is returned.
                if (cameraEnumerator.isFrontFacing(name)) {
                    cameraDeviceName = name;
                    break;
                }
                if (cameraEnumerator.isBackFacing(name)) {
                    cameraDeviceName = name;
                    break;
                }
            }
            if (cameraDeviceName == null) {
                // When no name is front or back facing, the first listed name is used; an empty
                // list throws here and the method returns "".
                cameraDeviceName = cameraEnumerator.getDeviceNames()[0];
            }
            return cameraDeviceName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 判断摄像头是否可以用
     *
     * @return
     */
    public static boolean isCameraCanUse() {
        boolean canUse = true;
        // The back-facing constant is tried only when the front-facing one cannot be opened.
        canUse = openCamera(Camera.CameraInfo.CAMERA_FACING_FRONT);
        if (!canUse) {
            canUse = openCamera(Camera.CameraInfo.CAMERA_FACING_BACK);
        }
        return canUse;
    }

    public static boolean openCamera(int cameraId) {
        boolean canUse = false;
        Camera mCamera = null;
        try {
            // Any failure to open, such as a camera held elsewhere, is caught and leaves canUse
            // false.
            mCamera = Camera.open(cameraId);
            canUse = mCamera != null;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The camera is released right after a successful open, so this probe never keeps hold of
        // the device.
        if (mCamera != null) {
            mCamera.release();
        }

        return canUse;
    }

    /**
     * @return 判断是否存在摄像头name
     */
    public static boolean isHasCameraName() {
        String cameraDeviceName = null;
        CameraEnumerator cameraEnumerator = new Camera1Enumerator(true);
        String[] deviceNames = cameraEnumerator.getDeviceNames();

        // First, try to find front facing camera
        for (String name : deviceNames) {
            if (cameraEnumerator.isFrontFacing(name)) {
                cameraDeviceName = name;
                break;
            }
            cameraEnumerator.isBackFacing(name);
        }
        try {
            // Without a front-facing match, the result is true only if the enumerator lists at
            // least one device; it is false when none are listed or the lookup throws.
            if (TextUtils.isEmpty(cameraDeviceName)) {
                if (cameraEnumerator.getDeviceNames().length > 0) {
                    cameraDeviceName = cameraEnumerator.getDeviceNames()[0];
                } else {
                    return false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }
}
