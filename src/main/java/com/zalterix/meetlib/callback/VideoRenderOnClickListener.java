/*
 * Forwards clicks and raw touch events from a video render view to the implementer.
 */
package com.zalterix.meetlib.callback;

import android.view.MotionEvent;
import android.view.View;

public interface VideoRenderOnClickListener {
    void onClick(View view);

    void onTouch(View view, MotionEvent event);
}
