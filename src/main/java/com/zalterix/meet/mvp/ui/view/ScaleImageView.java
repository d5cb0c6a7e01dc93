/*
 * Shows a drawable fitted and centred, then lets the user pinch-zoom between 1× and 4× of that
 * fit, drag while zoomed and double-tap to reset. The displayed matrix is baseMatrix (fit-centre
 * for the current drawable and size) followed by suppMatrix (the user's gestures). applyMatrix
 * corrects suppMatrix after every change, so the image stays centred on any axis where it is
 * smaller than the view and shows no gap at the edges otherwise. A new drawable or view size
 * rebuilds baseMatrix and discards the zoom.
 */
package com.zalterix.meet.mvp.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 可双指缩放、放大后可拖动的图片（查看文档图片）。图片先按比例完整居中显示，缩放在1到4倍之间
 */
public class ScaleImageView extends AppCompatImageView {

    private static final float MAX_SCALE = 4f;

    private final Matrix baseMatrix = new Matrix();// 完整居中显示时的矩阵
    private final Matrix suppMatrix = new Matrix();// 用户的缩放和拖动
    /**
     * Reused scratch matrix holding base followed by supp; this is what setImageMatrix receives.
     */
    private final Matrix drawMatrix = new Matrix();
    /**
     * Reused to map the drawable's bounds into content coordinates.
     */
    private final RectF rect = new RectF();
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    public ScaleImageView(Context context) {
        this(context, null);
    }

    public ScaleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScaleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The MATRIX scale type makes the view draw with the matrix passed to setImageMatrix.
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = getScale();
                float factor = detector.getScaleFactor();
                // Clamps the resulting scale, then turns it back into a factor; e.g. at 3.5× a
                // pinch factor of 1.5 would give 5.25, so the target is 4 and the applied factor
                // is 4/3.5 ≈ 1.14.
                float target = Math.max(1f, Math.min(MAX_SCALE, scale * factor));
                factor = target / scale;
                suppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // At 1× the image already fits, so scroll events are consumed but move nothing.
                if (getScale() > 1f) {
                    // distanceX and distanceY are old minus new position, so they are negated to
                    // move the image with the finger.
                    suppMatrix.postTranslate(-distanceX, -distanceY);
                    applyMatrix();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // 双击还原
                suppMatrix.reset();
                applyMatrix();
                return true;
            }
        });
    }

    /**
     * 当前相对完整显示的放大倍数
     */
    public float getScale() {
        float[] values = new float[9];
        suppMatrix.getValues(values);
        // The x scale of suppMatrix alone gives the zoom, since it only ever gets equal x/y
        // scaling and translation, and the base fit is not included.
        return values[Matrix.MSCALE_X];
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // A new image rebuilds the fit and drops any zoom.
        resetBaseMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetBaseMatrix();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Both detectors see every event; returning true keeps the rest of the gesture coming to
        // this view.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }

    private void resetBaseMatrix() {
        Drawable drawable = getDrawable();
        if (scaleDetector == null) {
            return;// 构造中父类先设置了图片
        }
        suppMatrix.reset();
        baseMatrix.reset();
        // The content size excludes padding; before layout it is zero or negative, which leaves
        // baseMatrix as identity.
        int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        if (drawable != null && viewWidth > 0 && viewHeight > 0
                && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            // CENTER scales uniformly to fit entirely and centres the image; e.g. 2000×1000 into
            // 1000×1000 gives scale 0.5 and a 250 top offset.
            baseMatrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                    new RectF(0, 0, viewWidth, viewHeight), Matrix.ScaleToFit.CENTER);
        }
        applyMatrix();
    }

    /**
     * 拖动不超出图片边界：图片比控件小的方向居中
     */
    private void applyMatrix() {
        Drawable drawable = getDrawable();
        if (drawable != null) {
            drawMatrix.set(baseMatrix);
            drawMatrix.postConcat(suppMatrix);
            rect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            // rect now holds the image's bounds inside the content area under the current zoom and
            // pan.
            drawMatrix.mapRect(rect);
            float dx = fixOffset(rect.left, rect.right, getWidth() - getPaddingLeft() - getPaddingRight());
            float dy = fixOffset(rect.top, rect.bottom, getHeight() - getPaddingTop() - getPaddingBottom());
            // The correction goes into suppMatrix so it carries into the next gesture; drawMatrix
            // is then rebuilt to include it.
            suppMatrix.postTranslate(dx, dy);
        }
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        setImageMatrix(drawMatrix);
    }

    private static float fixOffset(float start, float end, int size) {
        float length = end - start;
        // Smaller than the view on this axis: centre it; e.g. length 500 in 1000 starting at 100
        // returns 150.
        if (length <= size) {
            return (size - length) / 2 - start;
        }
        // Larger than the view: close a gap at the start first, else at the end; e.g. start 50
        // returns -50.
        if (start > 0) {
            return -start;
        }
        if (end < size) {
            return size - end;
        }
        return 0;
    }
}
