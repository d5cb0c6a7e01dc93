/*
 * Connects RegisterActivityActivity's fields and handlers to its layout. The constructor looks up
 * each view by id and casts it into the matching activity field. It attaches listeners that send
 * clicks to callBack, onClearAccount, getVCode and register, and focus changes on the five text
 * fields to focusChange. Views that get a listener are also kept in private fields so that unbind
 * can detach them. unbind clears every activity field and listener and may be called only once.
 */
package com.zalterix.meet.mvp.ui.activity;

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

public class RegisterActivityActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value is how a second unbind call is
   * detected.
   */
  private RegisterActivityActivity target;

  /**
   * Each view that carries a listener is stored in one of these fields so unbind can remove the
   * listener; views bound only to a field are not kept.
   */
  private View toolbarBackView;

  private View etPhoneView;

  private View viewClearPhoneView;

  private View etVcodeView;

  private View txGetVcodeView;

  private View etPwdView;

  private View etEmailView;

  private View tvRegisterView;

  private View etNameView;

  @UiThread
  public RegisterActivityActivity_ViewBinding(final RegisterActivityActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the given description when the id is absent, so the toolbar
    // back button must exist in the layout.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'toolbarBack' and method 'callBack'");
    target.toolbarBack = Utils.castView(view, R.id.toolbar_back, "field 'toolbarBack'", ImageView.class);
    toolbarBackView = view;
    // A debouncing listener passes the click to callBack. getVCode and register add their own
    // ClickUtils check on top of it, while callBack has none.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callBack(p0);
      }
    });
    // A view with no listener is looked up and cast in one step and is not kept in this class.
    target.titleClose = Utils.findRequiredViewAsType(source, R.id.title_close, "field 'titleClose'", TextView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.et_phone, "field 'etPhone' and method 'focusChange'");
    target.etPhone = Utils.castView(view, R.id.et_phone, "field 'etPhone'", EditText.class);
    etPhoneView = view;
    // All five text fields get this same kind of listener. Each passes the view and the focus flag
    // to focusChange, which tells the fields apart by id.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.focusChange(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_clear_phone, "field 'viewClearPhone'");
    target.viewClearPhone = Utils.castView(view, R.id.view_clear_phone, "field 'viewClearPhone'", ImageView.class);
    viewClearPhoneView = view;
    // Clear-button clicks go to onClearAccount, which checks the id again before emptying the
    // phone field.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearAccount(p0);
      }
    });
    target.llPhoneNum = Utils.findRequiredViewAsType(source, R.id.ll_phone_num, "field 'llPhoneNum'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.et_vcode, "field 'etVcode' and method 'focusChange'");
    target.etVcode = Utils.castView(view, R.id.et_vcode, "field 'etVcode'", EditText.class);
    etVcodeView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.focusChange(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_get_vcode, "field 'txGetVcode'");
    target.txGetVcode = Utils.castView(view, R.id.tx_get_vcode, "field 'txGetVcode'", TextView.class);
    txGetVcodeView = view;
    // Clicks reach getVCode only while the view is clickable, and getVCode turns that off after a
    // request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getVCode(p0);
      }
    });
    target.llVcodeChild = Utils.findRequiredViewAsType(source, R.id.ll_vcode_child, "field 'llVcodeChild'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.et_pwd, "field 'etPwd' and method 'focusChange'");
    target.etPwd = Utils.castView(view, R.id.et_pwd, "field 'etPwd'", EditText.class);
    etPwdView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.focusChange(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_email, "field 'etEmail' and method 'focusChange'");
    target.etEmail = Utils.castView(view, R.id.et_email, "field 'etEmail'", EditText.class);
    etEmailView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.focusChange(p0, p1);
      }
    });
    target.llVcode = Utils.findRequiredViewAsType(source, R.id.ll_vcode, "field 'llVcode'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister'");
    target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    tvRegisterView = view;
    // Register-button clicks go to register, which runs all input checks before calling the
    // presenter.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register(p0);
      }
    });
    target.llPwd = Utils.findRequiredViewAsType(source, R.id.ll_pwd, "field 'llPwd'", LinearLayout.class);
    target.llEmail = Utils.findRequiredViewAsType(source, R.id.ll_email, "field 'llEmail'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.et_name, "field 'etName' and method 'focusChange'");
    target.etName = Utils.castView(view, R.id.et_name, "field 'etName'", EditText.class);
    etNameView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.focusChange(p0, p1);
      }
    });
    target.llName = Utils.findRequiredViewAsType(source, R.id.ll_name, "field 'llName'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivityActivity target = this.target;
    // A second call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views, so activity callbacks such
    // as the countdown must check for null after this.
    target.toolbarBack = null;
    target.titleClose = null;
    target.toolbarTitle = null;
    target.toolbar = null;
    target.etPhone = null;
    target.viewClearPhone = null;
    target.llPhoneNum = null;
    target.etVcode = null;
    target.txGetVcode = null;
    target.llVcodeChild = null;
    target.etPwd = null;
    target.etEmail = null;
    target.llVcode = null;
    target.tvRegister = null;
    target.llPwd = null;
    target.llEmail = null;
    target.etName = null;
    target.llName = null;

    // Removing each listener drops the view's reference to its anonymous listener, which captures
    // the final target and so holds the activity.
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
    etPhoneView.setOnFocusChangeListener(null);
    etPhoneView = null;
    viewClearPhoneView.setOnClickListener(null);
    viewClearPhoneView = null;
    etVcodeView.setOnFocusChangeListener(null);
    etVcodeView = null;
    txGetVcodeView.setOnClickListener(null);
    txGetVcodeView = null;
    etPwdView.setOnFocusChangeListener(null);
    etPwdView = null;
    etEmailView.setOnFocusChangeListener(null);
    etEmailView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
    etNameView.setOnFocusChangeListener(null);
    etNameView = null;
  }
}
