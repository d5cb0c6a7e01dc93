/*
 * Runs a login screen with two modes: account plus password, or phone number plus SMS code. The
 * mode lives in a Boolean tag on mLogin2, where true means account mode, and onLogin, the form
 * toggles, the button state and onLoginSuccess all read it. Checked input goes to
 * LoginActivityPresenter, which answers through the LoginView callbacks. onLoginSuccess either
 * opens MainActivity, shows a company picker when several accounts come back, or joins a
 * conference when the fragment was started with a meeting key. When a meeting key is present,
 * setLoadingState, showError, showConfirmDialog and showHint then carry the conference-join flow.
 */
package com.zalterix.meet.mvp.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;
import butterknife.Optional;

import com.fly.sweet.dialog.SweetAlertDialog;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zalterix.meet.R;
import com.zalterix.meet.di.DaggerLoginComponent;
import com.zalterix.meet.mvp.contract.LoginContract;
import com.zalterix.meet.mvp.model.entity.UpdateApkBean;
import com.zalterix.meet.mvp.model.request.VerifyCodeRequestBean;
import com.zalterix.meet.mvp.presenter.LoginActivityPresenter;
import com.zalterix.meet.mvp.ui.activity.ForgetPasswordActivity;
import com.zalterix.meet.mvp.ui.activity.MainActivity;
import com.zalterix.meet.mvp.ui.activity.conference.ConferenceActivity;
import com.zalterix.meet.mvp.ui.activity.other.CustomServicerActivity;
import com.zalterix.meet.mvp.ui.adapter.CompanyAdapter;
import com.zalterix.meet.mvp.ui.bean.CompanyInfo;
import com.zalterix.meet.mvp.ui.util.AppStateUtil;
import com.zalterix.meet.mvp.ui.util.DialogManager;
import com.zalterix.meet.mvp.ui.util.SpanUtils;
import com.zalterix.meet.util.ClickUtils;
import com.zalterix.meet.util.KeyboardUtils;
import com.zalterix.meet.util.PhoneUtil;
import com.zalterix.meet.util.PrefsUtil;
import com.zalterix.meet.util.ToastUtils;
import com.zalterix.meetlib.http.ErrorCode;
import com.zalterix.meetlib.http.response.LoginResponseBean;
import com.zalterix.meetlib.http.response.UserAndOrgBean;
import com.zalterix.meetlib.util.CacheDataUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class LoginAccountFragment extends BaseFragment<LoginActivityPresenter> implements LoginContract.LoginView {
    @BindView(R.id.et_account)
    EditText mAccountView;
    @BindView(R.id.tv_warn_user_agreement)
    TextView mWarnView;
    @BindView(R.id.et_password)
    EditText mPasswordView;

    @BindView(R.id.cb_user_agreement)
    TextView mUserAgreementView;
    @BindView(R.id.ll_register_type1)
    LinearLayout registerType1ll;
    @BindView(R.id.tv_register_type2)
    TextView registerType2;
    @BindView(R.id.et_phone)
    EditText mPhoneNumView;
    @BindView(R.id.et_vcode)
    EditText mVcodeView;
    @BindView(R.id.tx_login1)
    TextView mLogin1;
    @BindView(R.id.tx_login2)
    TextView mLogin2;
    @BindView(R.id.ll_vcode)
    LinearLayout vcodeLL;
    @BindView(R.id.ll_account)
    LinearLayout accountLL;
    @BindView(R.id.tx_get_vcode)
    TextView getVcodeView;
    @BindView(R.id.view_clear_phone)
    ImageView clearPhoneView;
    @BindView(R.id.ll_vcode_child)
    LinearLayout vcodeChildLL;
    @BindView(R.id.ll_account_child)
    LinearLayout accountChildll;
    @BindView(R.id.view_show_password)
    ImageView pwdShow;
    @BindView(R.id.ll_phone_num)
    LinearLayout phoneNumLL;
    @BindView(R.id.ll_pwd_child)
    LinearLayout pwdChildll;
    @BindView(R.id.toolbar_back)
    ImageView toolbarBack;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    /**
     * Read once from the "loginwithmeetkey" argument. When it is non-empty, a successful login
     * joins that conference instead of opening MainActivity, and several join callbacks only act
     * while it is set.
     */
    private String meetKey;
    /**
     * Set by the account-field text watcher; updateLoginButtonState needs it together with
     * passwordFilled to enable login in account mode.
     */
    private boolean accountFilled;
    private boolean passwordFilled;
    /**
     * At most one password dialog is kept; showConfirmDialog dismisses the previous one before
     * building another.
     */
    private SweetAlertDialog joinPwdDialog;
    /**
     * Holds the countdown subscription so onDestroy can dispose it and stop ticks reaching views
     * after the fragment is gone.
     */
    private Disposable countdownDisposable;
    private Observable<Long> countdownObservable;
    /**
     * Created lazily on the first multi-account login and reused afterwards; onDestroy closes any
     * dialogs it still shows.
     */
    private DialogManager companyPicker;
    @Nullable
    @Override
    public Activity getHostActivity() {
        return super.getActivity();
    }

    @Inject
    RxPermissions rxPermissions;

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerLoginComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .injectLoginAccountFragment(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_login_account, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        // Sets account mode as the start state. This must run before anything calls
        // updateLoginButtonState or loginWaySwitch, because both unbox this tag, and a null tag
        // would throw when cast to boolean.
        mLogin2.setTag(true);

        if (getArguments() != null) {
            meetKey = getArguments().getString("loginwithmeetkey");
        }

        // Pan mode shifts the window instead of resizing it, so a focused field stays visible
        // above the soft keyboard.
        requireActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        mWarnView.setVisibility(View.INVISIBLE);
        // Turns the two string resources inside the agreement text into coloured clickable spans,
        // each routed to a static opener below.
        SpanUtils.setLinkItems(mUserAgreementView, new SpanUtils.LinkItem(requireContext(), R.string.user_agreement, R.color.c_436BFF, LoginAccountFragment::openUserAgreement),
                new SpanUtils.LinkItem(requireContext(), R.string.privacy_policy, R.color.c_436BFF, LoginAccountFragment::openPrivacyPolicy));

        //添加账号记录
        String lastAccount = PrefsUtil.getStringPref(mContext, "LOGIN_SAVE_TAG");//name
        String lastPwd = PrefsUtil.getStringPref(mContext, "LOGIN_PWD_SAVE_TAG");//pwd
        if (!TextUtils.isEmpty(lastAccount)) {
            mAccountView.setText(lastAccount);
        }
        // Login success writes an empty string under this key, so after a normal login the
        // password field stays blank on the next visit; only a non-empty stored value is restored.
        if (!TextUtils.isEmpty(lastPwd)) {
            mPasswordView.setText(lastPwd);
        }
    }

    /**
     * Opens CustomServicerActivity with type 2; openPrivacyPolicy and onRegister use the same
     * activity with types 1 and 3.
     */
    private static void openUserAgreement(View view) {
        Intent intent = new Intent(view.getContext(), CustomServicerActivity.class);
        intent.putExtra("type", 2);
        ArmsUtils.startActivity(intent);
    }

    private static void openPrivacyPolicy(View view) {
        Intent intent = new Intent(view.getContext(), CustomServicerActivity.class);
        intent.putExtra("type", 1);
        ArmsUtils.startActivity(intent);
    }

    @OnClick(R.id.toolbar_back)
    public void callBack(View view) {
        findNavController().popBackStack();
    }

    /**
     * Looks up the nav host inside the host activity, so the fragment must be attached and that
     * activity must hold R.id.nav_host_fragment.
     */
    private NavController findNavController() {
        return Navigation.findNavController(getActivity(), R.id.nav_host_fragment);
    }

    /**
     * The selected state on each parent layout lets its background show which field has focus.
     * Focus moving on or off the password field also masks the text again and clears the eye
     * toggle, so a shown password does not stay visible.
     */
    @OnFocusChange(value = {R.id.et_account, R.id.et_phone, R.id.et_password, R.id.et_vcode})
    public void focusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            case R.id.et_account:
                accountChildll.setSelected(hasFocus);
                break;
            case R.id.et_phone:
                phoneNumLL.setSelected(hasFocus);
                break;
            case R.id.et_vcode:
                vcodeChildLL.setSelected(hasFocus);
                break;
            case R.id.et_password:
                pwdChildll.setSelected(hasFocus);
                pwdShow.setSelected(false);
                mPasswordView.setTransformationMethod(PasswordTransformationMethod.getInstance());
                break;
        }
    }

    /**
     * The four form helpers come in pairs. Each swaps which form is visible and rewrites both mode
     * labels, so mLogin1 shows the current mode and mLogin2 offers the other one.
     */
    private void showAccountForm() {
        accountLL.setVisibility(View.VISIBLE);
        registerType1ll.setVisibility(View.VISIBLE);
        mLogin2.setText(getResources().getString(R.string.login_vcode_title));
        mLogin1.setText(getResources().getString(R.string.login_account_title));
    }

    private void hideAccountForm() {
        accountLL.setVisibility(View.GONE);
        registerType1ll.setVisibility(View.GONE);
        mLogin2.setText(getResources().getString(R.string.login_account_title));
        mLogin1.setText(getResources().getString(R.string.login_vcode_title));
    }

    private void showVcodeForm() {
        vcodeLL.setVisibility(View.VISIBLE);
        registerType2.setVisibility(View.VISIBLE);
        mLogin2.setText(getResources().getString(R.string.login_account_title));
        // If the account field holds a valid phone number, showVcodeForm copies it into the phone
        // field, so switching modes keeps a number already typed.
        mLogin1.setText(getResources().getString(R.string.login_vcode_title));
        //若账号显示手机号，则用于显示验证码
        String account = mAccountView.getText().toString().trim();
        if (!TextUtils.isEmpty(account) && PhoneUtil.isValidPhone(account)) {
            mPhoneNumView.setText(account);
        }
    }

    private void hideVcodeForm() {
        vcodeLL.setVisibility(View.GONE);
        registerType2.setVisibility(View.GONE);
        mLogin2.setText(getResources().getString(R.string.login_vcode_title));
        mLogin1.setText(getResources().getString(R.string.login_account_title));
    }

    /**
     * Flips the mode tag and redraws the forms. Starting from true, the first tap gives false and
     * the code form; the next tap gives true and the account form. The button state is then
     * recomputed, because the rule for enabling it differs by mode.
     */
    @Optional
    @OnClick(R.id.tx_login2)
    public void loginWaySwitch(View view) {
        boolean showPwd = (boolean) mLogin2.getTag();
        mLogin2.setTag(!showPwd);
        if ((boolean) mLogin2.getTag()) {//账号登录模式
            hideVcodeForm();
            showAccountForm();
        } else {
            hideAccountForm();
            showVcodeForm();
        }
        updateLoginButtonState();
    }

    /**
     * Asks for an SMS login code for the typed phone number. An empty or invalid number gives a
     * toast and no request. After the request, the button stays unclickable until joinMeetingByKey
     * turns it back on, either at once or when the countdown ends.
     */
    @Optional
    @OnClick(R.id.tx_get_vcode)
    public void getVCode(View view) {
        if (ClickUtils.isFastClick(view)) return;

        String content = mPhoneNumView.getText().toString().trim();
        if (TextUtils.isEmpty(content) || !PhoneUtil.isValidPhone(content)) {
            ToastUtils.showToast(mContext, getString(R.string.phone_num_format_error));
            return;
        }
        VerifyCodeRequestBean bean = new VerifyCodeRequestBean(VerifyCodeRequestBean.Mode.SMS,
                VerifyCodeRequestBean.Type.LOGIN, mPhoneNumView.getText().toString().trim());
        mPresenter.requestVerifyCode(bean);
        //发送之后后续倒计时，防止重复点击
        getVcodeView.setClickable(false);
    }

    /**
     * Any non-empty text, including spaces only, counts as filled here, even though onLogin trims
     * before it checks.
     */
    @Optional
    @OnTextChanged(value = R.id.et_account, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void tvNameafterTextChanged(Editable s) {
        if (s == null || TextUtils.isEmpty(s.toString())) {
            accountFilled = false;
        } else {
            accountFilled = true;
        }

        updateLoginButtonState();

    }

    @Optional
    @OnTextChanged(value = R.id.et_password, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void tvPasswordafterTextChanged(Editable s) {
        if (s == null || TextUtils.isEmpty(s.toString())) {
            passwordFilled = false;
        } else {
            passwordFilled = true;
        }

        updateLoginButtonState();

    }

    /**
     * Validates the fields for the current mode and calls the same presenter method for both:
     * account mode passes the password and a null code, code mode passes the phone number, a null
     * password and the code. The presenter is null-checked, so a missing presenter makes the tap
     * do nothing.
     */
    @OnClick(R.id.tv_login)
    public void onLogin(View view) {
        if (ClickUtils.isFastClick(view)) return;
        //执行登录操作
        Boolean isLoginWay1 = (Boolean) mLogin2.getTag();
        if (isLoginWay1) {//账号登录
            String account = mAccountView.getText().toString().trim();
            if (TextUtils.isEmpty(account)) {
                ToastUtils.showToast(mContext, getString(R.string.login_need_phone_num));
                return;
            }
            String pwd = mPasswordView.getText().toString().trim();
            if (TextUtils.isEmpty(pwd)) {
                // Brings up the keyboard on the empty password field only when the app is in the
                // foreground and the API level is 27 or higher; the toast below is shown in every
                // case.
                if (AppStateUtil.isAppInForeground()) {
                    if (Build.VERSION.SDK_INT >= 27) {
                        KeyboardUtils.showKeyboard(mContext, mPasswordView);
                    }
                }

                ToastUtils.showToast(mContext, getString(R.string.login_need_phone_num));
                return;
            }

            if (mPresenter != null) {
                mPresenter.loginByPassword(account, pwd, null);
            }
        } else {//验证码登录
            String content = mPhoneNumView.getText().toString().trim();
            // Tells the two failures apart: an empty number gets the "required" message, a
            // non-empty but invalid one gets the format message.
            if (TextUtils.isEmpty(content) || !PhoneUtil.isValidPhone(content)) {
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.showToast(mContext, getString(R.string.phone_num_required));
                } else {
                    ToastUtils.showToast(mContext, getString(R.string.phone_num_format_error));
                }
                return;
            }

            String vcode = mVcodeView.getText().toString().trim();
            if (TextUtils.isEmpty(vcode)) {
                ToastUtils.showToast(mContext, getString(R.string.login_need_vcode));
                return;
            }
            if (mPresenter != null) {
                mPresenter.loginByPassword(content, null, vcode);
            }
        }
    }

    private void saveUserAgreement(boolean userAgreement) {
        PrefsUtil.putBooleanPref(requireContext(), "userAgreement", userAgreement);
    }

    /**
     * The selected state on the eye icon means the password is currently shown. Tapping a selected
     * icon masks the text again; tapping an unselected one shows it, and the state is then flipped
     * to match.
     */
    @OnClick(R.id.view_show_password)
    public void onShowPassword(View v) {
        boolean selected = v.isSelected();
        mPasswordView.setTransformationMethod(selected ? PasswordTransformationMethod.getInstance()
                : HideReturnsTransformationMethod.getInstance());
        v.setSelected(!selected);
    }

    /**
     * Clears only the field that matches the tapped icon; the matching text watcher then updates
     * the fill flag and the button state.
     */
    @Optional
    @OnClick({R.id.view_clear_account, R.id.view_clear_phone})
    public void onClearAccount(View v) {
        switch (v.getId()) {
            case R.id.view_clear_account:
                mAccountView.setText("");
                break;
            case R.id.view_clear_phone:
                mPhoneNumView.setText("");
                break;
        }
    }

    @Optional
    @OnClick({R.id.tv_register_type1, R.id.tv_register_type2})
    public void onRegister(View v) {
        if (ClickUtils.isFastClick(v)) {
            return;
        }
        Intent intent = new Intent(v.getContext(), CustomServicerActivity.class);
        intent.putExtra("type", 3);
        ArmsUtils.startActivity(intent);
    }

    @Optional
    @OnClick(2131297769)
    public void onForgot(View v) {
        if (ClickUtils.isFastClick(v)) {
            return;
        }

        ArmsUtils.startActivity(ForgetPasswordActivity.class);
    }

    /**
     * A direct login goes straight to MainActivity and closes the host activity. Otherwise the
     * flow below runs.
     */
    @Override
    public void onLoginSuccess(LoginResponseBean responseBean, boolean isDirectLogin) {
        if (isDirectLogin) {
            ArmsUtils.startActivity(MainActivity.class);
            requireActivity().finish();
        } else {

            String account = mAccountView.getText().toString().trim();
            String pwd = mPasswordView.getText().toString().trim();
            // The id sent with changeUser depends on the mode: the account text in account mode,
            // the phone text in code mode. The account text is saved below in both modes.
            String loginId = (Boolean) mLogin2.getTag() ? account : mPhoneNumView.getText().toString().trim();
            //登录成功之后，将相关数据进行保存
            PrefsUtil.putStringPref(mContext, "LOGIN_SAVE_TAG", account);
            PrefsUtil.putStringPref(mContext, "LOGIN_PWD_SAVE_TAG", "");
            saveUserAgreement(true);

            List<UserAndOrgBean> loginDatas = responseBean.getAccountList();
            // The picker is shown only for more than one account and only when the response itself
            // is not a direct login. For example, three accounts give three CompanyInfo rows, none
            // selected, and tapping row 1 calls changeUser with the second account's id. One
            // account or none falls through to the meeting-key or main-screen branches.
            if (loginDatas != null && loginDatas.size() > 1 && !responseBean.isDirectLogin()) {
                //多个账号时，弹出公司选择
                List<CompanyInfo> companies = new ArrayList<>(loginDatas.size());
                for (UserAndOrgBean data : loginDatas) {
                    companies.add(new CompanyInfo(data.getOrgName(), data.getId(), false));
                }
                String title = getString(R.string.first_switch_company);
                if (companyPicker == null) {
                    companyPicker = new DialogManager();
                }
                companyPicker.showCompanySwitchDialog(requireContext(), title, companies, new CompanyAdapter.CompanyClickListener() {
                    @Override
                    public void onItemClick(CompanyAdapter adapter, View view, int position) {
                        CompanyInfo chooseCompany = companies.get(position);
                        showLoading();
                        mPresenter.changeUser(chooseCompany.getId(), loginId);
                    }
                });
            } else if (!TextUtils.isEmpty(meetKey)) {
                // Joins the meeting held in meetKey, with the response name, the cached user id
                // and an empty password. Results come back through setLoadingState, showError or
                // showConfirmDialog.
                mPresenter.joinConference(responseBean.getName(), meetKey, CacheDataUtil.getUserId(), "", false);
            } else {
                ArmsUtils.startActivity(MainActivity.class);
                requireActivity().finish();
            }
        }
    }

    /**
     * An empty key starts a 60-second countdown on the code button; a non-empty key only makes the
     * button clickable again.
     */
    @Override
    public void joinMeetingByKey(String key) {
        if (TextUtils.isEmpty(key)) {
            //开始重新倒计时
            countdownObservable = Observable.interval(1, TimeUnit.SECONDS)
                    .take(60)
                    .map(new Function<Long, Long>() {
                        @Override
                        public Long apply(Long aLong) throws Exception {
                            return 59 - aLong;
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
            countdownDisposable = countdownObservable.subscribe(new Consumer() {
                @Override
                public void accept(Object o) throws Exception {
                    showCountdown(((Long) o).longValue());
                }

                public void showCountdown(long timeout) throws Exception {
                    if (timeout == 0) {
                        // The null checks guard against ticks that arrive after the view bindings
                        // have been cleared.
                        if (getVcodeView != null) {
                            getVcodeView.setText(R.string.get_vcode);
                            getVcodeView.setClickable(true);
                        }
                    } else {
                        if (getVcodeView != null) {
                            String vcodeLabel = String.format("%ds", timeout);
                            getVcodeView.setText(vcodeLabel);
                        }
                    }
                }
            });
        } else {
            getVcodeView.setClickable(true);
        }
    }

    @Override
    public RxPermissions getRxPermissions() {
        return rxPermissions;
    }

    /**
     * Acts only when there is a meeting key. It saves the join name, opens ConferenceActivity with
     * the finish flag and a flag to return to main, and closes the host activity.
     */
    @Override
    public void setLoadingState(String lastContent, boolean isFinish) {
        if (!TextUtils.isEmpty(meetKey)) {
            //如果有meetKey,自动进入会议室
            PrefsUtil.putStringPref(mContext, "JOIN_NAME_SAVE_TAG", lastContent);
            Intent intent = new Intent(mContext, ConferenceActivity.class);
            intent.putExtra("isShouldKillSelf", isFinish);
            intent.putExtra("isReturnToMain", true);
            ArmsUtils.startActivity(intent);
            requireActivity().finish();
        }
    }

    /**
     * Errors are handled only in the meeting-key flow. A wrong meeting password reopens the
     * password prompt, but only if a cached login response exists. A "needs password" error does
     * nothing here. Any other code opens MainActivity.
     */
    @Override
    public void showError(int errorCode, String message) {
        if (!TextUtils.isEmpty(meetKey)) {
            if (errorCode == ErrorCode.MEETING_NEED_PASSWORD.code || errorCode == ErrorCode.MEETING_PASSWORD_ERROR.code) {
                if (errorCode == ErrorCode.MEETING_PASSWORD_ERROR.code) {
                    LoginResponseBean responseBean = CacheDataUtil.getLoginResponseBean();
                    if (responseBean != null) {
                        // Passes meetKey and the cached user id as the second and third arguments,
                        // the same order joinConference receives them in onLoginSuccess, because
                        // showConfirmDialog forwards them unchanged.
                        showConfirmDialog(responseBean.getName(), meetKey, CacheDataUtil.getUserId(), false);
                    }
                }

            } else {
                ArmsUtils.startActivity(MainActivity.class);
            }
        }
    }

    /**
     * Builds a blocking password prompt that cannot be dismissed by touching outside it or
     * pressing back, so only its two buttons close it.
     */
    @Override
    public void showConfirmDialog(String lastContent, String meetName, String meetId, boolean isFinish) {
        //显示dialog
        if (joinPwdDialog != null) {
            joinPwdDialog.dismiss();
            joinPwdDialog = null;
        }
        joinPwdDialog = new SweetAlertDialog(mContext);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_show_join_pwd, null, false);
        joinPwdDialog.setCustomView(view);
        joinPwdDialog.setCanceledOnTouchOutside(false);
        joinPwdDialog.setCancelable(false);
        TextView tvConfirm = (TextView) view.findViewById(R.id.dialog_confirm);
        TextView tvCancel = (TextView) view.findViewById(R.id.dialog_cancel);
        EditText etPsw = (EditText) view.findViewById(R.id.phone_num_edit);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (joinPwdDialog != null) {
                    joinPwdDialog.dismiss();
                }
                String pwd = etPsw.getText().toString().trim();
                // An empty, trimmed password shows an error message and sends nothing. A non-empty
                // one starts loading and retries the join. The untrimmed text is sent, so leading
                // or trailing spaces are kept.
                if (!TextUtils.isEmpty(pwd)) {
                    showLoading();
                    mPresenter.joinConference(lastContent, meetName, meetId, etPsw.getText().toString(), isFinish);
                } else {
                    showMessage(getString(R.string.error_803));
                }
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (joinPwdDialog != null) {
                    joinPwdDialog.dismiss();
                }
                // Cancelling goes to the main screen only in the meeting-key flow; otherwise it
                // just closes the dialog.
                if (!TextUtils.isEmpty(meetKey)) {
                    ArmsUtils.startActivity(MainActivity.class);
                }
            }
        });
        joinPwdDialog.show();
    }

    @Override
    public void setScreenOn(boolean on) {
        keepScreenOn(on);
    }

    @Override
    public void showAppUpdate(UpdateApkBean bean) {

    }

    /**
     * Shows the message, and in the meeting-key flow it also opens MainActivity.
     */
    @Override
    public void showHint(String message) {
        showMessage(message);
        if (!TextUtils.isEmpty(meetKey)) {
            ArmsUtils.startActivity(MainActivity.class);
        }
    }

    @Override
    public void showToast(String message) {

    }



    @Override
    public void showPermissionTips(List<String> permissions) {

    }


    /**
     * Releases the picker dialogs and the countdown before the superclass teardown. Otherwise a
     * running countdown could keep writing to a button that no longer exists.
     */
    @Override
    public void onDestroy() {

        if (companyPicker != null) {
            companyPicker.dismissAll();
        }
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
            countdownDisposable = null;
        }
        super.onDestroy();
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void dismissDialog() {

    }

    /**
     * Paints the host activity's root container white when the fragment becomes visible.
     * requireActivity throws if the fragment is detached, and a missing view gives a null pointer;
     * both are caught and only logged.
     */
    @Override
    public void onStart() {
        super.onStart();
        try {
            requireActivity().findViewById(R.id.fl_root).setBackgroundColor(getResources().getColor(R.color.white));
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            requireActivity().findViewById(R.id.fl_root).setBackgroundColor(getResources().getColor(R.color.white));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * In code mode the button is always enabled. In account mode it needs both fill flags, so an
     * empty account or an empty password disables it.
     */
    private void updateLoginButtonState() {
        boolean accountMode = (boolean) mLogin2.getTag();
        if (tvLogin != null && (!accountMode || (passwordFilled && accountFilled))) {
            tvLogin.setEnabled(true);
        } else {
            tvLogin.setEnabled(false);
        }
    }
}
