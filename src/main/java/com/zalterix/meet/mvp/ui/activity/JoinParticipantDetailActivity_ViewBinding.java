/*
 * Connects JoinParticipantDetailActivity's seven view fields to views in a source view and clears
 * them again. Every lookup is required and throws when an id is missing or has the wrong type. No
 * listeners are registered, so unbind only nulls the fields and rejects a second call.
 */
package com.zalterix.meet.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalterix.meet.R;

public class JoinParticipantDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by the first unbind, which marks the bindings as cleared.
   */
  private JoinParticipantDetailActivity target;

  @UiThread
  public JoinParticipantDetailActivity_ViewBinding(JoinParticipantDetailActivity target,
      View source) {
    this.target = target;

    // A required lookup throws, naming the field in its message, when the id is missing or the
    // view has the wrong type.
    target.arrowClose = Utils.findRequiredViewAsType(source, R.id.arrow_close, "field 'arrowClose'", ImageView.class);
    target.toolbarBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'toolbarBack'", RelativeLayout.class);
    target.toolbarAllFinish = Utils.findRequiredViewAsType(source, R.id.toolbar_all_finish, "field 'toolbarAllFinish'", RelativeLayout.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.meetEndDetailSubject = Utils.findRequiredViewAsType(source, R.id.meet_end_detail_subject, "field 'meetEndDetailSubject'", TextView.class);
    target.joinReyclerView = Utils.findRequiredViewAsType(source, R.id.join_reycler_view, "field 'joinReyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JoinParticipantDetailActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so a repeated call fails the check above.
    this.target = null;

    target.arrowClose = null;
    target.toolbarBack = null;
    target.toolbarAllFinish = null;
    target.toolbarTitle = null;
    target.toolbar = null;
    target.meetEndDetailSubject = null;
    target.joinReyclerView = null;
  }
}
