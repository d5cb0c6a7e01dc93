/*
 * Connects ResetPwdActivity's fields and confirm handler to its layout with optional lookups, so a
 * missing view leaves its field null instead of throwing. The confirm button is found with
 * findViewById and gets its debouncing click listener only when present. unbind clears the fields,
 * removes that listener if it was set, and fails on a second call.
 */
package com.zalterix.meet.mvp.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.zalterix.meet.R;

public class ResetPwdActivity_ViewBinding implements Unbinder {
  private ResetPwdActivity target;

  private View nextBtnView;

  @UiThread
  public ResetPwdActivity_ViewBinding(final ResetPwdActivity target, View source) {
    this.target = target;

    View view;
    target.pwd1 = Utils.findOptionalViewAsType(source, R.id.pwd1, "field 'pwd1'", EditText.class);
    target.pwd2 = Utils.findOptionalViewAsType(source, R.id.pwd2, "field 'pwd2'", EditText.class);
    // findViewById may return null, which is why the listener is attached only after the null
    // check.
    view = source.findViewById(R.id.next_btn);
    target.nextBtn = Utils.castView(view, R.id.next_btn, "field 'nextBtn'", RoundTextView.class);
    if (view != null) {
      nextBtnView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.confirm(p0);
        }
      });
    }
    target.pwd1Error = Utils.findOptionalViewAsType(source, R.id.pwd1_error, "field 'pwd1Error'", TextView.class);
    target.pw2Error = Utils.findOptionalViewAsType(source, R.id.pw2_error, "field 'pw2Error'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetPwdActivity target = this.target;
    // target is null only after an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pwd1 = null;
    target.pwd2 = null;
    target.nextBtn = null;
    target.pwd1Error = null;
    target.pw2Error = null;

    // nextBtnView stays null when the button was absent, so the listener is removed only if it was
    // set.
    if (nextBtnView != null) {
      nextBtnView.setOnClickListener(null);
      nextBtnView = null;
    }
  }
}
