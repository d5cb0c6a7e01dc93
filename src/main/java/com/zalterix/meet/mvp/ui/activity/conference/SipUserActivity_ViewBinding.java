/*
 * Connects SipUserActivity's required recycler view and attaches a debounced click listener on
 * sip_confirm that passes the clicked view to confirm. A missing or mistyped view throws during
 * binding. unbind clears the field, detaches the listener, and throws if called a second time.
 */
package com.zalterix.meet.mvp.ui.activity.conference;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalterix.meet.R;

public class SipUserActivity_ViewBinding implements Unbinder {
  private SipUserActivity target;

  private View confirmView;

  @UiThread
  public SipUserActivity_ViewBinding(final SipUserActivity target, View source) {
    this.target = target;

    View view;
    target.sipRecyclerView = Utils.findRequiredViewAsType(source, R.id.sip_recycler_view, "field 'sipRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.sip_confirm, "method 'confirm'");
    // Kept only so unbind can remove the listener.
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SipUserActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sipRecyclerView = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
