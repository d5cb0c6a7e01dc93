/*
 * Binds the dialog's bottomSheetViewpager field to the NoScrollViewPager found under the given
 * root view, and clears that field again on unbind.
 */
package com.zalterix.meet.mvp.ui.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalterix.meet.R;
import com.zalterix.meet.mvp.ui.widget.NoScrollViewPager;

public class MeetPersonBottomViewPagerDialog_ViewBinding implements Unbinder {
    private MeetPersonBottomViewPagerDialog target;

    @UiThread
    public MeetPersonBottomViewPagerDialog_ViewBinding(MeetPersonBottomViewPagerDialog target, View source) {
        this.target = target;

        target.bottomSheetViewpager = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_viewpager, "field 'bottomSheetViewpager'", NoScrollViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MeetPersonBottomViewPagerDialog target = this.target;
        // A second unbind call fails here rather than passing silently, because the first call
        // already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bottomSheetViewpager = null;
    }
}
