/*
 * Base layout for a camera scanner: a full-size camera preview with a scan box overlay aligned to
 * its top and bottom. Frame recognition is gated by the mSpotAble flag, which startSpot sets
 * before asking the preview for a frame and stopSpot clears. Scan box toggles switch between
 * barcode and QR styles, flashlight calls go straight to the preview, and dispatchDraw briefly
 * marks located points in the scan box corner color. A static helper writes an NV21 preview frame
 * to disk as JPEG.
 */
package com.zalterix.meet.mvp.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ImageFormat;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zalterix.meet.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public abstract class QRCodeView extends RelativeLayout {
    protected CameraPreview mCameraPreview;
    protected ScanBoxView mScanBoxView;
    /**
     * While false, requestPreviewFrame asks the preview for nothing.
     */
    protected boolean mSpotAble = false; // 是否开始识别

    /**
     * Points drawn once by dispatchDraw and then cleared.
     */
    private PointF[] mLocationPoints;
    private Paint mPaint;

    protected ImageView imageView;

    public QRCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QRCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        mCameraPreview = new CameraPreview(context);
        mScanBoxView = new ScanBoxView(context);
        // The scan box reads its own XML attributes and keeps this view so it can report rect
        // changes back through onScanBoxRectChanged.
        mScanBoxView.init(this, attrs);
        // The id must be set before the scan box rules below refer to it, or the alignment would
        // target no view.
        mCameraPreview.setId(R.id.bgaqrcode_camera_preview);

        RelativeLayout.LayoutParams cameraPreviewParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        addView(mCameraPreview, cameraPreviewParams);

        // Built from the XML attrs so width, height and margins given on this view also size the
        // overlay, while the rules tie its top and bottom to the preview.
        RelativeLayout.LayoutParams scanBoxParams = new RelativeLayout.LayoutParams(context, attrs);
        scanBoxParams.addRule(RelativeLayout.ALIGN_TOP, mCameraPreview.getId());
        scanBoxParams.addRule(RelativeLayout.ALIGN_BOTTOM, mCameraPreview.getId());
        addView(mScanBoxView, scanBoxParams);

        mPaint = new Paint();
        // Runs after the scan box is initialised so its configured corner color is available.
        mPaint.setColor(getScanBoxView().getCornerColor());
        mPaint.setStyle(Paint.Style.FILL);
    }

    public void setPreviewCallback(Camera.PreviewCallback cb) {
        mCameraPreview.setPreviewCallback(cb);
    }

    /*
     * Asks the preview for a frame while spotting is on.
     * */
    private void requestPreviewFrame() {
        if (mSpotAble) {
            try {
                // Any failure from the preview is printed and swallowed, so scanning simply gets
                // no frame this round.
                mCameraPreview.requestPreviewFrame();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public CameraPreview getCameraPreview() {
        return mCameraPreview;
    }

    public ScanBoxView getScanBoxView() {
        return mScanBoxView;
    }

    /**
     * 显示扫描框
     */
    public void showScanRect() {
        if (mScanBoxView != null) {
            mScanBoxView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 隐藏扫描框
     */
    public void hiddenScanRect() {
        if (mScanBoxView != null) {
            mScanBoxView.setVisibility(View.GONE);
        }
    }

    public void startSpot() {
        mSpotAble = true;
        requestPreviewFrame();
    }


    public void stopSpot() {
        // Only clears the flag; the preview and scan box stay as they are.
        mSpotAble = false;
    }


    public void stopSpotAndHiddenRect() {
        stopSpot();
        hiddenScanRect();
    }

    public void startSpotAndShowRect() {
        startSpot();
        showScanRect();
    }

    public void openFlashlight() {
        mCameraPreview.openFlashlight();
    }

    public void closeFlashlight() {
        mCameraPreview.closeFlashlight();
    }

    /**
     * 切换成扫描条码样式
     */
    public void changeToScanBarcodeStyle() {
        // Checking first avoids resetting the scan box when it already shows the requested style.
        if (!mScanBoxView.getIsBarcode()) {
            mScanBoxView.setIsBarcode(true);
        }
    }

    /**
     * 切换成扫描二维码样式
     */
    public void changeToScanQRCodeStyle() {
        if (mScanBoxView.getIsBarcode()) {
            mScanBoxView.setIsBarcode(false);
        }
    }

    /**
     * 是否是扫描条码样式
     */
    public boolean getIsScanBarcodeStyle() {
        return mScanBoxView.getIsBarcode();
    }

    /**
     * 将data数据保存为图片格式
     *
     * @param path : sd card path to save the picture
     * @param data : data that comes from onPreviewFrame
     * @param w    : pixel of width
     * @param h    : pixel of height
     */
    public static void saveMyBitmap(String path, byte[] data, int w, int h) {
        // A failed createNewFile is ignored; only a stream that cannot be opened ends the method
        // early.
        File f = new File(path);
        try {
            f.createNewFile();
        } catch (IOException e) {
        }
        FileOutputStream fOut = null;
        try {
            fOut = new FileOutputStream(f);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        if (fOut == null) {
            return;
        }
        // The bytes are read as NV21 of w by h pixels and the whole frame is compressed to JPEG at
        // quality 50.
        YuvImage newImage = new YuvImage(data, ImageFormat.NV21, w, h, null);
        Rect rect = new Rect(0, 0, w, h);
        try {
            newImage.compressToJpeg(rect, 50, fOut);
        } catch (Exception e) {
        }
        try {
            fOut.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            fOut.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    void onScanBoxRectChanged(Rect rect) {
        mCameraPreview.onScanBoxRectChanged(rect);
    }

    public void onDestroy() {
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Points are drawn over the children as 10-pixel circles, then cleared, and a redraw 2000
        // ms later paints the frame without them.
        if (isShowLocationPoint() && mLocationPoints != null) {
            for (PointF pointF : mLocationPoints) {
                canvas.drawCircle(pointF.x, pointF.y, 10, mPaint);
            }
            mLocationPoints = null;
            postInvalidateDelayed(2000);
        }
    }

    protected boolean isShowLocationPoint() {
        return mScanBoxView != null && mScanBoxView.isShowLocationPoint();
    }

    protected boolean isAutoZoom() {
        return mScanBoxView != null && mScanBoxView.isAutoZoom();
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }


}
