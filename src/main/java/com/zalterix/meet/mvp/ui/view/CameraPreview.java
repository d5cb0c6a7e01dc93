/*
 * A SurfaceView that opens the camera through CameraManager on a background HandlerThread once its
 * surface exists, restarts and reconfigures the preview on each surface change, and stops and
 * releases the camera when the surface is destroyed. Touches go first to a GestureDetector, whose
 * single tap starts a touch focus at the tap point, and then to a ScaleGestureDetector, whose
 * pinch steps the zoom. The cameraManager field is created on the handler thread and set to null
 * on the UI thread in surfaceDestroyed. A preview callback set before the camera exists is kept
 * and handed over when CameraManager is built.
 */
package com.zalterix.meet.mvp.ui.view;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.zalterix.meet.mvp.ui.util.PreviewDebugUtil;
import com.zalterix.meet.util.camera.CameraManager;
import com.zalterix.meetlib.util.LogUtils;

public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {

    private boolean mPreviewing = false;
    public ScaleGestureDetector mScaleGestureDetector = null;
    /**
     * Written by the surface callbacks and read through isSurfaceCreated, so volatile makes each
     * write visible to readers on other threads.
     */
    private volatile boolean mSurfaceCreated = false;// 标记SurfaceView是否已创建

    // 点击对焦相关
    private boolean mIsTouchFocusing = false;

    private float mOldDist = 1f;
    private float newDist;
    private Camera.PreviewCallback previewCallback;
    private CameraManager cameraManager;

    private float lastMoveDist = 0f;
    private boolean isZoom = false;
    private boolean isRight = false;


    public CameraPreview(Context context) {
        super(context);

        getHolder().addCallback(this);

        /**
         * 添加缩放手势
         */
        mScaleGestureDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.OnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Returning true marks the event handled, so the next getScaleFactor is measured
                // from this event rather than from the start of the pinch.
                onScaleAction(detector);

                return true;
            }

            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                // Returning false here would make the detector ignore the rest of this pinch.
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
            }
        });



        //创建手势识别器,主要是用于识别聚焦点击事件
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                Log.e("+++++", "on function onSingleTapUp");
                if (null != cameraManager) {
                    //触屏位置坐标
                    float x = e.getX();
                    float y = e.getY();
                    // The tap point is passed in view pixels as it is, with width and height in
                    // the same order as the call in onScanBoxRectChanged.
                    cameraManager.startTouchFocus(x, y, 2000, 2000);//设置焦点范围大小
                }
                // The default listener returns false here, so onTouchEvent still hands the tap on
                // to the scale detector.
                return super.onSingleTapUp(e);
            }
        });


    }

    private GestureDetector gestureDetector;


    /**
     * Ignores changes within 0.005 of 1.0 to filter jitter. For example, 1.02 gives 0.02 and zooms
     * in by 2, 0.998 gives 0.002 and does nothing, and exactly 1.0 takes the else branch with 0
     * and does nothing.
     */
    public void onScaleAction(ScaleGestureDetector detector) {
        if (null == cameraManager) {
            return;
        }
        float scaleFactor = detector.getScaleFactor();
        Log.e("++++++", "scaleFactor is " + scaleFactor);
        if (scaleFactor > 1.0f) {
            float factor = scaleFactor - 1.0f;
            if (factor > 0.005f)
                cameraManager.changeZoom(true, 2);
        } else {
            float factor = 1.0f - scaleFactor;
            if (factor > 0.005f)
                cameraManager.changeZoom(false, 2);
        }

    }

    public boolean isSurfaceCreated() {
        return mSurfaceCreated;
    }

    Handler subHandler;
    /**
     * A Thread can be started only once, so surfaceCreated starts it only while its state is NEW,
     * and a later surfaceCreated reuses the running looper.
     */
    HandlerThread mHandlerThread = new HandlerThread("my_handlerthread");

    @Override
    public void surfaceCreated(final SurfaceHolder holder) {
        Log.e("TTTTT", "surfaceCreated");
        mSurfaceCreated = true;
        holder.setKeepScreenOn(true);
        if (mHandlerThread.getState() == Thread.State.NEW) {
            mHandlerThread.start();
        }
        // getLooper blocks until the thread has prepared its looper, so the handler is never built
        // on a null looper.
        subHandler = new Handler(mHandlerThread.getLooper());

        subHandler.post(new Runnable() {
            @Override
            public void run() {
                LogUtils.debugInfo("在子线程开启camera："+(Looper.myLooper() == Looper.getMainLooper()));
                try {
                    // The camera is built on the worker thread, keeping the open off the UI
                    // thread. The stored callback is attached before startPreview so the first
                    // frames reach it.
                    if(null==cameraManager){
                        cameraManager = new CameraManager(getContext());
                    }
                    if(null!=cameraManager){
                        cameraManager.setPreviewCallback(previewCallback);
                    }
                    cameraManager.startPreview(getHolder());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });




    }


    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        Log.e("TTTTT", "surfaceChanged");
        if (holder.getSurface() == null) {
            // preview surface does not exist
            return;
        }
        // subHandler is assigned in surfaceCreated, which comes before surfaceChanged. Because the
        // handler queue runs in order, this task runs after the startPreview task has set
        // cameraManager.
        subHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if(null!=cameraManager){
                        //设置camera
                        cameraManager.stopPreview();
                        cameraManager.configureParameters();

                        //可以实现预览
                        cameraManager.requestPreviewFrame();
                        // Applies the same changeZoom call a pinch makes, with 10 instead of 2,
                        // each time the surface changes.
                        cameraManager.changeZoom( true, 10 );

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


    }


    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Runs directly on the UI thread rather than being posted, because the surface is gone
        // once this returns. Setting the field to null makes the next surfaceCreated build a new
        // CameraManager.
        mSurfaceCreated = false;
        holder.setKeepScreenOn(false);
        if (null != cameraManager) {
            cameraManager.stopPreview();
            // Surface will be destroyed when we return, so stop the preview.
            cameraManager.release();
            cameraManager = null;
        }
    }

    /**
     * 开启闪光灯
     */
    void openFlashlight() {
        // Checks only that the device has a flash feature, and does not check cameraManager.
        if (flashLightAvailable()) {
            cameraManager.setFlashlight(true);
        }
    }

    /**
     * 关闭闪光灯
     */
    void closeFlashlight() {
        if (flashLightAvailable()) {
            cameraManager.setFlashlight(false);
        }
    }

    private boolean flashLightAvailable() {
        return getContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
    }

    /**
     * 扫码框发生变化时触发对焦测光
     */
    void onScanBoxRectChanged(Rect rect) {
        // Rejects a rect touching or beyond the left or top edge.
        if (rect == null || rect.left <= 0 || rect.top <= 0) {
            return;
        }

        int x = rect.centerX();
        int y = rect.centerY();
        // Half sizes let the rect be rebuilt around its centre. For example, (100,200,300,600)
        // gives centre (200,400) and halves 100 and 200. In landscape these swap to centre
        // (400,200) and halves 200 and 100, so testRect is (200,100,600,300), 400 wide and 200
        // high.
        int width = rect.width() / 2;
        int heigth = rect.height() / 2;

        PreviewDebugUtil.logRect("转换前", rect);
        // 按屏幕方向交换坐标和宽高
        if (PreviewDebugUtil.isLandscape(getContext())) {
            int tempY = y;
            y = x;
            x = tempY;

            int tempHeigth = heigth;
            heigth = width;
            width = tempHeigth;
        }
        Rect testRect = new Rect(x - width, y - heigth, x + width, y + heigth);
        PreviewDebugUtil.logRect("转换后", testRect);
        PreviewDebugUtil.log("扫码框发生变化触发对焦测光");
        if (null != cameraManager) {
            cameraManager.startTouchFocus(testRect.centerX(), testRect.centerY(), testRect.width(), testRect.height());
        }



    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {



        // A gesture consumed by the tap detector skips the scale detector. Returning true in every
        // case keeps this view receiving the rest of the touch stream.
        if (gestureDetector.onTouchEvent(event)) {
            return true;
        }

        mScaleGestureDetector.onTouchEvent(event);
        return true;
    }


    /**
     * 缩放。
     *
     * @param isZoomIn 是否放大
     */
    private static void handleZoom(boolean isZoomIn, Camera camera) {
        Camera.Parameters params = camera.getParameters();
        if (params.isZoomSupported()) {
            int maxZoom = params.getMaxZoom();
            int zoom = params.getZoom();
            // Moves one step at a time within 0 to getMaxZoom. At either end the value is left as
            // it is but still written back.
            if (isZoomIn && zoom < maxZoom) {
                PreviewDebugUtil.log("放大");
                zoom++;
            } else if (!isZoomIn && zoom > 0) {
                PreviewDebugUtil.log("缩小");
                zoom--;
            } else {
                PreviewDebugUtil.log("既不放大也不缩小");
            }
            params.setZoom(zoom);
            camera.setParameters(params);
        } else {
            PreviewDebugUtil.log("不支持缩放");
        }
    }

    public void requestPreviewFrame() {
        // subHandler exists only after the first surfaceCreated, so this must not be called before
        // then.
        subHandler.post(new Runnable() {
            @Override
            public void run() {
                if(null!=cameraManager){
                    cameraManager.requestPreviewFrame();
                }
            }
        });
    }

    public void setPreviewCallback(Camera.PreviewCallback callback) {
        LogUtils.debugInfo("setPreviewCallback");
        // Kept in a field so a CameraManager created later in surfaceCreated also receives it. If
        // a camera already exists, it is passed on at once.
        this.previewCallback = callback;
        if(null!=this.cameraManager){
            this.cameraManager.setPreviewCallback(this.previewCallback);
        }
    }
}
