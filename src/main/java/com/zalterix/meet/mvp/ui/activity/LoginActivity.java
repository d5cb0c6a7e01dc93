/*
 * Runs the sign-in screen, which holds a password login form and a join-by-meeting-key form in one
 * layout and swaps between them by visibility. Startup restores saved entries, asks the presenter
 * for an update check and may auto-join a meeting when the launching intent carries a meeting key.
 * Manual login and join requests are validated first, then passed to the presenter, which answers
 * through the view callbacks such as onLoginSuccess and showAppUpdate. The static server URLs in
 * ServerConfig are rewritten before each join based on the key's first digit, or from a dialog
 * opened by rapid taps on the background. The update download, the install and onResume share
 * three flags, so an install blocked by the unknown-sources permission runs again once the user
 * comes back from settings.
 */
package com.zalterix.meet.mvp.ui.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.fly.sweet.dialog.SweetAlertDialog;
import com.flyco.roundview.RoundTextView;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.AppManager;
import com.jess.arms.utils.ArmsUtils;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.params.ItemsParams;
import com.mylhyl.circledialog.view.listener.OnRvItemClickListener;
import com.xw.repo.XEditText;
import com.zalterix.meet.R;
import com.zalterix.meet.app.meeting.ConferenceChecker;
import com.zalterix.meet.app.db.ChatRecordDao2;
import com.zalterix.meet.config.ServerConfig;
import com.zalterix.meet.di.DaggerLoginComponent;
import com.zalterix.meet.mvp.contract.LoginContract;
import com.zalterix.meet.mvp.model.entity.UpdateApkBean;
import com.zalterix.meet.mvp.presenter.LoginActivityPresenter;
import com.zalterix.meet.mvp.ui.activity.other.CustomServicerActivity;
import com.zalterix.meet.mvp.ui.util.FileUtils;
import com.zalterix.meet.util.ApkInstallUtils;
import com.zalterix.meet.util.ClickUtils;
import com.zalterix.meet.util.MeetTextUtils;
import com.zalterix.meet.util.PrefsUtil;
import com.zalterix.meet.util.SensitiveWordUtil;
import com.zalterix.meet.util.StorageUtils;
import com.zalterix.meet.util.ToastUtils;
import com.zalterix.meetlib.http.response.LoginResponseBean;
import com.zalterix.meetlib.util.CacheDataUtil;
import com.zalterix.meetlib.util.LogUtils;
import com.zalterix.meetlib.util.SPUtil;

import java.io.File;

import listener.UpdateDownloadListener;

import model.UiConfig;
import model.UpdateConfig;

import update.UpdateAppUtils;

public class LoginActivity extends JoinConferenceBaseActivity<LoginActivityPresenter> implements LoginContract.LoginView {

    @Nullable
    @BindView(R.id.login_bg)
    ImageView loginBg;
    @Nullable
    @BindView(R.id.phone_num_edit)
    XEditText phoneNumEdit;
    @Nullable
    @BindView(R.id.password_edit)
    XEditText passwordEdit;
    @Nullable
    @BindView(R.id.login_button)
    RoundTextView loginButton;
    @Nullable
    @BindView(R.id.join_conference_button)
    RoundTextView joinConferenceButton;
    @Nullable
    @BindView(R.id.login_layout)
    LinearLayout loginLayout;

    @Nullable
    @BindView(R.id.conference_id_edit)
    XEditText conferenceIdEdit;
    @Nullable
    @BindView(R.id.user_name_edit)
    XEditText userNameEdit;
    @Nullable
    @BindView(R.id.join_conference_button2)
    RoundTextView joinConferenceButton2;
    @Nullable
    @BindView(R.id.join_conference_layout)
    LinearLayout joinConferenceLayout;

    @Nullable
    @BindView(R.id.version_code)
    TextView versionCode;
    @Nullable
    @BindView(R.id.full_layout)
    RelativeLayout fullLayout;
    @Nullable
    @BindView(R.id.join_bg_image_view)
    ImageView joinBgImageView;

    //连续点击切换服务器地址的变量
    private int clickThreshold = 10;
    /**
     * Ring of the last clickThreshold tap times on the background; it is sized once here, so a
     * later change to clickThreshold only takes effect when the array is rebuilt at the reset in
     * clickFullLayout.
     */
    private long[] clickTimestamps = new long[clickThreshold];
    private long clickIntervalMillis = 2000; // 2秒

    /**
     * Meeting key taken from the launching intent; when present the screen opens on the join form
     * instead of the login form.
     */
    private String meetingKey;

    /**
     * Read from the intent only for auto-join and passed through to the presenter's joinConference
     * unchanged.
     */
    private boolean isShouldKillSelf;

    /**
     * Kept as a field so onResume and onDestroy can dismiss the server-switch dialog if it is
     * still showing.
     */
    private SweetAlertDialog changeUrlDialog;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the Dagger component with this activity as the view and injects it, which is what
        // supplies mPresenter for the calls below.
        DaggerLoginComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .injectLoginActivity(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_login; //视图
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated views to this activity after the base onCreate has run.
        ButterKnife.bind(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // Initialised before anything else in this method, ahead of the saved-field restore and
        // the update check.
        ChatRecordDao2.init(this);
        // Each saved value is only written into its field when non-empty, so a blank preference
        // leaves whatever the layout already shows.
        String tempLoginId = PrefsUtil.getStringPref(activityContext, "LOGIN_SAVE_TAG");
        String tempLoginPwd = PrefsUtil.getStringPref(activityContext, "LOGIN_PWD_SAVE_TAG");
        String tempJoinName = PrefsUtil.getStringPref(activityContext, "JOIN_NAME_SAVE_TAG");
        if (!TextUtils.isEmpty(tempLoginId)) {
            phoneNumEdit.setText(tempLoginId);
        }
        if (!TextUtils.isEmpty(tempLoginPwd)) {
            passwordEdit.setText(tempLoginPwd);
        }
        if (!TextUtils.isEmpty(tempJoinName)) { //登录填写的用户名也保存了
            userNameEdit.setText(tempJoinName);
        }
        // The same version string is shown at the bottom of the screen on the next line, so both
        // must be changed together.
        mPresenter.checkUpdate("5.0.0");

        versionCode.setText("v5.0.0");

        meetingKey = getIntent().getStringExtra("meetingKey");
        if (!TextUtils.isEmpty(meetingKey)) {
            loginLayout.setVisibility(View.GONE);
            joinConferenceLayout.setVisibility(View.VISIBLE);
            conferenceIdEdit.setText(meetingKey);
            // Auto-join happens only when the intent sets isAutoJoin; otherwise the join form is
            // just shown with the key filled in and waits for the user.
            boolean isAutoJoin = getIntent().getBooleanExtra("isAutoJoin", false);
            if (isAutoJoin) {
                String autoJoinName = getIntent().getStringExtra("userName");
                if (!TextUtils.isEmpty(autoJoinName)) {
                    userNameEdit.setText(autoJoinName);
                } else {
                    autoJoinName = tempJoinName;
                }
                LogUtils.debugInfo("username:" + autoJoinName);
                if (!TextUtils.isEmpty(meetingKey) && !TextUtils.isEmpty(autoJoinName)) {
                    if (!MeetTextUtils.isNotBlank(meetingKey)) {
                        ToastUtils.show(activityContext, getString(R.string.tianxie_true_meetkey));
                    } else if (ConferenceChecker.isConferenceActive()) {
                        ToastUtils.show(activityContext, getString(R.string.join_error));
                    } else {
                        // The key's first character picks the server: for example key "912345"
                        // sends both conf and rest-service requests to the fixed alternate server,
                        // while "812345" uses ServerConfig.host; the check runs only after
                        // isNotBlank has passed.
                        boolean changeUrl = meetingKey.substring(0, 1).equals("9");
                        // ServerConfig fields are static, so this choice stays in effect for every
                        // later request until another join or the switch dialog overwrites it;
                        // restUrl is not touched here.
                        ServerConfig.confUrl = changeUrl ? "dev-server.example/conf" : ServerConfig.host + "/conf";
                        ServerConfig.restServiceUrl = changeUrl ? "dev-server.example/rest" : ServerConfig.host + "/rest";
                        isShouldKillSelf = getIntent().getBooleanExtra("isShouldKillSelf", false);
                        String autoUserId = getIntent().getStringExtra("userId");
                        // The empty fourth argument matches the manual join, which also passes an
                        // empty fourth argument.
                        mPresenter.joinConference(autoJoinName, meetingKey, autoUserId, "", isShouldKillSelf);
                    }
                } else {
                    ToastUtils.show(activityContext, getString(R.string.login_need_name_meeting));
                }
            }
        }
    }

    @Optional
    @OnClick(R.id.register)
    public void register(View view) {
        // The fast-click guard drops repeated taps on the same view before a second copy of the
        // screen can be started.
        if (ClickUtils.isFastClick(view)) return;
        Intent intent = new Intent(activityContext, CustomServicerActivity.class);
        // Opens the shared customer-service screen in mode 3.
        intent.putExtra("type", 3);
        ArmsUtils.startActivity(intent);
    }

    @Optional
    @OnClick(R.id.forget_pwd_btn)
    public void forgetPwd(View view) {
        if (ClickUtils.isFastClick(view)) return;
        ArmsUtils.startActivity(ForgetPasswordActivity.class);

    }

    @Optional
    @OnClick(R.id.join_conference_button)
    public void clickJoinConferenceButton(View view) {
        if (ClickUtils.isFastClick(view)) return;
        // Only swaps the visible form; pressing back later reverses this in onKeyUp.
        loginLayout.setVisibility(View.GONE);
        joinConferenceLayout.setVisibility(View.VISIBLE);
    }

    @Optional
    @OnClick(R.id.login_button)
    public void clickLoginButton(View view) {
        if (ClickUtils.isFastClick(view)) return;
        // Both fields are trimmed before the empty check, so input made only of spaces counts as
        // missing.
        if (TextUtils.isEmpty(phoneNumEdit.getText().toString().trim()) ||
                TextUtils.isEmpty(passwordEdit.getText().toString().trim())) {
            ToastUtils.show(activityContext, getString(R.string.login_need_phone_num));
        } else {
            mPresenter.loginByPassword(phoneNumEdit.getText().toString().trim(), passwordEdit.getText().toString().trim(), "");
        }

    }

    @Optional
    @OnClick(R.id.join_conference_button2)
    public void clickJoinConferenceButton2(View view) {
        if (ClickUtils.isFastClick(view)) return;
        if (TextUtils.isEmpty(conferenceIdEdit.getText().toString().trim()) ||
                TextUtils.isEmpty(userNameEdit.getText().toString().trim())) {
            ToastUtils.show(activityContext, getString(R.string.login_need_name_meeting));
        } else {//判断名称是否合法
            final String uname = userNameEdit.getText().toString().trim();
            // The character class removes everything except ASCII letters, digits, CJK ideographs
            // and the literal parentheses inside the brackets; a name such as "@@@" reduces to an
            // empty string and is rejected.
            if (TextUtils.isEmpty(uname.replaceAll("[^(a-zA-Z0-9\\u4e00-\\u9fa5)]", ""))) {
                ToastUtils.show(this, getString(R.string.xmbhf));
            } else if (SensitiveWordUtil.containsSensitiveWord(uname)) {
                ToastUtils.show(this, getString(R.string.has_sensitive_world));
            } else if (!MeetTextUtils.isNotBlank(conferenceIdEdit.getText().toString().trim())) {
                ToastUtils.show(activityContext, getString(R.string.tianxie_true_meetkey));
            } else if (ConferenceChecker.isConferenceActive()) {
                ToastUtils.show(activityContext, getString(R.string.join_error));
            }
            else {
                // Same first-digit server choice as auto-join; the key has passed the checks
                // above, so substring(0, 1) has a character to read.
                boolean changeUrl = conferenceIdEdit.getText().toString().trim().substring(0, 1).equals("9");
                ServerConfig.confUrl = changeUrl ? "dev-server.example/conf" : ServerConfig.host + "/conf";
                ServerConfig.restServiceUrl = changeUrl ? "dev-server.example/rest" : ServerConfig.host + "/rest";
                // A manual join sends no user id and always passes false for the kill-self flag.
                mPresenter.joinConference(userNameEdit.getText().toString().trim(),
                        conferenceIdEdit.getText().toString().trim(), "", "", false);
            }
        }
    }


    /**
     * Opens the server-switch dialog when ten taps fall within two seconds: taps at 50000, 50200 …
     * 51800 ms leave 50000 as the oldest entry, and 50000 ≥ 51800 − 2000, so the dialog appears.
     */
    @Optional
    @OnClick(R.id.full_layout)
    public void clickFullLayout(View view) {
        // Shift clickTimestamps to the left
        System.arraycopy(clickTimestamps, 1, clickTimestamps, 0, clickTimestamps.length - 1);
        // Update the last element to the current timestamp
        clickTimestamps[clickTimestamps.length - 1] = SystemClock.uptimeMillis();

        // Check whether the oldest recorded click lies within the interval
        if (clickTimestamps[0] >= SystemClock.uptimeMillis() - clickIntervalMillis) {
            showChangeUrlDialog();
            // Rebuilding the array with zeros means a fresh run of ten quick taps is needed before
            // the dialog can open again.
            clickTimestamps = new long[clickThreshold]; // Reset the click timestamps
        }
    }

    /**
     * Builds a new dialog on each call and replaces the field, so only the latest one can be
     * dismissed from onResume or onDestroy.
     */
    private void showChangeUrlDialog() {
        changeUrlDialog = new SweetAlertDialog(activityContext);
        View customView = LayoutInflater.from(activityContext).inflate(R.layout.dialog_change_url, null, false);
        changeUrlDialog.setCustomView(customView);
        // With cancel and outside-touch disabled, the three buttons are the only way to close it.
        changeUrlDialog.setCancelable(false);
        changeUrlDialog.setCanceledOnTouchOutside(false);
        RoundTextView btnRelease = customView.findViewById(R.id.release_url_btn);
        RoundTextView btnGo = customView.findViewById(R.id.go_url_btn);
        RoundTextView btnClose = customView.findViewById(R.id.iv_close);
        btnRelease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeUrlDialog.dismiss();
                // Resets all three URLs to the configured host, unlike the join paths, which leave
                // restUrl as it was.
                ServerConfig.confUrl = ServerConfig.host + "/conf";
                ServerConfig.restUrl = ServerConfig.host + "/rest";
                ServerConfig.restServiceUrl = ServerConfig.host + "/rest";
                LogUtils.debugInfo("api url ===\u300b" + ServerConfig.confUrl);
                LogUtils.debugInfo("api url ===\u300b" + ServerConfig.restUrl);
            }
        });
        btnGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeUrlDialog.dismiss();
                // Points all three URLs at the fixed alternate server until the next switch or
                // join overwrites them.
                ServerConfig.confUrl = "dev-server.example/conf";
                ServerConfig.restUrl = "dev-server.example/rest";
                ServerConfig.restServiceUrl = "dev-server.example/rest";
                LogUtils.debugInfo("api url ===\u300b" + ServerConfig.confUrl);
                LogUtils.debugInfo("api url ===\u300b" + ServerConfig.restUrl);
            }
        });
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeUrlDialog.dismiss();
            }
        });
        changeUrlDialog.show();
    }

    /**
     * Left empty; this screen does not act on this contract callback.
     */
    @Override
    public void joinMeetingByKey(String meetKey) {
    }

    @Override
    public void onLoginSuccess(LoginResponseBean loginResponseBean, boolean fromAccountInfoList) {
        // Goes straight to the main screen when the call came from the account picker, when there
        // is no list or only one account, or when the server marks the login as direct.
        if (fromAccountInfoList || loginResponseBean.getAccountList() == null
                || loginResponseBean.getAccountList().size() <= 1 || loginResponseBean.isDirectLogin()) {
            PrefsUtil.putStringPref(activityContext, "LOGIN_SAVE_TAG", phoneNumEdit.getText().toString().trim());
            // The stored password is cleared, so the next launch fills in only the account id on
            // the form.
            PrefsUtil.putStringPref(activityContext, "LOGIN_PWD_SAVE_TAG", "");
            ArmsUtils.startActivity(MainActivity.class);
            finish();
        } else { //展示用户账号
            OnRvItemClickListener rvItemClickListener = new OnRvItemClickListener() {
                @Override
                public boolean onItemClick(View view, int position) {
                    // The tapped position indexes into the same account list that built the item
                    // labels, so row n picks account n.
                    String userId = loginResponseBean.getAccountList().get(position).getId();
                    mPresenter.changeUser(userId, phoneNumEdit.getText().toString().trim());
                    return true;
                }
            };
            // One row per account, labelled with its organisation name.
            String[] items = new String[loginResponseBean.getAccountList().size()];
            for (int i = 0; i < items.length; i++) {
                items[i] = loginResponseBean.getAccountList().get(i).getOrgName();
            }

            new CircleDialog.Builder()
                    .setItems(items, new LinearLayoutManager(this), rvItemClickListener)
                    .configItems(params -> applyItemStyle(params))
                    .setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            FileUtils.postIdleTicker(getMainLooper());
                        }
                    })
                    .show(getSupportFragmentManager());
        }

    }

    private void applyItemStyle(ItemsParams params) {
        params.textColor = getResources().getColor(R.color.text_blue);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Closes any loading indicator and the server-switch dialog before the base class tears
        // the activity down.
        hideLoading();
        if (changeUrlDialog != null) changeUrlDialog.dismiss();
        super.onDestroy();
    }

    private long lastBackPressedTime = 0;

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back on the join form only returns to the login form, clearing the cached login bean and
        // saved token, and consumes the event.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (loginLayout.getVisibility() == View.GONE) {
                loginLayout.setVisibility(View.VISIBLE);
                joinConferenceLayout.setVisibility(View.GONE);
                CacheDataUtil.setLoginBean(null);
                SPUtil.save(this, "token", "");
                return true;
            }
            long currentTime = System.currentTimeMillis();
            // First back press shows a toast and records the time; a second within 2000 ms
            // finishes every LoginActivity that AppManager tracks.
            if ((currentTime - lastBackPressedTime) > 2000) {
                ToastUtils.show(activityContext, getString(R.string.login_exit_msg));
                lastBackPressedTime = currentTime;
                return true;
            } else {
                for (Activity activity : AppManager.getAppManager().getActivityList()) {
                    if (activity == null) {
                        continue;
                    }
                    String className = activity.getClass().getName();
                    if (LoginActivity.class.getName().equals(className)) {
                        activity.finish();
                    }
                }
                // Returning false reports the event as not handled and skips the super call.
                return false;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Set when the download finishes and cleared in onResume after the install is retried.
     */
    private boolean updateDownloaded;
    /**
     * Cleared when the download finishes; nothing shown here ever sets it.
     */
    private boolean updating;
    /**
     * Set just before the install-permission settings page opens so onResume knows to retry the
     * install on return.
     */
    private boolean waitingInstallPermission=false;

    @Override
    public void showAppUpdate(UpdateApkBean result) {
        // The presenter's result is posted to the UI thread before the update dialog is built.
        LoginActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UpdateConfig updateConfig = new UpdateConfig();
                updateConfig.setCheckWifi(false);
                updateConfig.setNeedCheckMd5(false);
                updateConfig.setNotifyImgRes(R.drawable.ic_launcher);
                updateConfig.setApkSaveName("ktymeeting");
                // Whether the update is forced comes from the server result rather than being
                // fixed here.
                updateConfig.setForce(result.isForceUpdate());
                UiConfig uiConfig = new UiConfig();
                uiConfig.setUiType("PLENTIFUL");
                uiConfig.setDownloadingToastText(getString(R.string.apk_updating));
                UpdateAppUtils.getInstance()
                        .apkUrl(result.getDownloadUrl())
                        .updateTitle(getString(R.string.find_new_version))
                        .updateContent(result.getComment())
                        .uiConfig(uiConfig)
                        .updateConfig(updateConfig)
                        .setUpdateDownloadListener(new UpdateDownloadListener() {
                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onDownload(int progress) {
                            }

                            @Override
                            public void onFinish() {
                                // 下载完成
                                updateDownloaded = true;
                                updating = false;
                                // Installs at once when the download completes; without permission
                                // this leads to the settings page and the retry in onResume.
                                installDownloadedApk();
                            }

                            @Override
                            public void onError(Throwable throwable) {
                            }
                        })
                        .update();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both flags must be set: the download has finished and the settings page was opened for
        // permission. They are cleared after the retry so a later resume does not install again.
        if (waitingInstallPermission && updateDownloaded) {
            if (changeUrlDialog != null) changeUrlDialog.dismiss();
            installDownloadedApk();
            waitingInstallPermission = false;
            updateDownloaded = false;
        }
    }

    private void installDownloadedApk() {
        // From Android 8.0, installing an APK needs the per-app unknown-sources permission;
        // without it, the method opens settings and returns without installing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !getPackageManager().canRequestPackageInstalls()) {
            // 没有安装权限时先去设置页授权，回来后再安装
             if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { // Android 8.0
                waitingInstallPermission = true;
                openInstallPermissionSettings();
            }
            return;
        }

        waitingInstallPermission = false;
        String destDir = StorageUtils.getApkDir(activityContext);
        // The path is built from the same base name given to setApkSaveName, so the two must stay
        // in step.
        String apkFileName = destDir + File.separator + "ktymeeting.apk";
        // Installs only when a storage directory was found.
        if (!TextUtils.isEmpty(destDir)) {
            ApkInstallUtils.installApk(LoginActivity.this, activityContext, apkFileName, "com.zalterix.meet");
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void openInstallPermissionSettings() {
        Uri packageUri = Uri.parse("package:" + getPackageName());
        Intent intent = new Intent("android.settings.MANAGE_UNKNOWN_APP_SOURCES", packageUri);
        // No result handler is shown for this request code; the install is retried from onResume
        // instead.
        startActivityForResult(intent, 10086);
    }
}
