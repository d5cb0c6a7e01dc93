/*
 * Stand-in for AVLoadingIndicatorView (com.wang.avi), written for this project: no registry serves it.
 * Only what the app calls.
 */
package com.wang.avi;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.zalterix.meet.R;

/**
 * A loading indicator: three dots growing and shrinking in turn (colour: indicatorColor), animated
 * while shown and attached to a window.
 */
public class AVLoadingIndicatorView extends View {

    private static final int DOTS = 3;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, DOTS);
    private boolean shown = true;

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only indicatorColor is read; an indicatorName choosing another of the library's
        // indicators is ignored.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AVLoadingIndicatorView);
        paint.setColor(ta.getColor(R.styleable.AVLoadingIndicatorView_indicatorColor, Color.WHITE));
        ta.recycle();
        animator.setDuration(900);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                invalidate();
            }
        });
    }

    /**
     * Shows at once, unlike the library, whose show() waits a short delay and whose hide() keeps
     * the view up for a minimum time.
     */
    public void show() {
        shown = true;
        setVisibility(VISIBLE);
        if (isAttachedToWindow() && !animator.isStarted()) {
            animator.start();
        }
    }

    public void hide() {
        shown = false;
        animator.cancel();
        setVisibility(GONE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (shown) {
            animator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        animator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getWidth() / (float) DOTS;
        float maxRadius = Math.min(cell, getHeight()) / 2f;
        Object value = animator.getAnimatedValue();
        float phase = value instanceof Float ? (Float) value : 0f;
        for (int i = 0; i < DOTS; i++) {
            // the dot whose turn it is is the largest
            float distance = Math.abs(phase - i - 0.5f);
            float scale = 1f - Math.min(distance, DOTS / 2f) / DOTS;
            canvas.drawCircle(cell * i + cell / 2f, getHeight() / 2f, maxRadius * 0.8f * scale, paint);
        }
    }
}
