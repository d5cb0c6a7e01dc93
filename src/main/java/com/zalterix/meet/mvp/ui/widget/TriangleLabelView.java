/*
 * Custom view that draws a filled, anti-aliased right triangle in its top-right corner. It asks
 * for a 32dp square unless the layout constrains it, and rebuilds the reused path from the current
 * size on every draw.
 */
package com.zalterix.meet.mvp.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 右上角的三角角标（选中标记的底色）
 */
public class TriangleLabelView extends View {

    private static final int DEFAULT_SIZE_DP = 32;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public TriangleLabelView(Context context) {
        this(context, null);
    }

    public TriangleLabelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TriangleLabelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.parseColor("#436BFF"));
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Converts dp to pixels, e.g. 32dp at density 3.0 gives 96px. resolveSize lets an EXACTLY
        // spec, or a smaller AT_MOST spec, override this size.
        int size = (int) (DEFAULT_SIZE_DP * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        // Both legs use the shorter side. In a 100x60 view the triangle runs from x 40 to 100
        // along the top edge and down the right edge to y 60.
        int side = Math.min(width, getHeight());
        path.reset();
        path.moveTo(width - side, 0);
        path.lineTo(width, 0);
        path.lineTo(width, side);
        path.close();
        canvas.drawPath(path, paint);
    }
}
