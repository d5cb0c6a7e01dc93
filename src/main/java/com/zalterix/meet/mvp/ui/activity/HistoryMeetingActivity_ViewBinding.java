/*
 * Looks up the views of a HistoryMeetingActivity's layout by id and stores them in the activity's
 * fields. unbind clears those fields again and throws if the binding was already cleared. No click
 * handlers are attached, so unbinding only has to null the fields.
 */
package com.zalterix.meet.mvp.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalterix.meet.R;

public class HistoryMeetingActivity_ViewBinding implements Unbinder {
  private HistoryMeetingActivity target;

  @UiThread
  public HistoryMeetingActivity_ViewBinding(HistoryMeetingActivity target, View source) {
    this.target = target;

    // Every lookup here is required, so a missing id or a view of another type throws, and the
    // quoted text names the field. toolbarBack is bound as a RelativeLayout on this screen.
    target.arrowClose = Utils.findRequiredViewAsType(source, R.id.arrow_close, "field 'arrowClose'", ImageView.class);
    target.toolbarBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'toolbarBack'", RelativeLayout.class);
    target.toolbarAllFinish = Utils.findRequiredViewAsType(source, R.id.toolbar_all_finish, "field 'toolbarAllFinish'", RelativeLayout.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'searchEdit'", EditText.class);
    target.meetRecyclerview = Utils.findRequiredViewAsType(source, R.id.meet_recyclerview, "field 'meetRecyclerview'", RecyclerView.class);
    target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", SmartRefreshLayout.class);
    target.rootContainer = Utils.findRequiredViewAsType(source, R.id.rootContainer, "field 'rootContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryMeetingActivity target = this.target;
    // Clearing this.target before the fields makes any later unbind call fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from keeping its old view tree reachable after unbind.
    target.arrowClose = null;
    target.toolbarBack = null;
    target.toolbarAllFinish = null;
    target.toolbarTitle = null;
    target.toolbar = null;
    target.searchEdit = null;
    target.meetRecyclerview = null;
    target.srlRefresh = null;
    target.rootContainer = null;
  }
}
