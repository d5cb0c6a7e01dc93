/*
 * Wires a LiveTwoBodyView's two LiveTextureRender fields to the views with ids share_render and
 * full_render, found under a source view, and clears both fields again on unbind.
 */
package com.zalterix.meet.mvp.ui.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalterix.meet.R;
import com.zalterix.meet.mvp.ui.view.LiveTextureRender;

public class LiveTwoBodyView_ViewBinding implements Unbinder {
    private LiveTwoBodyView target;

    @UiThread
    public LiveTwoBodyView_ViewBinding(LiveTwoBodyView target) {
        this(target, target);
    }

    @UiThread
    public LiveTwoBodyView_ViewBinding(LiveTwoBodyView target, View source) {
        this.target = target;

        target.shareRender = Utils.findRequiredViewAsType(source, R.id.share_render, "field 'shareRender'", LiveTextureRender.class);
        target.fullRender = Utils.findRequiredViewAsType(source, R.id.full_render, "field 'fullRender'", LiveTextureRender.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LiveTwoBodyView target = this.target;
        // A second unbind throws because the first call nulled target; the local copy lets the
        // fields be cleared after the shared reference is gone.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.shareRender = null;
        target.fullRender = null;
    }
}
