/*
 * Binds the full-screen picture screen's ScaleImageView into its activity field and clears it on
 * unbind; the caller passes in the root view to search.
 */
package com.zalterix.meet.mvp.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalterix.meet.R;
import com.zalterix.meet.mvp.ui.view.ScaleImageView;

public class ShowPictureActivity_ViewBinding implements Unbinder {
    private ShowPictureActivity target;

    @UiThread
    public ShowPictureActivity_ViewBinding(ShowPictureActivity target, View source) {
        this.target = target;

        target.fullImg = Utils.findRequiredViewAsType(source, R.id.full_img, "field 'fullImg'", ScaleImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShowPictureActivity target = this.target;
        // A second unbind finds target already null and throws above, so the field is never
        // cleared twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fullImg = null;
    }
}
