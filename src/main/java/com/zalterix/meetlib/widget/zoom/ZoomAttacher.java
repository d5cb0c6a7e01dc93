/*
 * Makes a view pinch-zoomable and draggable on itself by binding a GestureViewBinder with the same
 * view as both gesture source and target. A tap is passed on to an optional plain OnClickListener.
 */
package com.zalterix.meetlib.widget.zoom;

import android.view.MotionEvent;
import android.view.View;

import com.zalterix.meetlib.callback.VideoRenderOnClickListener;
import com.zalterix.meetlib.widget.gesture.GestureViewBinder;

/**
 * 让 view 自己可以双指缩放、拖动，单击回调 OnClickListener
 */
public class ZoomAttacher {
    private final GestureViewBinder binder;
    private View.OnClickListener onClickListener;

    public ZoomAttacher(View view) {
        // The binder takes over the view's touch listener; the attacher's listener is read at tap
        // time, so it can be set or changed later.
        binder = GestureViewBinder.bind(view.getContext(), view, view, new VideoRenderOnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onClick(v);
                }
            }

            @Override
            public void onTouch(View v, MotionEvent event) {
            }
        });
        // Zoom is on from the start, unlike a bare GestureViewBinder.
        binder.setZoomable(true);
    }

    /**
     * 重新可缩放，回到原始大小
     */
    public void update() {
        binder.setZoomable(true);
        // Clears scale and offset even if zoom was already on.
        binder.reset();
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void setZoomable(boolean zoomable) {
        // Passing false also resets the view to scale 1, through the binder.
        binder.setZoomable(zoomable);
    }
}
