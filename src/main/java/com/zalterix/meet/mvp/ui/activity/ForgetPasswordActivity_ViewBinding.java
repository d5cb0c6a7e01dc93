/*
 * Binds a ForgetPasswordActivity's views into its fields and sends clicks on two of them to the
 * activity's goToNext and getCode methods. unbind undoes all of it. The constructor looks up every
 * view in the given source view. unbind clears the fields and listeners and works only once,
 * because it nulls target first.
 */
package com.zalterix.meet.mvp.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.xw.repo.XEditText;
import com.zalterix.meet.R;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  private ForgetPasswordActivity target;

  private View nextBtnView;

  private View getYanzhengmaView;

  @UiThread
  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    this.target = target;

    View view;
    // These three optional lookups leave the field null when the layout has no such id, rather
    // than failing.
    target.phoneNumEdit = Utils.findOptionalViewAsType(source, R.id.phone_num_edit, "field 'phoneNumEdit'", XEditText.class);
    target.yanzhengmaEdit = Utils.findOptionalViewAsType(source, R.id.yanzhengma_edit, "field 'yanzhengmaEdit'", XEditText.class);
    target.forgetPwdBtn = Utils.findOptionalViewAsType(source, R.id.forget_pwd_btn, "field 'forgetPwdBtn'", TextView.class);
    // next_btn gets a plain lookup, so it may be absent. The listener is attached only when the
    // view is found, and nextBtnView stays null otherwise, which unbind checks.
    view = source.findViewById(R.id.next_btn);
    target.nextBtn = Utils.castView(view, R.id.next_btn, "field 'nextBtn'", RoundTextView.class);
    if (view != null) {
      nextBtnView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.goToNext(v);
        }
      });
    }
    target.phoneError = Utils.findRequiredViewAsType(source, R.id.phone_error, "field 'phoneError'", TextView.class);
    target.codeError = Utils.findRequiredViewAsType(source, R.id.code_error, "field 'codeError'", TextView.class);
    // The error labels and get_yanzhengma are required, so a layout without them fails here
    // instead of binding null. That is why unbind clears getYanzhengmaView without a null check.
    view = Utils.findRequiredView(source, R.id.get_yanzhengma, "field 'getYanzhengma'");
    target.getYanzhengma = Utils.castView(view, R.id.get_yanzhengma, "field 'getYanzhengma'", TextView.class);
    getYanzhengmaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getCode(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    // target doubles as the bound flag: once it is nulled, a repeated unbind throws instead of
    // touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneNumEdit = null;
    target.yanzhengmaEdit = null;
    target.forgetPwdBtn = null;
    target.nextBtn = null;
    target.phoneError = null;
    target.codeError = null;
    target.getYanzhengma = null;

    if (nextBtnView != null) {
      nextBtnView.setOnClickListener(null);
      nextBtnView = null;
    }
    getYanzhengmaView.setOnClickListener(null);
    getYanzhengmaView = null;
  }
}
