/*
 * Binds LoginSsoFragment's views by ID into its fields and wires three of them to its click
 * handlers: toolbar_back to callBack, tx_login2 to changeStatus and tv_login to onLogin. The
 * constructor looks up each required view in source and fails if an ID is missing or the view has
 * another type. The three clickable views are kept in fields so unbind can detach their listeners.
 * unbind nulls every field and may run only once.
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

public class LoginSsoFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which uses a null value here to detect a second call.
   */
  private LoginSsoFragment target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View callBackView;

  private View changeStatusView;

  private View loginView;

  @UiThread
  public LoginSsoFragment_ViewBinding(final LoginSsoFragment target, View source) {
    this.target = target;

    View view;
    // Lookup and cast are separate here because the same view also receives the listener; the
    // description string names the field and method in the failure message.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'toolbarBack' and method 'callBack'");
    target.toolbarBack = Utils.castView(view, R.id.toolbar_back, "field 'toolbarBack'", ImageView.class);
    callBackView = view;
    // The debouncing listener collapses rapid repeat clicks before calling the handler; onLogin
    // adds its own ClickUtils check on top of this.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callBack(p0);
      }
    });
    // Views without handlers use one call that looks the view up and casts it.
    target.titleClose = Utils.findRequiredViewAsType(source, R.id.title_close, "field 'titleClose'", TextView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvWarnUserAgreement = Utils.findRequiredViewAsType(source, R.id.tv_warn_user_agreement, "field 'tvWarnUserAgreement'", TextView.class);
    target.txLogin1 = Utils.findRequiredViewAsType(source, R.id.tx_login1, "field 'txLogin1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tx_login2, "field 'txLogin2' and method 'changeStatus'");
    target.txLogin2 = Utils.castView(view, R.id.tx_login2, "field 'txLogin2'", TextView.class);
    changeStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeStatus(p0);
      }
    });
    target.etQyym = Utils.findRequiredViewAsType(source, R.id.et_qyym, "field 'etQyym'", EditText.class);
    target.viewClearQyym = Utils.findRequiredViewAsType(source, R.id.view_clear_qyym, "field 'viewClearQyym'", ImageView.class);
    target.llAccountChild = Utils.findRequiredViewAsType(source, R.id.ll_account_child, "field 'llAccountChild'", LinearLayout.class);
    target.qyymLl = Utils.findRequiredViewAsType(source, R.id.qyym_ll, "field 'qyymLl'", LinearLayout.class);
    target.etQyyx = Utils.findRequiredViewAsType(source, R.id.et_qyyx, "field 'etQyyx'", EditText.class);
    target.viewClearQyyx = Utils.findRequiredViewAsType(source, R.id.view_clear_qyyx, "field 'viewClearQyyx'", ImageView.class);
    target.qyyxLl = Utils.findRequiredViewAsType(source, R.id.qyyx_ll, "field 'qyyxLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onLogin'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogin(p0);
      }
    });
    target.llLoginInfo = Utils.findRequiredViewAsType(source, R.id.ll_login_info, "field 'llLoginInfo'", LinearLayout.class);
    target.cbUserAgreement = Utils.findRequiredViewAsType(source, R.id.cb_user_agreement, "field 'cbUserAgreement'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginSsoFragment target = this.target;
    // A second unbind throws instead of quietly clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so any later unbind call fails the check above.
    this.target = null;

    target.toolbarBack = null;
    target.titleClose = null;
    target.toolbarTitle = null;
    target.toolbar = null;
    target.tvWarnUserAgreement = null;
    target.txLogin1 = null;
    target.txLogin2 = null;
    target.etQyym = null;
    target.viewClearQyym = null;
    target.llAccountChild = null;
    target.qyymLl = null;
    target.etQyyx = null;
    target.viewClearQyyx = null;
    target.qyyxLl = null;
    target.tvLogin = null;
    target.llLoginInfo = null;
    target.cbUserAgreement = null;

    // Removing the listeners drops the anonymous classes that hold the fragment, so the views no
    // longer keep it reachable.
    callBackView.setOnClickListener(null);
    callBackView = null;
    changeStatusView.setOnClickListener(null);
    changeStatusView = null;
    loginView.setOnClickListener(null);
    loginView = null;
  }
}
