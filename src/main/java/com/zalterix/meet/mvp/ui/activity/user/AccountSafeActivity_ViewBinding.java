/*
 * Attaches AccountSafeActivity's view fields and its two handlers to views found under a given
 * root view, and undoes that in unbind. Each lookup tolerates a missing view: the field becomes
 * null and no listener is attached, which matches the activity's optional bindings. The password
 * entry and the switch are kept in fields so that unbind can detach their listeners. unbind works
 * only once, because it clears target first and throws on any later call.
 */
package com.zalterix.meet.mvp.ui.activity.user;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalterix.meet.R;

public class AccountSafeActivity_ViewBinding implements Unbinder {
  private AccountSafeActivity target;

  /**
   * Holds the password-entry view only when it was found, so that unbind can remove its click
   * listener.
   */
  private View updatePwdView;

  private View fingerSwitchView;

  @UiThread
  public AccountSafeActivity_ViewBinding(final AccountSafeActivity target, View source) {
    this.target = target;

    target.arrowClose = Utils.findOptionalViewAsType(source, R.id.arrow_close, "field 'arrowClose'", ImageView.class);
    target.toolbarBack = source.findViewById(R.id.toolbar_back);
    target.toolbarTitle = Utils.findOptionalViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    View view;
    view = source.findViewById(R.id.update_pwd_layout);
    // castView checks the type against TextView. The quoted field name is the one reported if the
    // cast fails.
    target.updatePwdLayout = Utils.castView(view, R.id.update_pwd_layout, "field 'updatePwdLayout'", TextView.class);
    if (view != null) {
      updatePwdView = view;
      // ButterKnife's debouncing listener drops a click that arrives right after another one, so
      // updatePwd runs once for a double tap.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.updatePwd();
        }
      });
    }
    view = source.findViewById(R.id.switch_finger_lock);
    target.fingerSwitch = Utils.castView(view, R.id.switch_finger_lock, "field 'fingerSwitch'", Switch.class);
    if (view != null) {
      fingerSwitchView = view;
      ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton p0, boolean p1) {
          // castParam narrows the CompoundButton to Switch to match the handler's signature, and
          // names the method and parameter if that cast fails.
          target.onFingerLockChanged(Utils.castParam(p0, "onCheckedChanged", 0, "onFingerLockChanged", 0, Switch.class), p1);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountSafeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields are reset makes a second unbind throw instead of running
    // again.
    this.target = null;

    target.arrowClose = null;
    target.toolbarBack = null;
    target.toolbarTitle = null;
    target.toolbar = null;
    target.updatePwdLayout = null;
    target.fingerSwitch = null;

    // These null checks are needed because either view may be absent from the layout, in which
    // case no listener was ever set.
    if (updatePwdView != null) {
      updatePwdView.setOnClickListener(null);
      updatePwdView = null;
    }
    if (fingerSwitchView != null) {
      ((CompoundButton) fingerSwitchView).setOnCheckedChangeListener(null);
      fingerSwitchView = null;
    }
  }
}
