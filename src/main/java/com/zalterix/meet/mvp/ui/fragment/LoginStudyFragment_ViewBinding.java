/*
 * Connects LoginStudyFragment's annotated fields and click methods to views in the inflated
 * layout, and undoes that in unbind. The constructor looks up each id and stores it in the
 * matching fragment field. For the back button, the tip text and the login button it also keeps
 * the view and attaches a listener that calls callBack, click_et_qyym_tip or onLogin. unbind can
 * run only once: it nulls every fragment field and removes those three listeners.
 */
package com.zalterix.meet.mvp.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalterix.meet.R;

public class LoginStudyFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets this to null, and a null here means the bindings are
   * already cleared.
   */
  private LoginStudyFragment target;

  /**
   * Kept only so unbind can remove the back button's click listener.
   */
  private View toolbarBackView;

  private View etQyymTipView;

  private View tvLoginView;

  @UiThread
  public LoginStudyFragment_ViewBinding(LoginStudyFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'toolbarBack' and method 'callBack'");
    target.toolbarBack = Utils.castView(view, R.id.toolbar_back, "field 'toolbarBack'", ImageView.class);
    toolbarBackView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before callBack runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.callBack(v);
      }
    });
    target.titleClose = Utils.findRequiredViewAsType(source, R.id.title_close, "field 'titleClose'", TextView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txLogin1 = Utils.findRequiredViewAsType(source, R.id.tx_login1, "field 'txLogin1'", TextView.class);
    target.etQyym = Utils.findRequiredViewAsType(source, R.id.et_qyym, "field 'etQyym'", EditText.class);
    target.viewClearQyym = Utils.findRequiredViewAsType(source, R.id.view_clear_qyym, "field 'viewClearQyym'", ImageView.class);
    target.llAccountChild = Utils.findRequiredViewAsType(source, R.id.ll_account_child, "field 'llAccountChild'", LinearLayout.class);
    target.errorTextView = Utils.findRequiredViewAsType(source, R.id.error_text_view, "field 'errorTextView'", TextView.class);
    // The tip view is both a bound field and a click target, so it is looked up once and reused
    // for both.
    view = Utils.findRequiredView(source, R.id.et_qyym_tip, "field 'et_qyym_tip' and method 'click_et_qyym_tip'");
    target.et_qyym_tip = Utils.castView(view, R.id.et_qyym_tip, "field 'et_qyym_tip'", TextView.class);
    etQyymTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click_et_qyym_tip(v);
      }
    });
    // The login button is wired the same way, and onLogin applies its own fast-click check on top.
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onLogin'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLogin(v);
      }
    });
    target.llLoginInfo = Utils.findRequiredViewAsType(source, R.id.ll_login_info, "field 'llLoginInfo'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginStudyFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarBack = null;
    target.titleClose = null;
    target.toolbarTitle = null;
    target.toolbar = null;
    target.txLogin1 = null;
    target.etQyym = null;
    target.viewClearQyym = null;
    target.llAccountChild = null;
    target.errorTextView = null;
    target.et_qyym_tip = null;
    target.tvLogin = null;
    target.llLoginInfo = null;

    // Removing the listeners stops the views from holding the fragment through the anonymous
    // listener classes.
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
    etQyymTipView.setOnClickListener(null);
    etQyymTipView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
  }
}
