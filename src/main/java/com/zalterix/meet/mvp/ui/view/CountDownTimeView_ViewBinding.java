/*
 * Wires a CountDownTimeView's text, title layout and image fields to their child views by resource
 * id, and clears them again on unbind. The two-argument constructor fills the fields, and unbind
 * nulls them and may run only once per binding.
 */
package com.zalterix.meet.mvp.ui.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundLinearLayout;
import com.zalterix.meet.R;

/**
 * 时间显示界面
 *
 */
public class CountDownTimeView_ViewBinding implements Unbinder {
  private CountDownTimeView target;

  @UiThread
  public CountDownTimeView_ViewBinding(CountDownTimeView target) {
    this(target, target);
  }

  @UiThread
  public CountDownTimeView_ViewBinding(CountDownTimeView target, View source) {
    this.target = target;

    target.countDownTime = Utils.findRequiredViewAsType(source, R.id.count_down_time, "field 'countDownTime'", TextView.class);
    target.countDownTitleLayout = Utils.findRequiredViewAsType(source, R.id.count_down_title_layout, "field 'countDownTitleLayout'", RoundLinearLayout.class);
    target.countDownImage = Utils.findRequiredViewAsType(source, R.id.count_down_image, "field 'countDownImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CountDownTimeView target = this.target;
    // A second unbind finds target already null and fails here, so bindings are cleared exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.countDownTime = null;
    target.countDownTitleLayout = null;
    target.countDownImage = null;
  }
}
