/*
 * Fills a ViewDocumentActivity's view fields from the given layout and sends clicks on three of
 * those views to its onClickView, then releases them all in unbind. The constructor looks up each
 * view by resource id and fails at once if a view is missing or has the wrong type. The three
 * clickable views are also held in this object's own fields, so unbind can remove their listeners
 * after the activity's fields are cleared. unbind works once per instance; a second call throws.
 */
package com.zalterix.meet.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalterix.meet.R;

public class ViewDocumentActivity_ViewBinding implements Unbinder {
  private ViewDocumentActivity target;

  /**
   * Held here, not only on the target, so unbind can still reach the view after target.titleBack
   * has been set to null.
   */
  private View titleBackView;

  private View titleDocumentRlView;

  private View titleBack2View;

  @UiThread
  public ViewDocumentActivity_ViewBinding(final ViewDocumentActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView plus castView is used instead of findRequiredViewAsType because the uncast
    // view is also needed for the listener and the private field.
    view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack'");
    target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", ImageView.class);
    titleBackView = view;
    // All three listeners call the same onClickView, so that method has to tell the source apart
    // from v, for example by its id; the debouncing listener drops a second click that arrives
    // before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    // Views that take no listener are looked up and cast in one step and are not kept on this
    // object.
    target.titleDocumentTx = Utils.findRequiredViewAsType(source, R.id.title_document_tx, "field 'titleDocumentTx'", TextView.class);
    target.titleJacrkscTx = Utils.findRequiredViewAsType(source, R.id.title_jacrksc_tx, "field 'titleJacrkscTx'", TextView.class);
    target.titleHostRole = Utils.findRequiredViewAsType(source, R.id.title_host_role, "field 'titleHostRole'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.title_document_rl, "field 'titleDocumentRl'");
    target.titleDocumentRl = Utils.castView(view, R.id.title_document_rl, "field 'titleDocumentRl'", RelativeLayout.class);
    titleDocumentRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.conferenceRecyclerView = Utils.findRequiredViewAsType(source, R.id.conference_recycler_view, "field 'conferenceRecyclerView'", RecyclerView.class);
    target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", SmartRefreshLayout.class);
    target.downloadRl = Utils.findRequiredViewAsType(source, R.id.download_rl, "field 'downloadRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.title_back2, "field 'titleBack2'");
    target.titleBack2 = Utils.castView(view, R.id.title_back2, "field 'titleBack2'", ImageView.class);
    titleBack2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.tbsLayout = Utils.findRequiredViewAsType(source, R.id.tbs_layout, "field 'tbsLayout'", RelativeLayout.class);
    target.documentImg = Utils.findRequiredViewAsType(source, R.id.document_img, "field 'documentImg'", ImageView.class);
    target.documentTitle = Utils.findRequiredViewAsType(source, R.id.document_title, "field 'documentTitle'", TextView.class);
    target.documentSize = Utils.findRequiredViewAsType(source, R.id.document_size, "field 'documentSize'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewDocumentActivity target = this.target;
    // Clearing target below makes this check reject any repeated unbind instead of touching stale
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBack = null;
    target.titleDocumentTx = null;
    target.titleJacrkscTx = null;
    target.titleHostRole = null;
    target.titleDocumentRl = null;
    target.conferenceRecyclerView = null;
    target.srlRefresh = null;
    target.downloadRl = null;
    target.titleBack2 = null;
    target.tbsLayout = null;
    target.documentImg = null;
    target.documentTitle = null;
    target.documentSize = null;

    // Listeners are detached here so the removed anonymous listeners, which capture the activity,
    // no longer keep it reachable from the views.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    titleDocumentRlView.setOnClickListener(null);
    titleDocumentRlView = null;
    titleBack2View.setOnClickListener(null);
    titleBack2View = null;
  }
}
