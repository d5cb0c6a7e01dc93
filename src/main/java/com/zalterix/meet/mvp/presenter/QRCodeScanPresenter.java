/*
 * Drives the scan screen: it asks for camera permission, decodes a QR code from each camera
 * preview frame, tracks frame brightness, and confirms a scanned login with the server. The camera
 * calls onPreviewFrame, which checks brightness, makes one decode attempt and reports either the
 * text or a restart to the view. login() runs on an IO thread and delivers its result on the main
 * thread, bound to the view's lifecycle.
 */
package com.zalterix.meet.mvp.presenter;

import android.Manifest;
import android.hardware.Camera;

import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.PermissionUtil;
import com.jess.arms.utils.RxLifecycleUtils;
import com.zalterix.meet.mvp.contract.QrLoginContract;
import com.zalterix.meet.mvp.model.entity.BaseResponse;
import com.zalterix.meet.mvp.model.request.QrCodeLoginBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * 扫一扫：相机权限，逐帧识别二维码（识别出的内容交给页面分发），确认扫码登录
 */
@ActivityScope
public class QRCodeScanPresenter extends BasePresenter<QrLoginContract.QrLoginModel, QrLoginContract.QrLoginView>
        implements Camera.PreviewCallback {
    /**
     * 画面平均亮度低于此值时提示打开闪光灯
     */
    private static final int AMBIENT_BRIGHTNESS_DARK = 60;

    @Inject
    RxErrorHandler errorHandler;

    private final QRCodeReader reader = new QRCodeReader();
    /**
     * Holds the last reported darkness. It starts false, so the view only hears about changes, the
     * first being when a frame turns dark.
     */
    private boolean dark;

    @Inject
    public QRCodeScanPresenter(QrLoginContract.QrLoginModel model, QrLoginContract.QrLoginView rootView) {
        super(model, rootView);
    }

    /**
     * Both failure callbacks, including never-ask-again, go to showQrPermissions, so the view
     * alone decides how to explain a denial.
     */
    public void requestCameraPermission() {
        PermissionUtil.requestPermission(new PermissionUtil.RequestPermission() {
            @Override
            public void onRequestPermissionSuccess() {
                mRootView.onCameraPermissionGranted();
            }

            @Override
            public void onRequestPermissionFailure(List<String> permissions) {
                mRootView.showQrPermissions(permissions);
            }

            @Override
            public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
                mRootView.showQrPermissions(permissions);
            }
        }, mRootView.getRxPermissions(), errorHandler, Manifest.permission.CAMERA);
    }

    /**
     * 预览帧（NV21）：识别出二维码时交给页面，否则继续取下一帧
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // A null view, buffer or camera ends the call before any work, so nothing is reported to a
        // missing view.
        if (mRootView == null || data == null || camera == null) {
            return;
        }
        Camera.Size size = camera.getParameters().getPreviewSize();
        checkBrightness(data, size.width, size.height);
        String text = null;
        try {
            // The crop is the whole frame (offset 0,0, full width and height) with no horizontal
            // flip. The source reads the luminance plane at the start of the NV21 buffer.
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
                    0, 0, size.width, size.height, false);
            text = reader.decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
        } catch (ReaderException e) {
            // 这一帧里没有二维码
        } finally {
            // Reset runs after success and failure alike, so each frame is decoded by a reader
            // with no leftover state.
            reader.reset();
        }
        if (text != null) {
            mRootView.showQrMessage(text);
        } else {
            mRootView.onScanStart();
        }
    }

    /**
     * Averages every tenth byte of the luminance plane and flags the frame as dark when the mean
     * is below 60. For a 640x480 frame, it reads indices 0, 10, up to 307190, which is 30720
     * samples. Bytes are masked with 0xff because Java bytes are signed, so a pixel of 200 would
     * otherwise count as -56.
     */
    private void checkBrightness(byte[] data, int width, int height) {
        long sum = 0;
        int count = 0;
        for (int i = 0; i < width * height && i < data.length; i += 10) {
            sum += data[i] & 0xff;
            count++;
        }
        // The count > 0 check avoids division by zero when the width, the height or the data
        // length is 0.
        boolean isDark = count > 0 && sum / count < AMBIENT_BRIGHTNESS_DARK;
        if (isDark != dark) {
            dark = isDark;
            mRootView.setScanEnabled(isDark);
        }
    }

    /**
     * 确认扫码登录：成功后关闭页面，失败时提示原因并继续扫码
     */
    public void login(QrCodeLoginBean loginBean) {
        // On the main thread, success sends null to showQrError and failure sends the server
        // message; errors on the stream go to the injected error handler.
        mModel.qrCodeLogin(loginBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<JsonObject>>(errorHandler) {
                    @Override
                    public void onNext(BaseResponse<JsonObject> response) {
                        mRootView.showQrError(response.isSuccess() ? null : response.getMessage());
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared after the base teardown so the presenter no longer holds the handler.
        this.errorHandler = null;
    }
}
