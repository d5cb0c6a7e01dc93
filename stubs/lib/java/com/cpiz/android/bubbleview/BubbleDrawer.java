/*
 * Stand-in for BubbleView (com.cpiz.android.bubbleview), written for this project: no registry serves it.
 * Only what the app calls.
 */
package com.cpiz.android.bubbleview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.zalterix.meet.R;

/**
 * Draws the bubble behind a bubble layout's children (fill colour, corner radius, arrow size and side
 * from the bb_* attributes) and keeps the arrow out of the layout's padding.
 */
class BubbleDrawer {

    private final View view;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF box = new RectF();
    private final float cornerRadius;
    private final int arrowWidth;
    private final int arrowHeight;
    private final int[] padding = new int[4];
    private BubbleStyle.ArrowDirection direction;

    BubbleDrawer(View view, Context context, AttributeSet attrs) {
        this.view = view;
        float density = context.getResources().getDisplayMetrics().density;
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BubbleStyle);
        direction = BubbleStyle.ArrowDirection.values()[ta.getInt(R.styleable.BubbleStyle_bb_arrowDirection, 0)];
        paint.setColor(ta.getColor(R.styleable.BubbleStyle_bb_fillColor, Color.WHITE));
        cornerRadius = ta.getDimension(R.styleable.BubbleStyle_bb_cornerRadius, 4 * density);
        arrowWidth = ta.getDimensionPixelSize(R.styleable.BubbleStyle_bb_arrowWidth, (int) (14 * density));
        arrowHeight = ta.getDimensionPixelSize(R.styleable.BubbleStyle_bb_arrowHeight, (int) (7 * density));
        ta.recycle();
        padding[0] = view.getPaddingLeft();
        padding[1] = view.getPaddingTop();
        padding[2] = view.getPaddingRight();
        padding[3] = view.getPaddingBottom();
        view.setWillNotDraw(false);
        updatePadding();
    }

    void setArrowDirection(BubbleStyle.ArrowDirection direction) {
        this.direction = direction;
        updatePadding();
        view.invalidate();
    }

    private void updatePadding() {
        BubbleStyle.ArrowDirection d = direction;
        view.setPadding(padding[0] + (d == BubbleStyle.ArrowDirection.Left ? arrowHeight : 0),
                padding[1] + (d == BubbleStyle.ArrowDirection.Up ? arrowHeight : 0),
                padding[2] + (d == BubbleStyle.ArrowDirection.Right ? arrowHeight : 0),
                padding[3] + (d == BubbleStyle.ArrowDirection.Down ? arrowHeight : 0));
    }

    void draw(Canvas canvas) {
        float w = view.getWidth();
        float h = view.getHeight();
        box.set(0, 0, w, h);
        path.reset();
        float half = arrowWidth / 2f;
        switch (direction) {
            case Left:
                box.left += arrowHeight;
                path.moveTo(box.left, h / 2 - half);
                path.lineTo(0, h / 2);
                path.lineTo(box.left, h / 2 + half);
                break;
            case Up:
                box.top += arrowHeight;
                path.moveTo(w / 2 - half, box.top);
                path.lineTo(w / 2, 0);
                path.lineTo(w / 2 + half, box.top);
                break;
            case Right:
                box.right -= arrowHeight;
                path.moveTo(box.right, h / 2 - half);
                path.lineTo(w, h / 2);
                path.lineTo(box.right, h / 2 + half);
                break;
            case Down:
                box.bottom -= arrowHeight;
                path.moveTo(w / 2 - half, box.bottom);
                path.lineTo(w / 2, h);
                path.lineTo(w / 2 + half, box.bottom);
                break;
            default:
                break;
        }
        path.close();
        path.addRoundRect(box, cornerRadius, cornerRadius, Path.Direction.CW);
        canvas.drawPath(path, paint);
    }
}
