/*
 * Binds the views of an already inflated layout to fields of an EnterpriseGroupContactActivity and
 * wires the search view's click to its clickView method. The constructor must run on the UI thread
 * after the layout exists, filling fields that stay null when the layout lacks those ids. unbind
 * reverses every assignment and detaches the click listener, and it may be called only once.
 */
package com.zalterix.meet.mvp.ui.activity.contacts;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalterix.meet.R;
import com.zalterix.meet.mvp.ui.view.MyBottomView;

public class EnterpriseGroupContactActivity_ViewBinding implements Unbinder {
  private EnterpriseGroupContactActivity target;

  /**
   * Kept only so unbind can detach the listener; stays null when the layout has no R.id.search.
   */
  private View searchView;

  @UiThread
  public EnterpriseGroupContactActivity_ViewBinding(final EnterpriseGroupContactActivity target,
      View source) {
    this.target = target;

    View view;
    target.arrowClose = Utils.findOptionalViewAsType(source, R.id.arrow_close, "field 'arrowClose'", ImageView.class);
    target.toolbarBack = source.findViewById(R.id.toolbar_back);
    target.toolbarTitle = Utils.findOptionalViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.phoneContactsRecyclerView = Utils.findOptionalViewAsType(source, R.id.phone_contacts_recycler_view, "field 'phoneContactsRecyclerView'", RecyclerView.class);
    target.my_bottom_view = Utils.findOptionalViewAsType(source, R.id.my_bottom_view, "field 'my_bottom_view'", MyBottomView.class);
    target.contactLeaveNametx = Utils.findOptionalViewAsType(source, R.id.contact_leave_name, "field 'contactLeaveNametx'", TextView.class);
    // This is the only required lookup: Butter Knife throws if bottom_tip is missing, so every
    // layout used here must contain it.
    target.tipTextView = Utils.findRequiredViewAsType(source, R.id.bottom_tip, "field 'tipTextView'", TextView.class);
    view = source.findViewById(R.id.search);
    if (view != null) {
      searchView = view;
      // The debouncing listener ignores clicks that arrive before its posted reset runs, so a
      // quick double tap reaches clickView once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.clickView(clicked);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    EnterpriseGroupContactActivity target = this.target;
    // A second unbind fails here because the target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.arrowClose = null;
    target.toolbarBack = null;
    target.toolbarTitle = null;
    target.toolbar = null;
    target.phoneContactsRecyclerView = null;
    target.my_bottom_view = null;
    target.contactLeaveNametx = null;
    target.tipTextView = null;

    // Clearing the listener stops the anonymous listener, which holds the activity, from keeping
    // it reachable through the view.
    if (searchView != null) {
      searchView.setOnClickListener(null);
      searchView = null;
    }
  }
}
