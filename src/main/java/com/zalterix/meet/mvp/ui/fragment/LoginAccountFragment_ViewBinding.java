/*
 * Binds the login account fragment's layout: the constructor looks up each view by id, stores it
 * in the fragment's fields and attaches focus, text and click listeners that forward to fragment
 * methods, while unbind reverses all of it. Required views are fetched with ButterKnife's Utils
 * and make construction fail if absent or of the wrong type; three optional views are looked up
 * with findViewById and skipped when missing. Every view that gets a listener is also kept in a
 * private field here, since unbind needs it to detach that listener. Construction comes before
 * unbind, and unbind may run only once.
 */
package com.zalterix.meet.mvp.ui.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalterix.meet.R;

public class LoginAccountFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared at the start of unbind; unbind treats null as already
     * unbound and throws.
     */
    private LoginAccountFragment target;

    /**
     * Holds the et_account view, which carries both a focus listener and a text watcher, so unbind
     * can detach both.
     */
    private View focusChangeView;

    /**
     * The exact watcher object must be kept, because removeTextChangedListener only removes the
     * instance that was added.
     */
    private TextWatcher focusChangeViewTextWatcher;

    private View etPasswordView;

    private TextWatcher etPasswordViewTextWatcher;

    /**
     * Holds tv_register_type2; the optional tv_register_type1 is kept separately in
     * tvRegisterType1View, though both call onRegister.
     */
    private View registerView;

    private View etPhoneView;

    private View etVcodeView;

    private View loginWaySwitchView;

    private View getVCodeView;

    /**
     * Holds view_clear_phone; the optional view_clear_account, which calls the same
     * onClearAccount, is kept in viewClearAccountView.
     */
    private View clearAccountView;

    private View showPasswordView;

    private View callBackView;

    private View loginView;

    /**
     * This and the next two fields stay null when the layout has no matching view, and unbind
     * checks them before use.
     */
    private View viewClearAccountView;

    private View tvRegisterType1View;

    private View forgotView;

    /**
     * Must run on the UI thread since it touches views and sets listeners; if it throws, the
     * caller gets no binding to unbind.
     */
    @UiThread
    public LoginAccountFragment_ViewBinding(final LoginAccountFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException with this description when the id is
        // missing, and castView throws when the view is not an EditText, so every required view is
        // non-null once the constructor finishes.
        view = Utils.findRequiredView(source, R.id.et_account, "field 'mAccountView', method 'focusChange', and method 'tvNameafterTextChanged'");
        target.mAccountView = Utils.castView(view, R.id.et_account, "field 'mAccountView'", EditText.class);
        focusChangeView = view;
        // et_account, et_password, et_phone and et_vcode all report to the same focusChange, which
        // must tell them apart by the view it receives.
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View p0, boolean p1) {
                target.focusChange(p0, p1);
            }
        });
        // Only afterTextChanged forwards to the fragment; the other two callbacks are empty, so
        // the fragment sees each edit once it has been applied.
        focusChangeViewTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
                target.tvNameafterTextChanged(p0);
            }
        };
        ((TextView) view).addTextChangedListener(focusChangeViewTextWatcher);
        // Views fetched with findRequiredViewAsType and given no listener are stored only in the
        // fragment, so unbind just nulls that field.
        target.mWarnView = Utils.findRequiredViewAsType(source, R.id.tv_warn_user_agreement, "field 'mWarnView'", TextView.class);
        // Same pattern as et_account, but edits go to tvPasswordafterTextChanged.
        view = Utils.findRequiredView(source, R.id.et_password, "field 'mPasswordView', method 'focusChange', and method 'tvPasswordafterTextChanged'");
        target.mPasswordView = Utils.castView(view, R.id.et_password, "field 'mPasswordView'", EditText.class);
        etPasswordView = view;
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View p0, boolean p1) {
                target.focusChange(p0, p1);
            }
        });
        etPasswordViewTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
                target.tvPasswordafterTextChanged(p0);
            }
        };
        ((TextView) view).addTextChangedListener(etPasswordViewTextWatcher);
        target.mUserAgreementView = Utils.findRequiredViewAsType(source, R.id.cb_user_agreement, "field 'mUserAgreementView'", TextView.class);
        target.registerType1ll = Utils.findRequiredViewAsType(source, R.id.ll_register_type1, "field 'registerType1ll'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_register_type2, "field 'registerType2' and method 'onRegister'");
        target.registerType2 = Utils.castView(view, R.id.tv_register_type2, "field 'registerType2'", TextView.class);
        registerView = view;
        // DebouncingOnClickListener lets one click through and drops clicks on any debounced view
        // until its re-enable post runs on the main thread, so a quick double tap calls onRegister
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRegister(p0);
            }
        });
        // et_phone and et_vcode get only the shared focus listener, with no text watcher.
        view = Utils.findRequiredView(source, R.id.et_phone, "field 'mPhoneNumView' and method 'focusChange'");
        target.mPhoneNumView = Utils.castView(view, R.id.et_phone, "field 'mPhoneNumView'", EditText.class);
        etPhoneView = view;
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View p0, boolean p1) {
                target.focusChange(p0, p1);
            }
        });
        view = Utils.findRequiredView(source, R.id.et_vcode, "field 'mVcodeView' and method 'focusChange'");
        target.mVcodeView = Utils.castView(view, R.id.et_vcode, "field 'mVcodeView'", EditText.class);
        etVcodeView = view;
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View p0, boolean p1) {
                target.focusChange(p0, p1);
            }
        });
        target.mLogin1 = Utils.findRequiredViewAsType(source, R.id.tx_login1, "field 'mLogin1'", TextView.class);
        // tx_login2 is clickable and calls loginWaySwitch, while tx_login1 above is only stored.
        view = Utils.findRequiredView(source, R.id.tx_login2, "field 'mLogin2' and method 'loginWaySwitch'");
        target.mLogin2 = Utils.castView(view, R.id.tx_login2, "field 'mLogin2'", TextView.class);
        loginWaySwitchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.loginWaySwitch(p0);
            }
        });
        target.vcodeLL = Utils.findRequiredViewAsType(source, R.id.ll_vcode, "field 'vcodeLL'", LinearLayout.class);
        target.accountLL = Utils.findRequiredViewAsType(source, R.id.ll_account, "field 'accountLL'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tx_get_vcode, "field 'getVcodeView' and method 'getVCode'");
        target.getVcodeView = Utils.castView(view, R.id.tx_get_vcode, "field 'getVcodeView'", TextView.class);
        getVCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.getVCode(p0);
            }
        });
        // view_clear_phone and the optional view_clear_account both call onClearAccount.
        view = Utils.findRequiredView(source, R.id.view_clear_phone, "field 'clearPhoneView' and method 'onClearAccount'");
        target.clearPhoneView = Utils.castView(view, R.id.view_clear_phone, "field 'clearPhoneView'", ImageView.class);
        clearAccountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClearAccount(p0);
            }
        });
        target.vcodeChildLL = Utils.findRequiredViewAsType(source, R.id.ll_vcode_child, "field 'vcodeChildLL'", LinearLayout.class);
        target.accountChildll = Utils.findRequiredViewAsType(source, R.id.ll_account_child, "field 'accountChildll'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.view_show_password, "field 'pwdShow' and method 'onShowPassword'");
        target.pwdShow = Utils.castView(view, R.id.view_show_password, "field 'pwdShow'", ImageView.class);
        showPasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onShowPassword(p0);
            }
        });
        target.phoneNumLL = Utils.findRequiredViewAsType(source, R.id.ll_phone_num, "field 'phoneNumLL'", LinearLayout.class);
        target.pwdChildll = Utils.findRequiredViewAsType(source, R.id.ll_pwd_child, "field 'pwdChildll'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'toolbarBack' and method 'callBack'");
        target.toolbarBack = Utils.castView(view, R.id.toolbar_back, "field 'toolbarBack'", ImageView.class);
        callBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.callBack(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onLogin'");
        target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
        loginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLogin(p0);
            }
        });
        // findViewById returns null when the layout lacks the id, so the listener and the field
        // are set only when the view exists, and no error is raised.
        view = source.findViewById(R.id.view_clear_account);
        if (view != null) {
            viewClearAccountView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClearAccount(p0);
                }
            });
        }
        view = source.findViewById(R.id.tv_register_type1);
        if (view != null) {
            tvRegisterType1View = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onRegister(p0);
                }
            });
        }
        // onForgot is reached only through this optional view, so a layout without tv_forget_pwd
        // never calls it.
        view = source.findViewById(R.id.tv_forget_pwd);
        if (view != null) {
            forgotView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onForgot(p0);
                }
            });
        }
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is copied and this.target cleared before any other work, so a second call throws
        // IllegalStateException instead of detaching listeners twice.
        LoginAccountFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // These cover only fields set in the constructor; the three optional views never had
        // fragment fields.
        target.mAccountView = null;
        target.mWarnView = null;
        target.mPasswordView = null;
        target.mUserAgreementView = null;
        target.registerType1ll = null;
        target.registerType2 = null;
        target.mPhoneNumView = null;
        target.mVcodeView = null;
        target.mLogin1 = null;
        target.mLogin2 = null;
        target.vcodeLL = null;
        target.accountLL = null;
        target.getVcodeView = null;
        target.clearPhoneView = null;
        target.vcodeChildLL = null;
        target.accountChildll = null;
        target.pwdShow = null;
        target.phoneNumLL = null;
        target.pwdChildll = null;
        target.toolbarBack = null;
        target.tvLogin = null;

        // Required views are used without null checks, which holds because the constructor would
        // have thrown had any been missing.
        focusChangeView.setOnFocusChangeListener(null);
        ((TextView) focusChangeView).removeTextChangedListener(focusChangeViewTextWatcher);
        // Dropping the watcher after removal releases its captured reference to the fragment.
        focusChangeViewTextWatcher = null;
        focusChangeView = null;
        etPasswordView.setOnFocusChangeListener(null);
        ((TextView) etPasswordView).removeTextChangedListener(etPasswordViewTextWatcher);
        etPasswordViewTextWatcher = null;
        etPasswordView = null;
        registerView.setOnClickListener(null);
        registerView = null;
        etPhoneView.setOnFocusChangeListener(null);
        etPhoneView = null;
        etVcodeView.setOnFocusChangeListener(null);
        etVcodeView = null;
        loginWaySwitchView.setOnClickListener(null);
        loginWaySwitchView = null;
        getVCodeView.setOnClickListener(null);
        getVCodeView = null;
        clearAccountView.setOnClickListener(null);
        clearAccountView = null;
        showPasswordView.setOnClickListener(null);
        showPasswordView = null;
        callBackView.setOnClickListener(null);
        callBackView = null;
        loginView.setOnClickListener(null);
        loginView = null;
        // Optional views are checked because they stay null when the layout lacked them.
        if (viewClearAccountView != null) {
            viewClearAccountView.setOnClickListener(null);
            viewClearAccountView = null;
        }
        if (tvRegisterType1View != null) {
            tvRegisterType1View.setOnClickListener(null);
            tvRegisterType1View = null;
        }
        if (forgotView != null) {
            forgotView.setOnClickListener(null);
            forgotView = null;
        }
    }
}
