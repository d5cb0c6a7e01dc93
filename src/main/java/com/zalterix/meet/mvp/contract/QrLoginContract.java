/*
 * Defines the QR login contract: the view exposes camera, scan, flash, orientation and permission
 * state plus scan rectangles and error or message display, and the model sends a QrCodeLoginBean
 * and returns an Observable of a BaseResponse. Both extend IView and IModel directly.
 */
package com.zalterix.meet.mvp.contract;

import android.app.Activity;
import android.graphics.Rect;

import com.google.gson.JsonObject;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zalterix.meet.mvp.model.entity.BaseResponse;
import com.zalterix.meet.mvp.model.request.QrCodeLoginBean;

import io.reactivex.Observable;

import java.util.List;

/**
 * <pre>
 *     desc   : 扫码登录
 * </pre>
 */
public interface QrLoginContract {
    /**
     * Because it extends IView rather than MeetView, only the framework's base view methods come
     * with it.
     */
    interface QrLoginView extends IView {
        Activity getActivity();
        void showQrError(String message);
        void showQrMessage(String message);
        void setScanEnabled(boolean isEnable);
        void showQrPermissions(List<String>permissions);
        void onCameraPermissionGranted();
        void onScanStart();

        /**
         * These state queries let a caller check camera and scan state before starting or toggling
         * anything.
         */
        boolean isCameraReady();
        boolean isScanning();
        int getScreenOrientation();

        boolean isFlashOn();
        void toggleFlash();

        RxPermissions getRxPermissions();
        Rect getScanRect();
        /**
         * Returns a rectangle chosen by an int index, next to the single scan rectangle above.
         */
        Rect getRectByIndex(int index);
    }
    interface QrLoginModel extends IModel {
        /**
         * Returns a raw Gson JsonObject rather than a typed bean, so callers read the result by
         * field name.
         */
        Observable<BaseResponse<JsonObject>> qrCodeLogin(QrCodeLoginBean requestBean);
    }
}
