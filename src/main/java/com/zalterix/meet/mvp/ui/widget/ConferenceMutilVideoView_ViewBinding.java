/*
 * Connects ConferenceMutilVideoView's eight annotated fields (four renders, an image view and
 * three layouts) to views found under a root view, and clears them again in unbind. Each lookup is
 * strict: a missing id or a view of another type throws, so the inflated layout must contain all
 * eight.
 */
package com.zalterix.meet.mvp.ui.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalterix.meet.R;
import com.zalterix.meet.mvp.ui.view.ConferenceSingleRender;

public class ConferenceMutilVideoView_ViewBinding implements Unbinder {
  private ConferenceMutilVideoView target;

  @UiThread
  public ConferenceMutilVideoView_ViewBinding(ConferenceMutilVideoView target) {
    // With a view as target, the view searches its own children for the ids.
    this(target, target);
  }

  @UiThread
  public ConferenceMutilVideoView_ViewBinding(ConferenceMutilVideoView target, View source) {
    this.target = target;

    // The field names passed along appear in the error message if this lookup fails.
    target.zeroSingleRender = Utils.findRequiredViewAsType(source, R.id.zero_single_render, "field 'zeroSingleRender'", ConferenceSingleRender.class);
    target.firstSingleRender = Utils.findRequiredViewAsType(source, R.id.first_single_render, "field 'firstSingleRender'", ConferenceSingleRender.class);
    target.secondSingleRender = Utils.findRequiredViewAsType(source, R.id.second_single_render, "field 'secondSingleRender'", ConferenceSingleRender.class);
    target.thirdSingleRender = Utils.findRequiredViewAsType(source, R.id.third_single_render, "field 'thirdSingleRender'", ConferenceSingleRender.class);
    target.screenImageView = Utils.findRequiredViewAsType(source, R.id.screen_image_view, "field 'screenImageView'", ImageView.class);
    target.videoViewLayout = Utils.findRequiredViewAsType(source, R.id.video_view_layout, "field 'videoViewLayout'", LinearLayout.class);
    target.videoLayoutTop = Utils.findRequiredViewAsType(source, R.id.video_layout_top, "field 'videoLayoutTop'", LinearLayout.class);
    target.videoLayoutBottom = Utils.findRequiredViewAsType(source, R.id.video_layout_bottom, "field 'videoLayoutBottom'", LinearLayout.class);
  }

  /**
   * A subclass that overrides unbind must call this version so these fields are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    ConferenceMutilVideoView target = this.target;
    // Guards against a second unbind, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears exactly the eight fields set in the constructor, so the view no longer holds its
    // child views through them.
    target.zeroSingleRender = null;
    target.firstSingleRender = null;
    target.secondSingleRender = null;
    target.thirdSingleRender = null;
    target.screenImageView = null;
    target.videoViewLayout = null;
    target.videoLayoutTop = null;
    target.videoLayoutBottom = null;
  }
}
