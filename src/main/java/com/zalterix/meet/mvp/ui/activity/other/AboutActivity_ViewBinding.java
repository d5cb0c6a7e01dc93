/*
 * Binds AboutActivity's views by id from a source view and wires three clickable views to the
 * activity's privacy, service-agreement and guide handlers. Each lookup tolerates a missing id:
 * the field stays null and, for a clickable id, no listener is attached. unbind reverses the
 * constructor: it nulls the fields and detaches the listeners, and a second call throws.
 */
package com.zalterix.meet.mvp.ui.activity.other;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalterix.meet.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  /**
   * These three fields keep the views that received listeners so unbind can detach them; each
   * stays null if its id was missing.
   */
  private View viewBtnYinsi;

  private View viewBtnFuwuxieyi;

  private View viewTvZhinan;

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    target.arrowClose = Utils.findOptionalViewAsType(
        source, R.id.arrow_close, "field 'arrowClose'", ImageView.class);
    // A plain findViewById is enough here because the field's type is View, so no cast is needed.
    target.toolbarBack = source.findViewById(R.id.toolbar_back);
    target.toolbarTitle = Utils.findOptionalViewAsType(
        source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findOptionalViewAsType(
        source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvVersion = Utils.findOptionalViewAsType(
        source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    view = source.findViewById(R.id.btn_yinsi);
    // castView passes a null view through, so a missing id is tolerated just as in the optional
    // lookups.
    target.btnYinsi = Utils.castView(view, R.id.btn_yinsi, "field 'btnYinsi'", TextView.class);
    if (view != null) {
      viewBtnYinsi = view;
      // The debouncing listener ignores a tap that follows too soon after another, so one press
      // opens one page.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.clickYinsi(v);
        }
      });
    }
    target.downloadButton = Utils.findOptionalViewAsType(
        source, R.id.download_button, "field 'downloadButton'", TextView.class);
    view = source.findViewById(R.id.btn_fuwuxieyi);
    target.btnFuwuxieyi = Utils.castView(view, R.id.btn_fuwuxieyi, "field 'btnFuwuxieyi'", TextView.class);
    if (view != null) {
      viewBtnFuwuxieyi = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.clickFuwu(v);
        }
      });
    }
    target.companyName = Utils.findOptionalViewAsType(
        source, R.id.company_name, "field 'companyName'", TextView.class);
    // The guide view gets a listener but no field, so the only cleanup unbind does for it is
    // removing that listener.
    view = source.findViewById(R.id.tv_zhinan);
    if (view != null) {
      viewTvZhinan = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.clickZhinan(v);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a repeated unbind throws instead of running twice.
    this.target = null;

    target.arrowClose = null;
    target.toolbarBack = null;
    target.toolbarTitle = null;
    target.toolbar = null;
    target.tvVersion = null;
    target.btnYinsi = null;
    target.downloadButton = null;
    target.btnFuwuxieyi = null;
    target.companyName = null;

    // Removing a listener drops the view's reference to the anonymous class, which holds the
    // activity, so the view no longer keeps the activity reachable after unbind.
    if (viewBtnYinsi != null) {
      viewBtnYinsi.setOnClickListener(null);
      viewBtnYinsi = null;
    }
    if (viewBtnFuwuxieyi != null) {
      viewBtnFuwuxieyi.setOnClickListener(null);
      viewBtnFuwuxieyi = null;
    }
    if (viewTvZhinan != null) {
      viewTvZhinan.setOnClickListener(null);
      viewTvZhinan = null;
    }
  }
}
