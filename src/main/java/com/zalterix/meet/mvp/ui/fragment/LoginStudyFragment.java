/*
 * Lets the user enter a domain name for single sign-on, suggests a completed domain while no dot
 * is typed, and passes the trimmed entry to the presenter's loginSsoWithToken. When
 * onSsoLoginSuccess arrives, the field text is saved under "STUDY_URL" so initData can prefill it
 * next time, and the returned authorization URL is opened in CustomServicerActivity with request
 * code 101. onActivityResult turns the JSON that page returns into a LoginResponseBean and stores
 * session values. It then opens MainActivity, or first shows a company picker whose choice goes to
 * the presenter's changeUser. onLoginComplete shows the error line, and the next edit to the field
 * hides it again.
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
import com.zalterix.meet.util.ClickUtils;
import com.zalterix.meet.util.PrefsUtil;
import com.zalterix.meet.util.ToastUtils;
import com.zalterix.meetlib.http.response.LoginResponseBean;
import com.zalterix.meetlib.http.response.SsoLoginResponseBean;
import com.zalterix.meetlib.http.response.UserAndOrgBean;
import com.zalterix.meetlib.util.CacheDataUtil;
import com.zalterix.meetlib.util.SPUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.qiyi.basecore.taskmanager.TM;

//选择学习:输入企业域名

public class LoginStudyFragment extends BaseFragment<LoginActivityPresenter> implements LoginContract.LoginView {

    /**
     * Filled by the Dagger component built in setupFragmentComponent and handed out unchanged by
     * getRxPermissions.
     */
    @Inject
    RxPermissions rxPermissions;
    @BindView(R.id.toolbar_back)
    ImageView toolbarBack;
    @BindView(R.id.title_close)
    TextView titleClose;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tx_login1)
    TextView txLogin1;
    @BindView(R.id.et_qyym)
    EditText etQyym;
    @BindView(R.id.view_clear_qyym)
    ImageView viewClearQyym;//清空输入框内容的
    @BindView(R.id.ll_account_child)
    LinearLayout llAccountChild;
    @BindView(R.id.error_text_view)
    TextView errorTextView;
    @BindView(R.id.et_qyym_tip)
    TextView et_qyym_tip; // 域名后缀提示文字
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.ll_login_info)
    LinearLayout llLoginInfo;

    /**
     * Created lazily on the first multi-account result and reused for any later one.
     */
    private DialogManager companySwitchDialog; //切换企业列表弹窗

    @Nullable
    @Override
    public Activity getHostActivity() {
        return super.getActivity();
    }


    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerLoginComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .injectLoginStudyFragment(this);
    }


    @Override
    public View initView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false, so adding the view to the container is left to the caller.
        return layoutInflater.inflate(R.layout.fragment_login_study, viewGroup, false);
    }

    /**
     * Keeps the login button's opacity, the suffix tip and the error line in step with the domain
     * field.
     */
    private TextWatcher qyymTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Reads the field itself, trimmed, so input made only of spaces counts as empty.
            String qyym = etQyym.getText().toString().trim();
            if (!TextUtils.isEmpty(qyym)) {
                tvLogin.setAlpha(1f);
                // A dot marks the entry as already a full domain; e.g. "abc" shows the tip
                // "abc.study.example", while "abc.org" hides the tip.
                boolean isFull = qyym.contains(".");
                if (!isFull) {
                    et_qyym_tip.setText(qyym + ".study.example");
                    et_qyym_tip.setVisibility(View.VISIBLE);
                } else {
                    et_qyym_tip.setText("");
                    et_qyym_tip.setVisibility(View.GONE);
                }

            } else {
                // The button is only dimmed to 0.3, not disabled; onLogin rejects empty input on
                // its own.
                tvLogin.setAlpha(0.3f);
                et_qyym_tip.setText("");
                et_qyym_tip.setVisibility(View.GONE);
            }
            // Any edit hides a failure message that onLoginComplete showed earlier.
            errorTextView.setVisibility(View.GONE);
        }
    };


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        // Registered before the prefill below, so a restored value also sets the tip and button
        // opacity.
        etQyym.addTextChangedListener(qyymTextWatcher);

        //回显回填
        String studyUrl = PrefsUtil.getStringPref(mContext, "STUDY_URL");
        // A value exists here only after an earlier SSO success saved it in onSsoLoginSuccess.
        if(!TextUtils.isEmpty(studyUrl)){
            etQyym.setText(studyUrl);
        }

        // Setting empty text fires the watcher, which hides the tip and dims the button.
        viewClearQyym.setOnClickListener(v -> {
            etQyym.setText("");
        });

    }


    @OnClick(R.id.toolbar_back)
    public void callBack(View view) {
        // Leaves this screen by popping the back stack of the graph hosted in
        // R.id.nav_host_fragment.
        findNavController().popBackStack();
    }

    private NavController findNavController() {
        return Navigation.findNavController(getActivity(), R.id.nav_host_fragment);
    }

    @OnClick(R.id.tv_login)
    public void onLogin(View view) {
        // Returns early when ClickUtils.isFastClick reports a quick repeat tap, so one tap sends
        // one request.
        if (ClickUtils.isFastClick(view)) {
            return;
        }

        // The entry is sent as typed, with no suffix added; the completed domain is used only if
        // the user taps the tip first.
        String qyym = etQyym.getText().toString().trim();
        if (TextUtils.isEmpty(qyym)) {
            ToastUtils.show(mContext, "输入不正确");
            return;
        }

        // If mPresenter is null the tap does nothing and shows no message.
        if (mPresenter != null) {
            mPresenter.loginSsoWithToken(qyym);
        }
    }

    @OnClick(R.id.et_qyym_tip)
    public void click_et_qyym_tip(View view) {
        if (ClickUtils.isFastClick(view)) {
            return;
        }

        // Copies the suggested full domain into the field; it now has a dot, so the watcher hides
        // the tip.
        etQyym.setText(et_qyym_tip.getText());
    }

    @Override
    public void onSsoLoginSuccess(SsoLoginResponseBean ssoLoginResponseBean) {
        // The saved text is the raw field value, not trimmed, and initData writes it back into the
        // field as is.
        TM.postUI(new Runnable() {
            @Override
            public void run() {
                PrefsUtil.putStringPref(mContext, "STUDY_URL", etQyym.getText().toString());
                errorTextView.setVisibility(View.GONE);
            }
        });

        //跳转网页
        if(ssoLoginResponseBean == null || TextUtils.isEmpty(ssoLoginResponseBean.getAuthorizationUrl())){
            // Without an authorization URL no page opens, but the domain is still saved by the
            // Runnable above.
            return;
        }
        // The URL goes in the "ssoLoginUrl" extra with type 4; request code 101 must match the
        // check in onActivityResult.
        Intent intent = new Intent(getActivity(), CustomServicerActivity.class);
        intent.putExtra("ssoLoginUrl",ssoLoginResponseBean.getAuthorizationUrl());
        intent.putExtra("type",4);
        startActivityForResult(intent,101);
    }

    @Override
    public void onLoginComplete() {
        // Shows the error line; the watcher hides it again on the next edit.
        TM.postUI(new Runnable() {
            @Override
            public void run() {
                errorTextView.setVisibility(View.VISIBLE);
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only results for request code 101 that carry an Intent; resultCode is not
        // checked.
        if(requestCode == 101 && data != null){
            BaseResponse<LoginResponseBean> beanBaseResponse = null;
            try{
                // Expects the "data" extra to hold JSON shaped like
                // BaseResponse<LoginResponseBean>; a missing or empty extra ends handling here.
                String dataString = data.getStringExtra("data");
                if(TextUtils.isEmpty(dataString)){
                    return;
                }
                Gson gson = new Gson();
                // The TypeToken keeps the generic argument, so Gson builds a LoginResponseBean for
                // data instead of a generic map.
                Type type = new TypeToken<BaseResponse<LoginResponseBean>>(){}.getType();
                beanBaseResponse = gson.fromJson(dataString,type);
                if (beanBaseResponse == null || beanBaseResponse.getData() == null) {
                    return;
                }

                final LoginResponseBean loginBean = beanBaseResponse.getData();
                //清除上次登录保存的账号和密码
                PrefsUtil.putStringPref(mContext, "LOGIN_SAVE_TAG", "");
                PrefsUtil.putStringPref(mContext, "LOGIN_PWD_SAVE_TAG", "");
                //登录成功,自动保存会议秘钥于内存中
                CacheDataUtil.setMeetingKey(loginBean.getMeetingKey());
                CacheDataUtil.setLoginBean(loginBean);
                // Constans.RTMP_URL is static, so this live URL is visible app-wide until
                // something overwrites it.
                Constans.RTMP_URL = loginBean.getLiveUrl();
                SPUtil.save(mContext, "token", loginBean.getToken());

                List<UserAndOrgBean> accountList = loginBean.getAccountList();
                // The picker appears only with more than one account and no direct login; e.g. 3
                // accounts with isDirectLogin false give 3 rows, while 1 account or a direct login
                // goes straight to MainActivity.
                if (accountList != null && accountList.size() > 1 && !loginBean.isDirectLogin()) {
                    //显示选择弹框
                    List<CompanyInfo> companyInfos = new ArrayList<>(accountList.size());
                    for (UserAndOrgBean userAndOrgBean : accountList) {
                        // Each row starts unselected and carries the org name and the account id
                        // that changeUser will receive.
                        CompanyInfo companyInfo = new CompanyInfo(userAndOrgBean.getOrgName(), userAndOrgBean.getId(), false);
                        companyInfos.add(companyInfo);
                    }
                    String title = getString(R.string.first_switch_company);
                    if (companySwitchDialog == null) {
                        companySwitchDialog = new DialogManager();
                    }
                    // The click listener indexes companyInfos by position, so the rows must keep
                    // the list's order.
                    companySwitchDialog.showCompanySwitchDialog(requireContext(), title, companyInfos, new CompanyAdapter.CompanyClickListener() {
                        @Override
                        public void onItemClick(CompanyAdapter adapter, View view, int position) {
                            CompanyInfo companyInfo = companyInfos.get(position);
                            // Shows loading, then asks the presenter to switch to the chosen
                            // account id under loginBean's name.
                            showLoading();
                            mPresenter.changeUser(companyInfo.getId(), loginBean.getName());
                        }
                    });
                } else {
                    // Finishing the host activity keeps Back from returning to the login flow.
                    ArmsUtils.startActivity(MainActivity.class);
                    requireActivity().finish();
                }
            }catch (Exception e){
                // Any failure while parsing or storing is only printed; values stored before it
                // stay stored and the user remains on this screen.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void showAppUpdate(UpdateApkBean updateApkBean) {

    }

    @Override
    public RxPermissions getRxPermissions() {
        // Null until setupFragmentComponent has injected it.
        return rxPermissions;
    }

    @Override
    public void setScreenOn(boolean screenOn) {
        // Delegates to the base class's keepScreenOn with the same flag.
        keepScreenOn(screenOn);
    }

    @Override
    public void setLoadingState(String hint, boolean isShow) {

    }

    @Override
    public void showHint(String hint) {

    }

    @Override
    public void showPermissionTips(List<String> tips) {

    }

    @Override
    public void dismissDialog() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void joinMeetingByKey(String meetingKey) {

    }

    @Override
    public void showError(int code, String msg) {

    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void onLoginSuccess(LoginResponseBean loginBean, boolean isAutoLogin) {
        // isAutoLogin is ignored; every login success, including the one after changeUser, opens
        // MainActivity and closes the host activity.
        ArmsUtils.startActivity(MainActivity.class);
        requireActivity().finish();
    }

    @Override
    public void showConfirmDialog(String title, String content, String btnTxt, boolean isFinish) {

    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void onStart() {
        super.onStart();
        try{
            // Paints the host's fl_root white; a missing view or a detached fragment throws, and
            // the catch only prints it.
            requireActivity().findViewById(R.id.fl_root).setBackgroundColor(getResources().getColor(R.color.white));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        try{
            // Sets the same white background again when the fragment stops, with the same
            // printed-only failure handling.
            requireActivity().findViewById(R.id.fl_root).setBackgroundColor(getResources().getColor(R.color.white));
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
