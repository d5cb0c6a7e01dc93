/*
 * Connects a QRCodeScanActivity to its inflated views: the constructor looks up each view by
 * resource id and writes it into the activity's fields, and unbind reverses this. Three of the
 * views also get click listeners that all forward to the activity's one onClick method, so that
 * method must tell them apart by the view it receives. The binding keeps its own references to
 * those three views so that unbind can still detach their listeners after the activity's fields
 * are cleared.
 */
package com.zalterix.meet.mvp.ui.activity.other;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundLinearLayout;
import com.zalterix.meet.R;
import com.zalterix.meet.mvp.ui.view.ZXingView;

public class QRCodeScanActivity_ViewBinding implements Unbinder {
  private QRCodeScanActivity target;
  
  /**
   * Held here because unbind nulls the activity's loginTx field before it removes this view's
   * listener.
   */
  private View               loginView;
  
  private View               cancelLoginView;
  
  private View               closeView;
  
  @UiThread
  public QRCodeScanActivity_ViewBinding(final QRCodeScanActivity target, View source) {
    this.target = target;
    
    View view;
    // Required lookups throw if the id is missing from the layout or the view has the wrong type,
    // so a mismatched layout fails here at bind time rather than later on first use.
    target.mZXingView = Utils.findRequiredViewAsType(source, R.id.zxingview, "field 'mZXingView'", ZXingView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolBarBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'toolBarBack'", ImageView.class);
    target.qrConfirm = Utils.findRequiredViewAsType(source, R.id.qr_confirm_rl, "field 'qrConfirm'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'loginTx' and method 'onClick'");
    target.loginTx = Utils.castView(view, R.id.tv_login, "field 'loginTx'", TextView.class);
    loginView = view;
    // The debouncing listener drops further clicks that arrive before the previous one has been
    // processed, which guards against a double tap sending login twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel_login, "field 'cancelLoginTx' and method 'onClick'");
    target.cancelLoginTx = Utils.castView(view, R.id.tv_cancel_login, "field 'cancelLoginTx'", TextView.class);
    cancelLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_close, "field 'iconClose' and method 'onClick'");
    target.iconClose = Utils.castView(view, R.id.icon_close, "field 'iconClose'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cameraQuanxianLayout = Utils.findRequiredViewAsType(source, R.id.camera_quanxian_layout, "field 'cameraQuanxianLayout'", RoundLinearLayout.class);
  }
  
  @Override
  @CallSuper
  public void unbind() {
    QRCodeScanActivity target = this.target;
    // A second call to unbind fails here, because the first call sets target to null before it
    // clears anything.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    
    target.mZXingView = null;
    target.toolbar = null;
    target.toolbarTitle = null;
    target.toolBarBack = null;
    target.qrConfirm = null;
    target.loginTx = null;
    target.cancelLoginTx = null;
    target.iconClose = null;
    target.cameraQuanxianLayout = null;
    
    loginView.setOnClickListener(null);
    loginView = null;
    cancelLoginView.setOnClickListener(null);
    cancelLoginView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
