/*
 * Fills seven view fields of a VoteMainForWebActivity from the given layout by resource id, with
 * no click handling, and clears them again in unbind. A missing view or one of the wrong type
 * makes the constructor fail. unbind can run once per instance; a second call throws.
 */
package com.zalterix.meet.mvp.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalterix.meet.R;

public class VoteMainForWebActivity_ViewBinding implements Unbinder {
  private VoteMainForWebActivity target;

  @UiThread
  public VoteMainForWebActivity_ViewBinding(VoteMainForWebActivity target, View source) {
    this.target = target;

    // Each lookup both finds the view by id and casts it to the field's type, so a layout that
    // uses another widget class fails here.
    target.arrowClose = Utils.findRequiredViewAsType(source, R.id.arrow_close, "field 'arrowClose'", ImageView.class);
    target.toolbarBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'toolbarBack'", RelativeLayout.class);
    target.toolbarAllFinish = Utils.findRequiredViewAsType(source, R.id.toolbar_all_finish, "field 'toolbarAllFinish'", RelativeLayout.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.shareBtn = Utils.findRequiredViewAsType(source, R.id.share_btn, "field 'shareBtn'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VoteMainForWebActivity target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views, including the WebView, be released even if the activity
    // object lives on.
    target.arrowClose = null;
    target.toolbarBack = null;
    target.toolbarAllFinish = null;
    target.toolbarTitle = null;
    target.shareBtn = null;
    target.toolbar = null;
    target.webView = null;
  }
}
