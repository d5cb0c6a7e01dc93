/*
 * Connects the stop_share_rl view in ConferenceSharingView to clickView through a debouncing click
 * listener and keeps that view so unbind can detach the listener. No fields of the target are
 * assigned, and unbind works only once.
 */
package com.zalterix.meet.mvp.ui.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalterix.meet.R;

public class ConferenceSharingView_ViewBinding implements Unbinder {

    private ConferenceSharingView target;

    private View stopShareView;

    @UiThread
    public ConferenceSharingView_ViewBinding(ConferenceSharingView target) {
        this(target, target);
    }

    @UiThread
    public ConferenceSharingView_ViewBinding(final ConferenceSharingView target, View source) {
        this.target = target;
        // Throws if stop_share_rl is absent from source; the description names clickView in that
        // error.
        View view = Utils.findRequiredView(source, R.id.stop_share_rl, "method 'clickView'");
        stopShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
    }


    /**
     * A second call throws IllegalStateException. Clearing the listener releases the anonymous
     * class that captured target.
     */
    @Override
    @CallSuper
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
        stopShareView.setOnClickListener(null);
        stopShareView = null;
    }
}
