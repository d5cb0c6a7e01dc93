/*
 * Stand-in for BubbleView (com.cpiz.android.bubbleview), written for this project: no registry serves it.
 * Only what the app calls.
 */
package com.cpiz.android.bubbleview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A LinearLayout drawn as a bubble (see BubbleDrawer).
 */
public class BubbleLinearLayout extends LinearLayout implements BubbleStyle {

    private final BubbleDrawer drawer;

    public BubbleLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        drawer = new BubbleDrawer(this, context, attrs);
    }

    @Override
    public void setArrowDirection(ArrowDirection direction) {
        drawer.setArrowDirection(direction);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawer.draw(canvas);
        super.onDraw(canvas);
    }
}
