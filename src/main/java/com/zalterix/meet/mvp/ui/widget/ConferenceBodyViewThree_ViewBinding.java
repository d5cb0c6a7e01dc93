/*
 * Binds the views of a ConferenceBodyViewThree through ButterKnife. The constructor looks up seven
 * views by id under a root view and stores them in the target's fields, and unbind() sets those
 * fields back to null. The constructor has to run first, and unbind() may be called only once per
 * binding.
 */
package com.zalterix.meet.mvp.ui.widget;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalterix.meet.R;
import com.zalterix.meet.mvp.ui.view.ConferenceInfoRender;
import com.zalterix.meet.mvp.ui.view.ConferenceInfoView;

public class ConferenceBodyViewThree_ViewBinding implements Unbinder
{
  private ConferenceBodyViewThree target;

  /**
   * Uses the target itself as the search root, so all the ids must be found inside its own view
   * tree.
   */
  @UiThread
  public ConferenceBodyViewThree_ViewBinding(ConferenceBodyViewThree target) {
    this(target, target);
  }

  @UiThread
  public ConferenceBodyViewThree_ViewBinding(ConferenceBodyViewThree target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field if the id is absent or the view
    // has another type, so the layout and the field types must stay in step.
    target.allView = Utils.findRequiredViewAsType(source, R.id.all_view, "field 'allView'", RelativeLayout.class);
    target.mineLayout = Utils.findRequiredViewAsType(source, R.id.mine_layout, "field 'mineLayout'", FrameLayout.class);
    target.mineNoVideoLayout = Utils.findRequiredViewAsType(source, R.id.mine_no_video_layout, "field 'mineNoVideoLayout'", ConferenceInfoView.class);
    target.mineRender = Utils.findRequiredViewAsType(source, R.id.mine_render, "field 'mineRender'", ConferenceInfoRender.class);
    target.fullLayout = Utils.findRequiredViewAsType(source, R.id.full_layout, "field 'fullLayout'", FrameLayout.class);
    target.fullNoVideoLayout = Utils.findRequiredViewAsType(source, R.id.full_no_video_layout, "field 'fullNoVideoLayout'", ConferenceInfoView.class);
    target.fullRender = Utils.findRequiredViewAsType(source, R.id.full_render, "field 'fullRender'", ConferenceInfoRender.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConferenceBodyViewThree target = this.target;
    // A second call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the target holds no references to the bound views, and using any of them gives
    // null.
    target.allView = null;
    target.mineLayout = null;
    target.mineNoVideoLayout = null;
    target.mineRender = null;
    target.fullLayout = null;
    target.fullNoVideoLayout = null;
    target.fullRender = null;
  }
}
