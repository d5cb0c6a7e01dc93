/*
 * Binds SelectMeetTypeActivity's view fields to views found under `source` and sends clicks on the
 * two cards and the next button to the activity's handlers. Optional lookups leave a field null
 * when its id is absent, while required lookups fail when a view is missing or has the wrong type.
 * The three clickable views are kept in fields so that unbind can detach their listeners. unbind
 * nulls every bound field, and it may run only once per binding.
 */
package com.zalterix.meet.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundRelativeLayout;
import com.flyco.roundview.RoundTextView;
import com.zalterix.meet.R;
import com.zalterix.meet.mvp.ui.widget.TriangleLabelView;

public class SelectMeetTypeActivity_ViewBinding implements Unbinder {
  /**
   * The field is non-null from construction until unbind, and unbind uses null to detect a second
   * call.
   */
  private SelectMeetTypeActivity target;

  /**
   * This view is kept only so that unbind can remove its click listener.
   */
  private View viewNormalMeet;

  private View viewWebinarMeet;

  private View viewNextBtn;

  @UiThread
  public SelectMeetTypeActivity_ViewBinding(final SelectMeetTypeActivity target, View source) {
    this.target = target;

    View view;
    // An absent id yields null here, which matches the @Nullable toolbar fields in the activity.
    target.toolbarBack = Utils.findOptionalViewAsType(source, R.id.toolbar_back, "field 'toolbarBack'", ImageView.class);
    target.titleClose = Utils.findOptionalViewAsType(source, R.id.title_close, "field 'titleClose'", TextView.class);
    target.toolbarTitle = Utils.findOptionalViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // A missing view or a wrong type throws here, and the quoted field name is used in the error
    // message.
    target.meetBg = Utils.findRequiredViewAsType(source, R.id.meet_bg, "field 'meetBg'", TriangleLabelView.class);
    target.meetBgDui = Utils.findRequiredViewAsType(source, R.id.meet_bg_dui, "field 'meetBgDui'", ImageView.class);
    // The lookup and the cast are split because the same view is also given a click listener
    // below.
    view = Utils.findRequiredView(source, R.id.normal_meet, "field 'normalMeet'");
    target.normalMeet = Utils.castView(view, R.id.normal_meet, "field 'normalMeet'", RoundRelativeLayout.class);
    viewNormalMeet = view;
    // DebouncingOnClickListener forwards each accepted click to doClick, and clickMeet then
    // applies its own ClickUtils check as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickMeet(v);
      }
    });
    target.webinarBg = Utils.findRequiredViewAsType(source, R.id.webinar_bg, "field 'webinarBg'", TriangleLabelView.class);
    target.webinarBgDui = Utils.findRequiredViewAsType(source, R.id.webinar_bg_dui, "field 'webinarBgDui'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.webinar_meet, "field 'webinarMeet'");
    target.webinarMeet = Utils.castView(view, R.id.webinar_meet, "field 'webinarMeet'", RoundRelativeLayout.class);
    viewWebinarMeet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickWebinar(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.next_btn, "field 'nextBtn'");
    target.nextBtn = Utils.castView(view, R.id.next_btn, "field 'nextBtn'", RoundTextView.class);
    viewNextBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickNext(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectMeetTypeActivity target = this.target;
    // A second unbind throws instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, so any later unbind hits the check
    // above.
    this.target = null;

    target.toolbarBack = null;
    target.titleClose = null;
    target.toolbarTitle = null;
    target.toolbar = null;
    target.meetBg = null;
    target.meetBgDui = null;
    target.normalMeet = null;
    target.webinarBg = null;
    target.webinarBgDui = null;
    target.webinarMeet = null;
    target.nextBtn = null;

    // Removing the listeners drops the anonymous listeners, which capture `target` and would
    // otherwise keep the activity reachable from its views.
    viewNormalMeet.setOnClickListener(null);
    viewNormalMeet = null;
    viewWebinarMeet.setOnClickListener(null);
    viewWebinarMeet = null;
    viewNextBtn.setOnClickListener(null);
    viewNextBtn = null;
  }
}
