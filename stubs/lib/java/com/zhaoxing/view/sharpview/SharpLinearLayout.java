/*
 * Stand-in for SharpView (com.zhaoxing.view.sharpview), written for this project: no registry serves it.
 * Only what the app calls.
 */
package com.zhaoxing.view.sharpview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A LinearLayout drawn as a box with an arrow (see SharpViewRenderProxy).
 */
public class SharpLinearLayout extends LinearLayout {

    private final SharpViewRenderProxy renderProxy;

    public SharpLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        renderProxy = new SharpViewRenderProxy(this, context, attrs);
    }

    public SharpViewRenderProxy getRenderProxy() {
        return renderProxy;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        renderProxy.draw(canvas);
        super.onDraw(canvas);
    }
}
