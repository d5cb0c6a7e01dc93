/*
 * Drives an SSO login screen: the user types into one of two inputs, chosen by loginMode (0 shows
 * the etQyym row, 1 the etQyyx row), and tapping login sends that text to the presenter's
 * loginSso. When the presenter reports an authorization URL, the fragment opens
 * CustomServicerActivity with it for a result under request code 101. onActivityResult parses the
 * returned JSON and caches the session. It then opens MainActivity, shows a company picker that
 * calls presenter.changeUser, or calls joinConference. loginMode is shared by the back button, the
 * mode toggle and the login button, so each of them reads it before acting.
 */
package com.zalterix.meet.mvp.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import androidx.appcompat.widget.Toolbar;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zalterix.meet.R;
import com.zalterix.meet.config.Constans;
import com.zalterix.meet.di.DaggerLoginComponent;
import com.zalterix.meet.mvp.contract.LoginContract;
import com.zalterix.meet.mvp.model.entity.BaseResponse;
import com.zalterix.meet.mvp.model.entity.UpdateApkBean;
import com.zalterix.meet.mvp.presenter.LoginActivityPresenter;
import com.zalterix.meet.mvp.ui.activity.MainActivity;
import com.zalterix.meet.mvp.ui.activity.other.CustomServicerActivity;
import com.zalterix.meet.mvp.ui.adapter.CompanyAdapter;
import com.zalterix.meet.mvp.ui.bean.CompanyInfo;
import com.zalterix.meet.mvp.ui.util.DialogManager;
import com.zalterix.meet.mvp.ui.util.SpanUtils;
import com.zalterix.meet.util.ClickUtils;
import com.zalterix.meet.util.PrefsUtil;
import com.zalterix.meet.util.ToastUtils;
import com.zalterix.meetlib.http.response.LoginResponseBean;
import com.zalterix.meetlib.http.response.SsoLoginResponseBean;
import com.zalterix.meetlib.http.response.UserAndOrgBean;
import com.zalterix.meetlib.util.CacheDataUtil;
import com.zalterix.meetlib.util.SPUtil;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class LoginSsoFragment extends BaseFragment<LoginActivityPresenter> implements LoginContract.LoginView {
    @BindView(R.id.toolbar_back)
    ImageView toolbarBack;
    @BindView(R.id.title_close)
    TextView titleClose;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_warn_user_agreement)
    TextView tvWarnUserAgreement;
    @BindView(R.id.tx_login1)
    TextView txLogin1;
    @BindView(R.id.tx_login2)
    TextView txLogin2;
    @BindView(R.id.et_qyym)
    EditText etQyym;
    @BindView(R.id.view_clear_qyym)
    ImageView viewClearQyym;
    @BindView(R.id.ll_account_child)
    LinearLayout llAccountChild;
    @BindView(R.id.qyym_ll)
    LinearLayout qyymLl;
    @BindView(R.id.et_qyyx)
    EditText etQyyx;
    @BindView(R.id.view_clear_qyyx)
    ImageView viewClearQyyx;
    @BindView(R.id.qyyx_ll)
    LinearLayout qyyxLl;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.ll_login_info)
    LinearLayout llLoginInfo;
    @BindView(R.id.cb_user_agreement)
    TextView cbUserAgreement;
    @Inject
    RxPermissions permissions;
    /**
     * Created on the first multi-account result and reused after that; onDestroy dismisses its
     * dialogs.
     */
    private DialogManager companyDialog;
    /**
     * When non-empty, a single-account result calls joinConference instead of opening
     * MainActivity, and showHint also opens MainActivity.
     */
    private String ssoCode;
    private Disposable disposable;
    /**
     * 0 selects the etQyym row and 1 the etQyyx row; callBack, changeStatus, refreshLoginInputs
     * and onLogin all branch on it.
     */
    private int loginMode;

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Builds the login component with this fragment as the contract view, then fills
        // mPresenter and permissions; onLogin checks that mPresenter is not null before using it.
        DaggerLoginComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .injectLoginSsoFragment(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_login_sso, container, false);
        return v;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // ADJUST_PAN pans the window so the focused input stays visible instead of resizing the
        // layout; it is set on the host activity's window, not only on this fragment.
        requireActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Turns the two string resources inside cbUserAgreement into coloured links, and each link
        // calls one of the static openers below.
        SpanUtils.setLinkItems(cbUserAgreement,
                new SpanUtils.LinkItem(requireContext(), R.string.user_agreement, R.color.c_436BFF, LoginSsoFragment::openUserAgreement),
                new SpanUtils.LinkItem(requireContext(), R.string.privacy_policy, R.color.c_436BFF, LoginSsoFragment::openPrivacyPolicy));
        // Only etQyym is watched, so the login button's dimming follows the first input alone,
        // whatever loginMode is.
        etQyym.addTextChangedListener(qyymWatcher);
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Nullable
    @Override
    public Activity getHostActivity() {
        return super.getActivity();
    }

    /**
     * Both openers are static because they are passed as method references and need only the
     * clicked view's context; they differ only in the "type" extra, 2 here and 1 below.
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

    private TextWatcher qyymWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The text is trimmed, so "  " counts as empty and leaves the button at 0.3 alpha;
            // only the alpha changes, so the button stays clickable and onLogin checks emptiness
            // itself.
            if (!TextUtils.isEmpty(etQyym.getText().toString().trim())) {
                tvLogin.setAlpha(1);
            } else {
                tvLogin.setAlpha(0.3f);
            }
        }
    };

    private NavController getNavController(){
        // Looks the controller up through the host activity's nav_host_fragment, so this needs the
        // fragment attached to an activity.
        return Navigation.findNavController(getActivity(), R.id.nav_host_fragment);
    }

    @OnClick(R.id.toolbar_back)
    public void callBack(View view) {
        // In mode 1, back returns to mode 0 instead of leaving the screen; only in mode 0 does it
        // pop the navigation back stack.
        if (loginMode == 1) {
            loginMode = 0;
            refreshLoginInputs();
        } else {
            getNavController().popBackStack();
        }
    }

    @OnClick(R.id.tx_login2)
    public void changeStatus(View view) {
        // Flips the mode; the label set here is set again by refreshLoginInputs, which derives it
        // from the new mode.
        if (loginMode == 1) {
            loginMode = 0;
            txLogin2.setText(getResources().getString(R.string.wbzdqyym));
        } else {
            txLogin2.setText(getResources().getString(R.string.wzdqyym));
            loginMode = 1;
        }
        refreshLoginInputs();
    }

    /**
     * Shows exactly one input row and sets txLogin2 to the label for the current mode.
     */
    private void refreshLoginInputs() {
        if (loginMode == 0) {
            qyymLl.setVisibility(View.VISIBLE);
            qyyxLl.setVisibility(View.GONE);
            txLogin2.setText(getResources().getString(R.string.wbzdqyym));
        } else {
            qyymLl.setVisibility(View.GONE);
            qyyxLl.setVisibility(View.VISIBLE);
            txLogin2.setText(getResources().getString(R.string.wzdqyym));
        }
    }

    @OnClick(R.id.tv_login)
    public void onLogin(View view) {
        // Skips the tap when ClickUtils reports it as a fast repeat click.
        if (ClickUtils.isFastClick(view)) return;
        String sso;
        if (loginMode == 0) {
            // Unlike the watcher, this text is not trimmed, so "  " passes the emptiness check
            // below and is sent as is.
            sso = etQyym.getText() == null ? "" : etQyym.getText().toString();
        } else {
            sso = etQyyx.getText() == null ? "" : etQyyx.getText().toString();
        }

        if (TextUtils.isEmpty(sso)) {
            ToastUtils.show(mContext, "输入不正确");
        } else {
            if (mPresenter != null) {
                mPresenter.loginSso(sso);
            }
        }
    }

    @Override
    public void onSsoLoginSuccess(SsoLoginResponseBean responseBean) {
        // Without an authorization URL the result is dropped with no message to the user.
        if (responseBean == null || TextUtils.isEmpty(responseBean.getAuthorizationUrl())) {
            return;
        }
        Intent intent = new Intent(getActivity(), CustomServicerActivity.class);
        intent.putExtra("ssoLoginUrl", responseBean.getAuthorizationUrl());
        intent.putExtra("type", 4);
        // Request code 101 must match the check in onActivityResult, which reads the child's
        // result from the "data" string extra.
        startActivityForResult(intent, 101);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or a result without an intent, is ignored; resultCode itself is
        // not checked.
        if (requestCode != 101 || data == null) {
            return;
        }
        String strLoginBean = data.getStringExtra("data");
        if (TextUtils.isEmpty(strLoginBean)) {
            return;
        }
        // The TypeToken keeps the generic argument, so Gson builds a LoginResponseBean for data
        // instead of a map.
        BaseResponse<LoginResponseBean> baseResponse = new Gson().fromJson(strLoginBean, new TypeToken<BaseResponse<LoginResponseBean>>() {
        }.getType());
        if (baseResponse == null) {
            return;
        }
        LoginResponseBean loginResponseBean = baseResponse.getData();

        if (loginResponseBean == null) {
            return;
        }
        // The two preferences are blanked, then the session is stored in CacheDataUtil,
        // Constans.RTMP_URL and the "token" entry, all before any navigation or presenter call
        // below.
        PrefsUtil.putStringPref(mContext, "LOGIN_SAVE_TAG", "");
        PrefsUtil.putStringPref(mContext, "LOGIN_PWD_SAVE_TAG", "");
        CacheDataUtil.setMeetingKey(loginResponseBean.getMeetingKey());
        CacheDataUtil.setLoginBean(loginResponseBean);
        Constans.RTMP_URL = loginResponseBean.getLiveUrl();

        SPUtil.save(mContext, "token", loginResponseBean.getToken());
        final List<UserAndOrgBean> companies = loginResponseBean.getAccountList();
        // A null account list goes straight to MainActivity, while an empty list falls through to
        // the else branch because its size is not above 1.
        if (companies == null) {
            ArmsUtils.startActivity(MainActivity.class);
            requireActivity().finish();
            return;
        }

        // several accounts: let the user pick the company first
        if (companies.size() > 1 && !loginResponseBean.isDirectLogin()) {
            // isDirectLogin true skips the picker even with several accounts. Example: three
            // accounts with isDirectLogin false show a three-row picker, and one account goes to
            // the else branch. Each row starts unselected with the org name and id.
            final List<CompanyInfo> companyInfoList = new ArrayList<>(companies.size());
            for (final UserAndOrgBean company : companies) {
                companyInfoList.add(new CompanyInfo(company.getOrgName(), company.getId(), false));
            }
            String companyName = getString(R.string.first_switch_company);
            if (companyDialog == null) {
                companyDialog = new DialogManager();
            }
            companyDialog.showCompanySwitchDialog(requireContext(), companyName, companyInfoList, new CompanyAdapter.CompanyClickListener() {
                        @Override
                        public void onItemClick(CompanyAdapter companyAdapter, View view, int position) {
                            // position indexes companyInfoList, which is built in the same order
                            // as the account list, so the chosen id matches the tapped row.
                            final CompanyInfo info = companyInfoList.get(position);
                            showLoading();
                            mPresenter.changeUser(info.getId(), loginResponseBean.getName());
                        }
                    }
            );
        } else {
            String account = loginResponseBean.getName();
            // userId comes from CacheDataUtil, not from loginResponseBean; the account name is the
            // login's name.
            String userId = CacheDataUtil.getUserId();
            if (!TextUtils.isEmpty(ssoCode)) {
                mPresenter.joinConference(
                        account,
                        ssoCode,
                        userId,
                        "",
                        false);
            } else {
                ArmsUtils.startActivity(MainActivity.class);
                requireActivity().finish();
            }
        }
    }

    @Override
    public void showAppUpdate(@Nullable UpdateApkBean apkBean) {

    }

    @Override
    public void onLoginSuccess(@Nullable LoginResponseBean loginBean,
                               boolean cached) {
        // Any success opens MainActivity and finishes the host activity, whatever the bean or the
        // cached flag holds.
        ArmsUtils.startActivity(MainActivity.class);
        requireActivity().finish();
    }

    @Override
    public void showHint(@Nullable String msg) {
        // With ssoCode set this also opens MainActivity, but unlike onLoginSuccess it leaves the
        // host activity running.
        showMessage(msg);
        if (!TextUtils.isEmpty(ssoCode)) {
            ArmsUtils.startActivity(MainActivity.class);
        }
    }

    @Override
    public void onDestroy() {
        // Dialogs are dismissed before super.onDestroy so none outlives the fragment.
        if (companyDialog != null) {
            companyDialog.dismissAll();
        }
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The catch covers a missing fl_root, where findViewById returns null, so the screen keeps
        // running with only a printed stack trace.
        try {
            requireActivity().findViewById(R.id.fl_root).setBackgroundColor(getResources().getColor(R.color.white));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        // Paints fl_root white again on stop, with the same guard as onStart.
        try {
            requireActivity().findViewById(R.id.fl_root).setBackgroundColor(getResources().getColor(R.color.white));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setScreenOn(boolean screenOn) {
        // Delegates to keepScreenOn inherited from the base fragment.
        keepScreenOn(screenOn);
    }

    @Override
    public RxPermissions getRxPermissions() {
        // Returns the injected instance, so permission requests from the presenter run against
        // this fragment.
        return permissions;
    }

    /**
     * This and the callbacks below are empty, so toasts, errors, loading state, confirmations and
     * permission tips sent through the view do not appear on this screen.
     */
    @Override
    public void showToast(String message) {

    }

    @Override
    public void dismissDialog() {

    }

    @Override
    public void showConfirmDialog(String message, String confirmButton, String cancelButton, boolean showCancelButton) {

    }

    @Override
    public void showError(int errCode, String message) {

    }

    @Override
    public void setLoadingState(String message, boolean isLoading) {

    }

    @Override
    public void showPermissionTips(List<String> permissions) {

    }

    @Override
    public void joinMeetingByKey(String joinKey) {
    }
}
