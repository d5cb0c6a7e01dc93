/*
 * Connects MeetPersonGroupDiscussBottomSheetView's annotated fields to views found by id under a
 * source view. It routes taps on tv_button_left, through a DebouncingOnClickListener, to
 * clickTvButtonLeft. unbind reverses all of this.
 */
package com.zalterix.meet.mvp.ui.view;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalterix.meet.R;

public class MeetPersonGroupDiscussBottomSheetView_ViewBinding implements Unbinder {
  private MeetPersonGroupDiscussBottomSheetView target;

  private View tvButtonLeftView;

  @UiThread
  public MeetPersonGroupDiscussBottomSheetView_ViewBinding(
      MeetPersonGroupDiscussBottomSheetView target) {
    // The view is its own layout root, so it serves as both target and source.
    this(target, target);
  }

  @UiThread
  public MeetPersonGroupDiscussBottomSheetView_ViewBinding(
      final MeetPersonGroupDiscussBottomSheetView target, View source) {
    this.target = target;

    target.tvPersonNums = Utils.findRequiredViewAsType(source, R.id.tv_person_nums, "field 'tvPersonNums'", TextView.class);
    target.tvGroupTime = Utils.findRequiredViewAsType(source, R.id.tv_group_time, "field 'tvGroupTime'", CustomTimeView.class);
    target.txCloseGroup = Utils.findRequiredViewAsType(source, R.id.tx_close_group, "field 'txCloseGroup'", TextView.class);
    target.layoutHeadView = Utils.findRequiredViewAsType(source, R.id.layout_head_view, "field 'layoutHeadView'", LinearLayout.class);
    View view = Utils.findRequiredView(source, R.id.tv_button_left, "field 'tvButtonLeft'");
    target.tvButtonLeft = Utils.castView(view, R.id.tv_button_left, "field 'tvButtonLeft'", TextView.class);
    tvButtonLeftView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession before they reach
    // clickTvButtonLeft.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickTvButtonLeft(clickedView);
      }
    });
    target.layoutBottomButton = Utils.findRequiredViewAsType(source, R.id.layout_bottom_button, "field 'layoutBottomButton'", LinearLayout.class);
    target.exPersonList = Utils.findRequiredViewAsType(source, R.id.ex_person_list, "field 'exPersonList'", ExpandableListView.class);
    target.personListViewLayout = Utils.findRequiredViewAsType(source, R.id.person_list_view_layout, "field 'personListViewLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeetPersonGroupDiscussBottomSheetView target = this.target;
    // A second unbind fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPersonNums = null;
    target.tvGroupTime = null;
    target.txCloseGroup = null;
    target.layoutHeadView = null;
    target.tvButtonLeft = null;
    target.layoutBottomButton = null;
    target.exPersonList = null;
    target.personListViewLayout = null;

    // The listener is removed through the view reference kept here, because the target's field has
    // already been cleared.
    tvButtonLeftView.setOnClickListener(null);
    tvButtonLeftView = null;
  }
}
