/*
 * Drives the first login screen. The fragment gets its dependencies through Dagger, makes the
 * registration hint tappable, and sends the login, SSO and join buttons to navigation
 * destinations. An SSO login runs in a separate activity started for result with request code 101.
 * onActivityResult reads the JSON that activity returns and stores the session. It then either
 * lets the user pick among several organisations through the presenter, or opens the main
 * activity, auto-joining the meeting whose key came in the fragment arguments. Ten taps on the
 * full layout within two seconds open a dialog that rewrites the shared server URLs.
 */
package com.zalterix.meet.mvp.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.Navigation;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.fly.sweet.dialog.SweetAlertDialog;
import com.flyco.roundview.RoundTextView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zalterix.meet.R;
import com.zalterix.meet.config.Constans;
import com.zalterix.meet.config.ServerConfig;
import com.zalterix.meet.di.DaggerLoginComponent;
import com.zalterix.meet.mvp.contract.LoginContract;
import com.zalterix.meet.mvp.model.entity.BaseResponse;
import com.zalterix.meet.mvp.model.entity.UpdateApkBean;
import com.zalterix.meet.mvp.presenter.LoginActivityPresenter;
import com.zalterix.meet.mvp.ui.activity.MainActivity;
import com.zalterix.meet.mvp.ui.activity.RegisterActivityActivity;
import com.zalterix.meet.mvp.ui.activity.other.CustomServicerActivity;
import com.zalterix.meet.mvp.ui.adapter.CompanyAdapter;
import com.zalterix.meet.mvp.ui.bean.CompanyInfo;
import com.zalterix.meet.mvp.ui.util.DialogManager;
import com.zalterix.meet.mvp.ui.util.SpanUtils;
import com.zalterix.meet.util.ClickUtils;
import com.zalterix.meet.util.PrefsUtil;
import com.zalterix.meetlib.http.response.LoginResponseBean;
import com.zalterix.meetlib.http.response.SsoLoginResponseBean;
import com.zalterix.meetlib.http.response.UserAndOrgBean;
import com.zalterix.meetlib.sdk.KTMeetEngine;
import com.zalterix.meetlib.util.CacheDataUtil;
import com.zalterix.meetlib.util.LogUtils;
import com.zalterix.meetlib.util.SPUtil;

import java.util.ArrayList;
import java.util.List;

public class LoginFragment extends BaseFragment<LoginActivityPresenter> implements LoginContract.LoginView {
    /**
     * Together with the next two fields this forms a sliding window: the array holds the uptime of
     * the last ten taps on the full layout, with the oldest at index 0.
     */
    private int clickCountThreshold = 10; // 定义点击次数阈值
    private long[] clickTimestamps = new long[clickCountThreshold]; // 存储每次点击的时间戳
    private long clickIntervalMillis = 2000; // 定义连续点击的时间间隔阈值（毫秒）
    @BindView(R.id.tv_register_tips)
    TextView mRegisterView;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    /**
     * Created on the first multi-organisation login result and reused afterwards.
     */
    private DialogManager companyPicker;
    /**
     * Key taken from the fragment arguments; when it is non-empty, a finished SSO login opens the
     * main activity with auto-join for this key.
     */
    private String meetingKey;

    /**
     * Returns null while the fragment is not attached to an activity.
     */
    @Override
    @Nullable
    public Activity getHostActivity() {
        return super.getActivity();
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Builds the login component with this fragment as its view and injects this fragment's
        // dependencies.
        DaggerLoginComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .injectLoginFragment(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_login, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Arguments are optional; without them meetingKey stays null and a later login opens the
        // main activity without auto-join.
        if (getArguments() != null) {
            meetingKey = getArguments().getString("loginwithmeetkey");
        }
        tvVersion.setText("V5.0.0");

        // 点击注册回调
        ClickableSpan clickMe = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                // Drops taps that the shared fast-click guard treats as repeats, so one tap does
                // not open the registration screen twice.
                if (ClickUtils.isFastClick(view)) return;
                ArmsUtils.startActivity(new Intent(view.getContext(), RegisterActivityActivity.class));
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Keeps the colour applied below but removes the default link underline.
                ds.setUnderlineText(false);
            }
        };
        // Makes the free-registration text in the tips view clickable in the given colour and
        // routes taps to clickMe.
        SpanUtils.setClickableSpanByResource(mRegisterView, R.string.free_registration
                , R.color.c_436BFF, clickMe);
    }

    @OnClick(R.id.tv_login)
    public void onLogin(View v) {
        // This button and the SSO button both navigate to the same destination.
        Navigation.findNavController(requireView()).navigate(R.id.action_loginFragment_to_loginStudyFragment);
    }

    @Override
    public void onSsoLoginSuccess(SsoLoginResponseBean ssoLoginResponseBean) {
        // A missing response or an empty authorization URL ends here without opening anything.
        if (ssoLoginResponseBean == null
                || TextUtils.isEmpty(ssoLoginResponseBean.getAuthorizationUrl())) {
            return;
        }
        Intent intent = new Intent(getActivity(), CustomServicerActivity.class);
        intent.putExtra("ssoLoginUrl", ssoLoginResponseBean.getAuthorizationUrl());
        // Type 4 sets this launch apart from the types 1 and 2 that the two policy buttons pass to
        // the same activity.
        intent.putExtra("type", 4);
        // The activity is started from the fragment, so the result returns to this fragment's
        // onActivityResult with code 101.
        this.startActivityForResult(intent, 101);
    }

    @OnClick(R.id.tv_join)
    public void onJoin(View v) {
        Navigation.findNavController(requireView()).navigate(R.id.action_loginFragment_to_loginAttendFragment);
    }

    @OnClick(R.id.tv_sso_login)
    public void onSsoLogin(View v) {
        Navigation.findNavController(requireView()).navigate(R.id.action_loginFragment_to_loginStudyFragment);
    }

    @OnClick(R.id.full_layout)
    @Optional
    public void clickFullLayout(View v) {
        // 添加点击时间戳并更新数组
        System.arraycopy(clickTimestamps, 1, clickTimestamps, 0, clickTimestamps.length - 1);
        // The arraycopy above shifted every entry one slot left and dropped the oldest, so the
        // newest tap goes into the last slot.
        clickTimestamps[clickTimestamps.length - 1] = SystemClock.uptimeMillis();
        // Index 0 now holds the tap from ten taps back, so this is true only when ten taps fell
        // within clickIntervalMillis. For example, taps at 1000 to 1900 ms uptime leave 1000 at
        // index 0, and 1000 ≥ 1900 − 2000. Unfilled slots hold 0, which fails the test once uptime
        // passes two seconds.
        if (clickTimestamps[0] >= SystemClock.uptimeMillis() - clickIntervalMillis) {
            // 连续点击事件，触发切换服务请求地址的功能
            showChangeUrlDialog();
            // Resetting the window to zeros means ten fresh taps are needed before the dialog
            // opens again.
            clickTimestamps = new long[clickCountThreshold];
        }
    }

    @OnClick(R.id.btn_yinsi)
    @Optional
    public void clickYinsi(View view) {
        if (ClickUtils.isFastClick(view)) return;
        // The type extra tells the shared activity which button opened it: 1 here and 2 for the
        // btn_fuwuxieyi button.
        Intent intent = new Intent(mContext, CustomServicerActivity.class);
        intent.putExtra("type", 1);
        ArmsUtils.startActivity(intent);
    }

    @OnClick(R.id.btn_fuwuxieyi)
    @Optional
    public void clickFuwu(View view) {
        if (ClickUtils.isFastClick(view)) return;
        Intent intent = new Intent(mContext, CustomServicerActivity.class);
        intent.putExtra("type", 2);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void onLoginSuccess(LoginResponseBean loginBean, boolean needJoinMeetKey) {

    }

    /**
     * Kept in a field so the button listeners can dismiss it; a new dialog replaces it on each
     * trigger.
     */
    private SweetAlertDialog changeUrlDialog;

    private void showChangeUrlDialog() {
        // The layout is inflated without a parent because the dialog hosts it as its custom view.
        changeUrlDialog = new SweetAlertDialog(mContext);
        View dialogRootView = LayoutInflater.from(mContext).inflate(R.layout.dialog_change_url, null, false);
        changeUrlDialog.setCustomView(dialogRootView);
        // Neither back nor an outside touch closes the dialog, so the user must press one of its
        // buttons.
        changeUrlDialog.setCancelable(false);
        changeUrlDialog.setCanceledOnTouchOutside(false);
        RoundTextView releaseUrlButton = dialogRootView.findViewById(R.id.release_url_btn);
        RoundTextView goUrlButton = dialogRootView.findViewById(R.id.go_url_btn);
        RoundTextView closeButton = dialogRootView.findViewById(R.id.iv_close);
        releaseUrlButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeUrlDialog.dismiss();
                ServerConfig.confUrl = ServerConfig.host + "/conf";
                ServerConfig.restUrl = ServerConfig.host + "/rest";
                ServerConfig.restServiceUrl = ServerConfig.host + "/rest";
                LogUtils.debugInfo("api url ===》" + ServerConfig.confUrl);
                LogUtils.debugInfo("api url ===》" + ServerConfig.restUrl);
                // 切换录制直播服务配置
                KTMeetEngine.setMode("https://" + ServerConfig.confUrl, "https://" + ServerConfig.restServiceUrl, "rtmp://stream.vendor.example/stream/media/");
            }
        });
        goUrlButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeUrlDialog.dismiss();
                // Same steps as the other button, but with fixed hosts instead of
                // ServerConfig.host and a different RTMP stream base.
                ServerConfig.confUrl = "alt.vendor.example/conf";
                ServerConfig.restUrl = "alt.vendor.example/rest";
                ServerConfig.restServiceUrl = "alt.vendor.example/rest";
                LogUtils.debugInfo("api url ===》"+ServerConfig.confUrl);
                LogUtils.debugInfo("api url ===》"+ServerConfig.restUrl);
                // 切换录制直播服务配置
                KTMeetEngine.setMode("https://" + ServerConfig.confUrl, "https://" + ServerConfig.restServiceUrl, "rtmp://alt.vendor.example/stream/media/");
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeUrlDialog.dismiss();
            }
        });
        changeUrlDialog.show();
    }

    @Override
    public void joinMeetingByKey(String key) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result of the SSO launch with code 101 is handled; any other code or a null
        // intent has no effect.
        if (requestCode == 101) {
            if (data != null) {
                try {
                    // The activity returns the login response as a JSON string; a missing or empty
                    // string means there is nothing to process.
                    String extra = data.getStringExtra("data");
                    if (TextUtils.isEmpty(extra))
                        return;
                    Gson gson = new Gson();
                    // The TypeToken keeps the full generic type so Gson builds a real
                    // LoginResponseBean inside the wrapper; a plain class argument would lose it
                    // to erasure.
                    BaseResponse<LoginResponseBean> loginBean = (BaseResponse<LoginResponseBean>) gson.fromJson(extra,
                            new TypeToken<BaseResponse<LoginResponseBean>>() {
                            }.getType());
                    if (loginBean == null || loginBean.getData() == null) {
                        return;
                    }
                    LoginResponseBean loginResponseBean = loginBean.getData();
                    // Clears the saved login name and password before the new session goes into
                    // the caches and preferences.
                    PrefsUtil.putStringPref(mContext, "LOGIN_SAVE_TAG", "");
                    PrefsUtil.putStringPref(mContext, "LOGIN_PWD_SAVE_TAG", "");
                    CacheDataUtil.setMeetingKey(loginResponseBean.getMeetingKey());
                    CacheDataUtil.setLoginBean(loginResponseBean);
                    // The live stream base from this login replaces the shared RTMP constant.
                    Constans.RTMP_URL = loginResponseBean.getLiveUrl();
                    SPUtil.save(mContext, "token", loginResponseBean.getToken());

                    final List<UserAndOrgBean> accountList = loginResponseBean.getAccountList();
                    // The picker appears only when there are two or more accounts and the server
                    // did not ask for direct login. No accounts, one account, or a direct login go
                    // straight to the main activity.
                    if (accountList != null && accountList.size() > 1 && !loginResponseBean.isDirectLogin()) {
                        // Each account becomes an unselected entry with its organisation name and
                        // id, kept in list order so a clicked position maps back to the same
                        // account.
                        final List<CompanyInfo> companyInfos = new ArrayList<>(accountList.size());
                        for (UserAndOrgBean userAndOrgBean : accountList) {
                            companyInfos.add(
                                    new CompanyInfo(userAndOrgBean.getOrgName(),
                                            userAndOrgBean.getId(), false));
                        }
                        String title = getString(R.string.first_switch_company);
                        if (companyPicker == null) {
                            companyPicker = new DialogManager();
                        }
                        companyPicker.showCompanySwitchDialog(requireContext(),
                                title, companyInfos, new CompanyAdapter.CompanyClickListener() {
                                    @Override
                                    public void onItemClick(CompanyAdapter adapter, View view, int position) {
                                        // Loading is shown before the presenter switches to the
                                        // chosen account id.
                                        CompanyInfo companyInfo = companyInfos.get(position);
                                        showLoading();
                                        mPresenter.changeUser(companyInfo.getId(), loginResponseBean.getName());
                                    }
                                });
                    } else {
                        // 无多机构信息或直接跳转
                        if (!TextUtils.isEmpty(meetingKey)) {
                            // Auto-join carries the key from the arguments into the main activity.
                            // Both branches finish the host activity so back does not return to
                            // login.
                            Intent intent = new Intent(getActivity(), MainActivity.class);
                            intent.putExtra("meetingKey", meetingKey);
                            intent.putExtra("isAutoJoin", true);
                            ArmsUtils.startActivity(intent);
                            requireActivity().finish();
                        } else {
                            ArmsUtils.startActivity(MainActivity.class);
                            requireActivity().finish();
                        }
                    }
                } catch (Exception e) {
                    // Any failure, such as malformed JSON, is only printed. The user stays on this
                    // screen, and any values already stored above are kept.
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public RxPermissions getRxPermissions() {
        return null;
    }

    @Override
    public void showConfirmDialog(String title, String msg, String okMsg, boolean cancelAble) {

    }

    @Override
    public void setLoadingState(String encourage, boolean requestCancel) {

    }

    @Override
    public void showAppUpdate(UpdateApkBean updateApkBean) {

    }

    @Override
    public void showPermissionTips(List<String> list) {

    }

    @Override
    public void setScreenOn(boolean on) {

    }

    @Override
    public void showHint(String msg) {

    }

    @Override
    public void showError(int code, String errorMsg) {

    }

    @Override
    public void dismissDialog() {

    }

}
