/*
 * Turns touches on one view into pinch-zoom, drag and tap handling for a target view, which may be
 * the same view. bind installs a touch listener that undoes the gesture view's own transform and
 * feeds onTouchEvent. onTouchEvent hands each raw event to the click listener, then to a
 * ScaleGestureDetector (only while zoomable) and to a GestureDetector. Both detectors write
 * through setScale and translate, which share the scale field and the target's scale and
 * translation, so the translation is clamped again after every scale change.
 */
package com.zalterix.meetlib.widget.gesture;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.zalterix.meetlib.callback.OnScaleListener;
import com.zalterix.meetlib.callback.VideoRenderOnClickListener;

/**
 * 手势：在手势 view 上双指缩放目标 view（1 到 MAX_SCALE 倍），放大后单指拖动，单击回调点击。
 * 拖到左边缘、右边缘时告诉 OnScaleListener（位置 POSITION_LEFT / POSITION_RIGHT，中间为 POSITION_MIDDLE）
 */
public class GestureViewBinder {
    /**
     * Upper bound for setScale; 1 is the lower bound, so pinching can't shrink the target below
     * its laid-out size.
     */
    public static final float MAX_SCALE = 4f;
    public static final int POSITION_MIDDLE = 0;
    public static final int POSITION_LEFT = 1;
    public static final int POSITION_RIGHT = 2;

    private final View targetView;
    private final VideoRenderOnClickListener clickListener;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private OnScaleListener onScaleListener;
    /**
     * Starts false, so pinching is ignored until setZoomable(true); dragging also needs a scale
     * above 1, which only a pinch or setScale can give.
     */
    private boolean zoomable;
    /**
     * When false, onTouchEvent returns false without calling any listener or detector.
     */
    private boolean enabled = true;
    /**
     * Kept in [1, MAX_SCALE] by setScale, its only writer, and mirrored in the target's scaleX and
     * scaleY.
     */
    private float scale = 1f;

    private GestureViewBinder(Context context, View targetView, VideoRenderOnClickListener clickListener) {
        this.targetView = targetView;
        this.clickListener = clickListener;
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            // Scale factors multiply onto the current scale, then get clamped: at 2, a factor of
            // 1.5 gives 3, while a factor of 3 would give 6 and stops at 4. The listener gets the
            // clamped value.
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                setScale(scale * detector.getScaleFactor());
                if (onScaleListener != null) {
                    onScaleListener.onScale(scale);
                }
                return true;
            }

            // Since scale never drops below 1, scale <= 1 means the pinch ended fully zoomed out,
            // and reset then also clears any drag offset left from the zoomed state.
            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                if (scale <= 1f) {
                    reset();
                }
                if (onScaleListener != null) {
                    onScaleListener.onScaleEnd();
                }
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            // Returning true on the first touch keeps the detector tracking the gesture, so the
            // later scroll and tap callbacks fire.
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            // The scale listener hears the tap before the click listener, and the click is
            // reported for the target view, not the gesture view.
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (onScaleListener != null) {
                    onScaleListener.onSingleTapUp();
                }
                if (GestureViewBinder.this.clickListener != null) {
                    GestureViewBinder.this.clickListener.onClick(GestureViewBinder.this.targetView);
                }
                return true;
            }

            // Drags are ignored at scale 1 and while a pinch is running, so two-finger movement
            // isn't also taken as a pan. distanceX and distanceY are the previous position minus
            // the current one, hence the negation to move the view with the finger.
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (scale <= 1f || scaleDetector.isInProgress()) {
                    return false;
                }
                int position = translate(-distanceX, -distanceY);
                if (onScaleListener != null) {
                    onScaleListener.onScrollPostion(position);
                }
                return true;
            }
        });
    }

    /**
     * 把手势 view 的触摸交给 binder
     *
     * @param gestureView 接收手势的 view
     * @param targetView  被缩放、拖动的 view
     */
    @SuppressLint("ClickableViewAccessibility")
    public static GestureViewBinder bind(Context context, View gestureView, View targetView, VideoRenderOnClickListener clickListener) {
        final GestureViewBinder binder = new GestureViewBinder(context, targetView, clickListener);
        gestureView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 触摸点换回手势 view 变换前的坐标：手势 view 就是被缩放、拖动的 view 时，手势不随它的缩放、移动而变
                MotionEvent untransformed = MotionEvent.obtain(event);
                // Transforming a copy leaves the event the framework passed in unchanged; the copy
                // is recycled once the binder has returned.
                untransformed.transform(v.getMatrix());
                boolean handled = binder.onTouchEvent(untransformed);
                untransformed.recycle();
                return handled;
            }
        });
        return binder;
    }

    /**
     * Returns true for every event while enabled, so the gesture view keeps receiving the rest of
     * the touch sequence; the click listener's onTouch sees each raw event before either detector.
     */
    public boolean onTouchEvent(MotionEvent event) {
        if (!enabled) {
            return false;
        }
        if (clickListener != null) {
            clickListener.onTouch(targetView, event);
        }
        if (zoomable) {
            scaleDetector.onTouchEvent(event);
        }
        gestureDetector.onTouchEvent(event);
        return true;
    }

    /**
     * 移动目标 view，不超出放大后的边界
     *
     * @return 是否到了左边缘、右边缘
     */
    private int translate(float dx, float dy) {
        // The allowed offset each way is half the extra size from scaling: for a 1000 px wide view
        // at scale 2 that is (2 - 1) * 1000 / 2 = 500, so x is clamped to [-500, 500]. At scale 1
        // both limits are 0 and the view snaps back to its place.
        float maxX = (scale - 1f) * targetView.getWidth() / 2f;
        float maxY = (scale - 1f) * targetView.getHeight() / 2f;
        float x = Math.max(-maxX, Math.min(maxX, targetView.getTranslationX() + dx));
        float y = Math.max(-maxY, Math.min(maxY, targetView.getTranslationY() + dy));
        targetView.setTranslationX(x);
        targetView.setTranslationY(y);
        // An x at +maxX is reported as POSITION_LEFT and one at -maxX as POSITION_RIGHT. The maxX
        // > 0 checks stop scale 1, where x is always 0, from counting as an edge.
        if (maxX > 0 && x >= maxX) {
            return POSITION_LEFT;
        }
        if (maxX > 0 && x <= -maxX) {
            return POSITION_RIGHT;
        }
        return POSITION_MIDDLE;
    }

    /**
     * 设置缩放倍数（1 到 MAX_SCALE）
     */
    public void setScale(float scale) {
        this.scale = Math.max(1f, Math.min(MAX_SCALE, scale));
        targetView.setScaleX(this.scale);
        targetView.setScaleY(this.scale);
        // Clamps the current translation to the new limits: zooming from 4 to 2 on a 1000 px wide
        // view with translationX 1500 leaves it at 500.
        translate(0, 0);
    }

    public void setOnScaleListener(OnScaleListener onScaleListener) {
        this.onScaleListener = onScaleListener;
    }

    /**
     * Turning zoom off also returns the target to scale 1 with no offset.
     */
    public void setZoomable(boolean zoomable) {
        this.zoomable = zoomable;
        if (!zoomable) {
            reset();
        }
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * 屏幕旋转后大小变了，回到原始大小
     */
    public void onConfigurationChanged() {
        reset();
    }

    /**
     * 回到原始大小和位置
     */
    public void reset() {
        targetView.setTranslationX(0f);
        targetView.setTranslationY(0f);
        setScale(1f);
    }
}
