/*
 * Attaches the six view fields of ConferenceRecordFragment to views found in an inflated layout,
 * and later detaches them. The constructor fills the fields from source, and unbind sets them back
 * to null. Unbind may run only once per binding.
 */
package com.zalterix.meet.mvp.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalterix.meet.R;

public class ConferenceRecordFragment_ViewBinding implements Unbinder {
  private ConferenceRecordFragment target;

  @UiThread
  public ConferenceRecordFragment_ViewBinding(ConferenceRecordFragment target, View source) {
    this.target = target;

    // toolbarBack is typed View, so a plain lookup needs no cast; the other lookups cast to each
    // field's type and leave null when the id is absent, which matches their @Nullable fields.
    target.toolbarBack = source.findViewById(R.id.toolbar_back);
    target.toolbarTitle = Utils.findOptionalViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.arrowClose = Utils.findOptionalViewAsType(source, R.id.arrow_close, "field 'arrowClose'", ImageView.class);
    target.conferenceRecyclerView = Utils.findOptionalViewAsType(source, R.id.conference_recycler_view, "field 'conferenceRecyclerView'", RecyclerView.class);
    target.srlRefresh = Utils.findOptionalViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConferenceRecordFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarBack = null;
    target.toolbarTitle = null;
    target.toolbar = null;
    target.arrowClose = null;
    target.conferenceRecyclerView = null;
    target.srlRefresh = null;
  }
}
