/*
 * Binds the views of a ConferenceBodyViewTwo through ButterKnife: three texture renders and a
 * whiteboard layout are found by id and stored in the target's fields, and unbind() clears them
 * again. unbind() may run only once per binding.
 */
package com.zalterix.meet.mvp.ui.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalterix.meet.R;
import com.zalterix.meet.mvp.ui.view.ConferenceTxtureRender;
import com.zalterix.meet.mvp.ui.view.WhiteBoardLayout;

public class ConferenceBodyViewTwo_ViewBinding implements Unbinder
{
  private ConferenceBodyViewTwo target;

  /**
   * The target itself is the search root, so every id must sit inside its own view tree.
   */
  @UiThread
  public ConferenceBodyViewTwo_ViewBinding(ConferenceBodyViewTwo target) {
    this(target, target);
  }

  @UiThread
  public ConferenceBodyViewTwo_ViewBinding(ConferenceBodyViewTwo target, View source) {
    this.target = target;

    // A lookup throws IllegalStateException naming the field when the id is missing or the view is
    // not of the requested type.
    target.mineRender = Utils.findRequiredViewAsType(source, R.id.mine_render, "field 'mineRender'", ConferenceTxtureRender.class);
    target.fullRender = Utils.findRequiredViewAsType(source, R.id.full_render, "field 'fullRender'", ConferenceTxtureRender.class);
    target.shareRender = Utils.findRequiredViewAsType(source, R.id.share_render, "field 'shareRender'", ConferenceTxtureRender.class);
    target.whiteBoardLayout = Utils.findRequiredViewAsType(source, R.id.white_broad_layout, "field 'whiteBoardLayout'", WhiteBoardLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConferenceBodyViewTwo target = this.target;
    // A repeated unbind() fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mineRender = null;
    target.fullRender = null;
    target.shareRender = null;
    target.whiteBoardLayout = null;
  }
}
