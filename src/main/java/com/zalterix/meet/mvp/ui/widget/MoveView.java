/*
 * Lets a FrameLayout be dragged by touch inside its parent's bounds. onMeasure records the view's
 * own size and the parent's size as the drag limits. onInterceptTouchEvent records the press point
 * and takes over the gesture once the finger has moved 5 pixels or more on both axes. onTouchEvent
 * then shifts the view, clamped to the parent, and adds each shift to a running total. onLayout
 * reapplies that total after every layout pass.
 */
package com.zalterix.meet.mvp.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.MotionEventCompat;

/**
 * 描述：可以在父布局内拖动的布局
 */
public class MoveView extends FrameLayout {
    private int screenWidth, screenHeight;
    /**
     * Candidate edges in parent coordinates, computed on each move before clamping.
     */
    private float mLeft, mRight, mTop, mBottom;
    int width,height;
    public MoveView(@NonNull Context context) {
        super(context);
    }

    public MoveView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MoveView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MoveView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The own size is stored here so the clamping in onTouchEvent can rebuild the opposite
        // edge after pinning one side.
        width = getMeasuredWidth();
        height = getMeasuredHeight();
        final ViewGroup viewGroup=(ViewGroup)(getParent());
        if(viewGroup!=null){
            screenWidth = viewGroup.getWidth();
            screenHeight = viewGroup.getHeight();
        }
    }
    /**
     * Looks up the system status bar height dimension by name and returns it in pixels.
     */
    public int getStatusBarHeight() {
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = getResources().getDimensionPixelSize(resourceId);
        return height;
    }

    /**
     * Total pixel offset applied by dragging so far. onLayout reapplies it because a layout pass
     * puts the view back at its laid-out position.
     */
    private int mDx,mDy;

    private float mLastTouchX=0;
    private float mLastTouchY=0;
    private float mMoveX=0;
    private float mMoveY=0;
    private boolean isLeft = false;
    /**
     * Record which edges the last move was clamped against. Each one is reset at the start of
     * every move.
     */
    boolean moveRight = false;
    boolean moveLeft = false;
    boolean moveTop = false;
    boolean moveBottom = false;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()& MotionEvent.ACTION_MASK){
            case MotionEvent.ACTION_DOWN:
                mLastTouchX=event.getX();
                mLastTouchY=event.getY();
                return false;
            case MotionEvent.ACTION_MOVE:
                mMoveX = event.getX();
                mMoveY = event.getY();
                // Both conditions must hold. A drag of 20 pixels across but 2 pixels down does not
                // reach the threshold.
                if(!(Math.abs(mMoveX - mLastTouchX)<5) && !(Math.abs(mMoveY - mLastTouchY)<5)){
                    return true;
                }
                break;
        }
        return false;
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final int action=MotionEventCompat.getActionMasked(event);
        switch (action){
            case MotionEvent.ACTION_DOWN:

                break;
            case MotionEvent.ACTION_MOVE:
                moveRight = false;
                moveLeft = false;
                moveTop = false;
                moveBottom = false;
                // The press point is never moved forward. The view is shifted by the same amount
                // the finger moved, and view-local coordinates are used, so the finger stays near
                // that point after each move.
                final float dx = event.getX() - mLastTouchX;
                final float dy = event.getY() - mLastTouchY;
                mLeft = getLeft() + dx;
                mTop = getTop() + dy;
                mRight = getRight() + dx;
                mBottom = getBottom() + dy;
                // The left clamp runs before the right clamp, so if the view is wider than the
                // parent, the right edge wins. Example: left 10, dx -30 gives mLeft -20, which
                // becomes 0, so the offset is -10.
                if (mLeft < 0) {
                    moveLeft = true;
                    mLeft = 0;
                    mRight = mLeft + width;
                }
                if (mRight > screenWidth) {
                    moveRight = true;
                    mRight = screenWidth;
                    mLeft = mRight - width;
                }
                if (mTop < 0) {
                    mTop = 0;
                    moveTop = true;
                    mBottom = mTop + height;
                } else if (mBottom > screenHeight) {
                    mBottom = screenHeight;
                    moveBottom = true;
                    mTop = mBottom - height;
                }
                // The float edges are truncated to ints, so fractional movement is dropped on each
                // event.
                final int offsetX = (int) mLeft - getLeft();
                final int offsetY = (int) mTop - getTop();
                mDx += offsetX;
                mDy += offsetY;
                offsetLeftAndRight(offsetX);
                offsetTopAndBottom(offsetY);
                break;
            case MotionEvent.ACTION_UP:
                invalidate();
                break;
        }
        // Every event is consumed, which keeps the rest of the gesture coming to this view.
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        offsetLeftAndRight(mDx);
        offsetTopAndBottom(mDy);
    }



}
