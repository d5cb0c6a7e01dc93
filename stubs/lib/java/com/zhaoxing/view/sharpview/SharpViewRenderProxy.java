/*
 * Stand-in for SharpView (com.zhaoxing.view.sharpview), written for this project: no registry serves it.
 * Only what the app calls.
 */
package com.zhaoxing.view.sharpview;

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
 * Draws a sharp view's background: a rounded box with a pointed arrow on one side, at a position along
 * that side given as a fraction of its length (sv_* attributes, setRelativePosition).
 */
public class SharpViewRenderProxy {

    private static final int LEFT = 0;
    private static final int TOP = 1;
    private static final int RIGHT = 2;
    private static final int BOTTOM = 3;

    private final View view;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF box = new RectF();
    private final int direction;
    private final float radius;
    private final float sharpSize;
    private float relativePosition;

    SharpViewRenderProxy(View view, Context context, AttributeSet attrs) {
        this.view = view;
        float density = context.getResources().getDisplayMetrics().density;
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SharpView);
        direction = ta.getInt(R.styleable.SharpView_sv_arrowDirection, BOTTOM);
        relativePosition = ta.getFloat(R.styleable.SharpView_sv_relativePosition, 0.5f);
        sharpSize = ta.getDimension(R.styleable.SharpView_sv_sharpSize, 6 * density);
        radius = ta.getDimension(R.styleable.SharpView_sv_radius, 4 * density);
        paint.setColor(ta.getColor(R.styleable.SharpView_sv_backgroundColor, Color.WHITE));
        ta.recycle();
        int s = (int) sharpSize;
        view.setPadding(view.getPaddingLeft() + (direction == LEFT ? s : 0),
                view.getPaddingTop() + (direction == TOP ? s : 0),
                view.getPaddingRight() + (direction == RIGHT ? s : 0),
                view.getPaddingBottom() + (direction == BOTTOM ? s : 0));
        view.setWillNotDraw(false);
    }

    /** @param relativePosition where the arrow stands along its side, 0 (start) to 1 (end) */
    public void setRelativePosition(float relativePosition) {
        this.relativePosition = relativePosition;
        view.invalidate();
    }

    void draw(Canvas canvas) {
        float w = view.getWidth();
        float h = view.getHeight();
        box.set(0, 0, w, h);
        path.reset();
        float x = w * relativePosition;
        float y = h * relativePosition;
        switch (direction) {
            case LEFT:
                box.left += sharpSize;
                path.moveTo(box.left, y - sharpSize);
                path.lineTo(0, y);
                path.lineTo(box.left, y + sharpSize);
                break;
            case TOP:
                box.top += sharpSize;
                path.moveTo(x - sharpSize, box.top);
                path.lineTo(x, 0);
                path.lineTo(x + sharpSize, box.top);
                break;
            case RIGHT:
                box.right -= sharpSize;
                path.moveTo(box.right, y - sharpSize);
                path.lineTo(w, y);
                path.lineTo(box.right, y + sharpSize);
                break;
            default:
                box.bottom -= sharpSize;
                path.moveTo(x - sharpSize, box.bottom);
                path.lineTo(x, h);
                path.lineTo(x + sharpSize, box.bottom);
                break;
        }
        path.close();
        path.addRoundRect(box, radius, radius, Path.Direction.CW);
        canvas.drawPath(path, paint);
    }
}
