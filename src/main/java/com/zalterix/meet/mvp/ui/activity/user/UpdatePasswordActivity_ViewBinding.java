/*
 * Binds UpdatePasswordActivity's three inputs and two error labels as required views, and routes
 * clicks on next_btn to confirm along with the clicked view. The button is stored so that unbind
 * can remove its listener. unbind clears every field and may run only once.
 */
package com.zalterix.meet.mvp.ui.activity.user;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalterix.meet.R;

public class UpdatePasswordActivity_ViewBinding implements Unbinder {
  private UpdatePasswordActivity target;

  private View confirmView;

  @UiThread
  public UpdatePasswordActivity_ViewBinding(final UpdatePasswordActivity target, View source) {
    this.target = target;

    View view;
    target.oldPwd = Utils.findRequiredViewAsType(source, R.id.old_pwd, "field 'oldPwd'", EditText.class);
    target.pwd1 = Utils.findRequiredViewAsType(source, R.id.pwd1, "field 'pwd1'", EditText.class);
    target.pwd2 = Utils.findRequiredViewAsType(source, R.id.pwd2, "field 'pwd2'", EditText.class);
    target.pwd1Error = Utils.findRequiredViewAsType(source, R.id.pwd1_error, "field 'pwd1Error'", TextView.class);
    target.pw2Error = Utils.findRequiredViewAsType(source, R.id.pw2_error, "field 'pw2Error'", TextView.class);
    view = Utils.findRequiredView(source, R.id.next_btn, "method 'confirm'");
    confirmView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, and confirm adds its own fast-click check.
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
    UpdatePasswordActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.oldPwd = null;
    target.pwd1 = null;
    target.pwd2 = null;
    target.pwd1Error = null;
    target.pw2Error = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
