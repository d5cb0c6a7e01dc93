/*
 * Decides where the app goes at launch or when a new intent arrives: to the login screen, the main
 * screen, an instant-join screen for a meeting link, or straight back into a running conference.
 * On first use, a protocol dialog must be accepted before the SDK set-up in initSdkAndRoute runs.
 * Later launches skip the dialog and route at once. Deep-link parameters such as meetingKey,
 * userName and userId are kept in fields so that onLoginByTokenSuccess can pass them on once the
 * presenter's asynchronous token login returns. A saved fingerprint setting can put a fingerprint
 * prompt in front of that login.
 */
package com.zalterix.meet.mvp.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fly.sweet.dialog.SweetAlertDialog;
import com.github.promeg.pinyinhelper.Pinyin;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.zalterix.meet.R;
import com.zalterix.meet.app.GlobalApplication;
import com.zalterix.meet.app.db.ChatRecordDao2;
import com.zalterix.meet.app.meeting.ConferenceChecker;
import com.zalterix.meet.config.Constans;
import com.zalterix.meet.di.SplashComponentImpl;
import com.zalterix.meet.mvp.contract.LoginSsoContract;
import com.zalterix.meet.mvp.presenter.SplashPresenter;
import com.zalterix.meet.mvp.ui.activity.conference.ConferenceActivity;
import com.zalterix.meet.mvp.ui.activity.conference.InstantConferenceActivity;
import com.zalterix.meet.mvp.ui.activity.other.CustomServicerActivity;
import com.zalterix.meet.util.ActivityStackUtils;
import com.zalterix.meet.util.ClickUtils;
import com.zalterix.meet.util.PrefsUtil;
import com.zalterix.meet.util.fingerprint.FingerprintDialogHelper;
import com.zalterix.meetlib.http.response.LoginResponseBean;
import com.zalterix.meetlib.sdk.KTMeetEngine;
import com.zalterix.meetlib.util.CacheDataUtil;
import com.zalterix.meetlib.util.LogUtils;
import com.zalterix.meetlib.util.SPUtil;

import es.dmoral.toasty.Toasty;

public class SplashActivity extends BaseConferenceActivity<SplashPresenter>
        implements LoginSsoContract.LoginSsoView {

    /**
     * Meeting key from the deep link; read again in onLoginByTokenSuccess when hasMeetingLink is
     * true.
     */
    private String meetingKey;
    private String userName;
    private String userId;
    /**
     * Set only when a meeting link is paired with a saved token, so the login callback forwards
     * the link extras instead of opening a plain MainActivity.
     */
    private boolean hasMeetingLink;
    /**
     * Kept as a field so onDestroy can release the helper created by either fingerprint path.
     */
    private FingerprintDialogHelper fingerprintVerifier;
    private SweetAlertDialog protocolDialog;

    /**
     * True when a launcher intent reaches a second SplashActivity that is not the task root after
     * the first has already run; such an instance finishes without routing.
     */
    private boolean isDuplicateTaskRoot;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Wires the presenter into this view through the splash component, so mPresenter can call
        // back onLoginByTokenSuccess or onLoginTokenEmpty.
        SplashComponentImpl.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_splash;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Logs the previous init state before overwriting it with 1.
        LogUtils.debugInfo("SplashActivity oncreate APP_STATUS:"+GlobalApplication.initState);
        GlobalApplication.initState = 1;

        isDuplicateTaskRoot = false;
        // A MAIN/LAUNCHER intent landing on a non-root instance means the launcher icon was tapped
        // while the app's task already exists. counter equals 1 only after some earlier instance
        // ran initData.
        if(!this.isTaskRoot() && getIntent() != null && getIntent().hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(getIntent().getAction())){
            LogUtils.debugInfo("SplashActivity oncreate isTaskRoot");
            if(GlobalApplication.counter == 1){
                isDuplicateTaskRoot = true;
            }
        }



        // The duplicate flag is computed before super.onCreate so it is ready for initData, which
        // reads it.
        super.onCreate(savedInstanceState);
        if (isDuplicateTaskRoot) {
            LogUtils.debugInfo("isTaskRoot---->finish");
            finish();
        }
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        LogUtils.debugInfo("SplashActivity initData");
        // Marks that a splash instance has run; later launcher intents compare against this value
        // in onCreate.
        GlobalApplication.counter = 1;
        if(!isDuplicateTaskRoot){
            LogUtils.debugInfo("SplashActivity initData2");
            // The stored agreement flag selects the path. If the user already agreed, the SDK is
            // set up and routing happens. If not, the dialog is shown and its confirm button
            // performs the same set-up later.
            boolean agree_status = PrefsUtil.getBooleanPref(activityContext, Constans.AGREE_PROTOCOL_TAG);
            if(agree_status){//同意状态
                initSdkAndRoute();
            }else{//不同意状态
                showProtocolDialog();
            }
        }else{
            LogUtils.debugInfo("因为是taskroot，所以不处理");
        }


    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtils.debugInfo("Splash---->onNewIntent");
        // Checks the agreement again because a new intent can arrive while the dialog from
        // initData is still unanswered.
        boolean agree_status = PrefsUtil.getBooleanPref(activityContext, Constans.AGREE_PROTOCOL_TAG);
        if(agree_status){//同意状态
            handleIntent(intent);
        }else{//不同意状态
            showProtocolDialog();
        }
    }

    /**
     * Handles intents delivered to an existing instance, without repeating the SDK set-up done in
     * initSdkAndRoute. A null intent goes straight to login.
     */
    private void handleIntent(Intent intent) {
        if (intent == null) {
            LogUtils.debugInfo("Splash---->onNewIntent 11");
            startLoginView();
            return;
        }
        String savedToken = SPUtil.getValue(SplashActivity.this, "token");
        if (handleUserState(intent, savedToken)) return;
        // Reached only when the intent was not a usable meeting link, so the plain token path
        // applies.
        loginWithToken(savedToken);
    }

    /**
     * An empty token opens login. Otherwise the presenter logs in with the token, first behind a
     * fingerprint prompt if that option is on. Failed verification falls back to login. Cancelling
     * leaves the splash in place with no navigation.
     */
    private void loginWithToken(String token) {
        if (TextUtils.isEmpty(token)) {
            LogUtils.debugInfo("Splash---->onNewIntent 22");
            startLoginView();
        } else {
            if (isFingerprintEnabled()) {
                fingerprintVerifier = new FingerprintDialogHelper(activityContext, new FingerprintDialogHelper.Callback2() {
                    @Override
                    public void onSuccess() {
                        mPresenter.login(token);
                    }

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onFailed() {
                        startLoginView();
                    }
                });
                fingerprintVerifier.authenticate();
            }else{
                if(!TextUtils.isEmpty(token)){
                    mPresenter.login(token);
                }
            }
        }
    }

    /**
     * Reads the fingerprint switch saved under the "IS_OPEN_FINGER" key.
     */
    private boolean isFingerprintEnabled() {
        return PrefsUtil.getBooleanPref(activityContext, "IS_OPEN_FINGER");
    }

    /**
     * Returns true when it has taken over navigation, either by starting another screen or by
     * starting a token login. It returns false when the intent is not ACTION_VIEW, carries no data
     * URI, or lacks meetingKey, so the caller continues with a normal token login.
     */
    private boolean handleUserState(Intent intent, String savedToken) {
        LogUtils.debugInfo("Splash---->handleUserState ");
        // off clipboard check.
        setClipboardCheckEnabled(false);

        String action = intent.getAction();
        if (!Intent.ACTION_VIEW.equals(action)) return false;

        Uri uri = intent.getData();
        if (uri == null) return false;

        String key = uri.getQueryParameter("meetingKey");
        // userName is stored even when meetingKey turns out empty.
        userName = uri.getQueryParameter("userName");
        if (TextUtils.isEmpty(key)) return false;

        meetingKey = key;
        userId = uri.getQueryParameter("userId");
        LoginResponseBean user = CacheDataUtil.getLoginResponseBean();
        // When cached login data exists, the meeting is joined directly through
        // InstantConferenceActivity with type 1 and auto-join, without another login.
        if (user != null) {
            LogUtils.debugInfo("Splash---->handleUserState 11");
            Intent enterInstantConferenceActivity = new Intent(activityContext, InstantConferenceActivity.class);
            enterInstantConferenceActivity.putExtra("type", 1);
            enterInstantConferenceActivity.putExtra("meetingKey", key);
            enterInstantConferenceActivity.putExtra("userName", userName);
            enterInstantConferenceActivity.putExtra("userId", userId);
            enterInstantConferenceActivity.putExtra("isAutoJoin", true);
            ArmsUtils.startActivity(enterInstantConferenceActivity);
            finish();
            return true;
        }

        // 已登录直接加入
        if (!TextUtils.isEmpty(savedToken) && !TextUtils.isEmpty(userName)) {
            hasMeetingLink = true;
            meetingKey = key;
            if (mPresenter != null) {
                mPresenter.login(savedToken);
            }
            return true;
        } else {
            LogUtils.debugInfo("Splash---->handleUserState 22");
            Intent intentGoLogin = new Intent(activityContext, LoginSwitchActivity.class);
            intentGoLogin.putExtra("meetingKey", key);
            intentGoLogin.putExtra("userName", userName);
            intentGoLogin.putExtra("userId", userId);
            intentGoLogin.putExtra("isAutoJoin", true);
            // isShouldKillSelf is true only when LoginSwitchActivity is not already on the stack,
            // so the login screen knows whether it is the sole entry point.
            boolean isActivityInStack = ActivityStackUtils.isActivityInStack(LoginSwitchActivity.class.getName());
            intentGoLogin.putExtra("isShouldKillSelf", !isActivityInStack);
            ArmsUtils.startActivity(intentGoLogin);
            finish();
            return true;
        }
    }

    /**
     * 启动登录前的界面
     */
    private void startLoginView() {
        // 跳转到登录界面
        LogUtils.debugInfo("Splash---->startLoginView------》LoginSwitchActivity");
        // Splash always finishes after handing off, so Back from the login screen does not return
        // here.
        ArmsUtils.startActivity(LoginSwitchActivity.class);
        finish();
    }

    /**
     * 处理会议跳转，跳转到主界面，
     * 判断是否是深链的跳转，哪一种跳转，这样把需要的参数进行传值
     */
    private void initSdkAndRoute() {
        // Set-up order matters: pinyin, the SDK and its server endpoints, the chat database and
        // toast style are all ready before any routing below can open a screen that uses them.
        Pinyin.init(Pinyin.newConfig());
        KTMeetEngine.initSdk(SplashActivity.this);
        KTMeetEngine.setMode(System.getProperty("meet.sdk.url", "https://conference.example") + "/conf", System.getProperty("meet.sdk.url", "https://conference.example") + "/rest", "rtmp://conference.example/stream/media/");
        ChatRecordDao2.initDb(SplashActivity.this);
        // setup Toast
        Toasty.Config.getInstance().setTextSize(14).allowQueue(true).apply();
        KTMeetEngine.setAppVersionName("5.0.0");
        // off clipboard check.
        setClipboardCheckEnabled(false);

        // The saved token decides every branch that is not a deep link. An empty value sends the
        // user to login.
        String token = SPUtil.getValue(SplashActivity.this, "token");
        // 处理深链跳转
        Intent intent = getIntent();
        LogUtils.debugInfo("跳转到了跳转界面1");
        // Same meeting-link decisions as handleUserState: a cached user joins directly, a saved
        // token logs in first with hasMeetingLink set, and otherwise login opens with the link
        // extras. Any intent that is not a usable link falls through to routeByToken.
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            LogUtils.debugInfo("跳转到了跳转界面2");
            Uri uri = intent.getData();
            if (uri != null) {
                LogUtils.debugInfo("跳转到了跳转界面3");
                String key = uri.getQueryParameter("meetingKey");
                userName = uri.getQueryParameter("userName");
                if (!TextUtils.isEmpty(key)) {
                    meetingKey = key;
                    userId = uri.getQueryParameter("userId");
                    LoginResponseBean user = CacheDataUtil.getLoginResponseBean();
                    if (user != null) {
                        //跳转界面
                        LogUtils.debugInfo("跳转到新的加入界面");
                        Intent enterInstantConferenceActivity = new Intent(activityContext, InstantConferenceActivity.class);
                        enterInstantConferenceActivity.putExtra("type", 1);
                        enterInstantConferenceActivity.putExtra("meetingKey", key);
                        enterInstantConferenceActivity.putExtra("userName", userName);
                        enterInstantConferenceActivity.putExtra("userId", userId);
                        enterInstantConferenceActivity.putExtra("isAutoJoin", true);
                        ArmsUtils.startActivity(enterInstantConferenceActivity);
                        finish();
                    } else {
                        // 已登录直接加入
                        if (!TextUtils.isEmpty(token)) {
                            hasMeetingLink = true;
                            meetingKey = key;
                            mPresenter.login(token);
                        } else {
                            Intent intentGoLogin = new Intent(activityContext, LoginSwitchActivity.class);
                            intentGoLogin.putExtra("meetingKey", key);
                            intentGoLogin.putExtra("userName", userName);
                            intentGoLogin.putExtra("userId", userId);
                            intentGoLogin.putExtra("isAutoJoin", true);
                            boolean isActivityInStack = ActivityStackUtils.isActivityInStack(LoginSwitchActivity.class.getName());
                            intentGoLogin.putExtra("isShouldKillSelf", !isActivityInStack);
                            ArmsUtils.startActivity(intentGoLogin);
                            finish();
                        }
                    }
                } else {
                    routeByToken(token);
                }
            } else {
                routeByToken(token);
            }
        } else {
            routeByToken(token);
        }
    }

    /**
     * 根据token跳转到不同的界面
     *
     * @param token
     */
    private void routeByToken(String token) {
        // When a conference is running and the launch came from the notification (jumpSource
        // "Notification"), the conference screen is reopened. Splash is not finished on this path.
        if (ConferenceChecker.isConferenceActive() && "Notification"
                .equals(getIntent().getStringExtra("jumpSource"))) {
            startActivity(new Intent(SplashActivity.this, ConferenceActivity.class));
        } else {
            // With a token, login goes through the presenter, behind the fingerprint prompt when
            // enabled. Without a token, the login screen opens.
            boolean isAllowFingerprintEnable = isFingerprintEnabled();
            if (!TextUtils.isEmpty(token)) {
                if (isAllowFingerprintEnable) {
                    fingerprintVerifier = new FingerprintDialogHelper(activityContext, new FingerprintDialogHelper.Callback2() {
                        @Override
                        public void onSuccess() {
                            mPresenter.login(token);
                        }

                        @Override
                        public void onCancel() {
                        }

                        @Override
                        public void onFailed() {
                            ArmsUtils.startActivity(LoginSwitchActivity.class);
                            finish();
                        }
                    });
                    fingerprintVerifier.authenticate();
                } else {
                    mPresenter.login(token);
                }
            } else {
                ArmsUtils.startActivity(LoginSwitchActivity.class);
                finish();
            }
        }
    }

    /**
     * 通过token登录。
     *
     * @param loginResponse
     */
    @Override
    public void onLoginByTokenSuccess(LoginResponseBean loginResponse) {
        // Called by the presenter after the token login succeeds. With a pending meeting link,
        // MainActivity receives the key, user name, user id and auto-join flag. Otherwise it opens
        // plainly.
        if (hasMeetingLink) {
            Intent intent = new Intent(activityContext, MainActivity.class);
            intent.putExtra("meetingKey", meetingKey);
            intent.putExtra("isAutoJoin", true);
            intent.putExtra("userName", userName);
            intent.putExtra("userId", userId);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ArmsUtils.startActivity(intent);
            finish();
        } else {
            ArmsUtils.startActivity(MainActivity.class);
            finish();
        }
    }

    @Override
    public void onLoginTokenEmpty() {
        // Clears the stored token so the next launch skips straight to login instead of retrying a
        // rejected token.
        SPUtil.save(SplashActivity.this, "token", "");
        startLoginView();
    }

    /**
     * Builds the agreement dialog. Two clickable links are cut from the agreement text, one
     * opening CustomServicerActivity with type 2 and the other with type 1.
     */
    private void showProtocolDialog() {
        protocolDialog = new SweetAlertDialog(activityContext);
        View view = LayoutInflater.from(activityContext).inflate(R.layout.dialog_agree_protocol, null, false);
        protocolDialog.setCustomView(view);
        TextView tipContent = (TextView) view.findViewById(R.id.dialog_content);
        TextView tipConfirm = (TextView) view.findViewById(R.id.dialog_confirm);
        TextView tipCancel = (TextView) view.findViewById(R.id.dialog_cancel);

        String serverAgreement = getString(R.string.agree_content);
        SpannableString spannableString = new SpannableString(serverAgreement);

        // The text needs two 《…》 pairs. For "Read 《A》 and 《B》": the first 《 is at 5 and the first
        // 》 at 7, so the span is 5..8 covering "《A》". The second search starts after 5 and finds 《
        // at 13, and 》 at 15, giving span 13..16.
        int serviceTermsOneStartIndex = serverAgreement.indexOf("《") + 1;
        int serviceTermsOneEndIndex = serverAgreement.indexOf("》") + 1;
        int privacyPolicyTwoStartIndex = serverAgreement.indexOf("《", serviceTermsOneStartIndex) + 1;
        int privacyPolicyTwoEndIndex = serverAgreement.indexOf("》", serviceTermsOneEndIndex) + 1;

        ClickableSpan serviceTermsSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Ignores rapid repeat taps so one tap does not open the page twice.
                if (ClickUtils.isFastClick(widget)) return;
                Intent intent = new Intent(activityContext, CustomServicerActivity.class);
                intent.putExtra("type", 2);
                ArmsUtils.startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Shows the link in the app colour without an underline, overriding the default
                // link style.
                ds.setColor(getResources().getColor(R.color.c_2f9cf6));
                ds.setUnderlineText(false); // 去掉下划线
            }
        };

        ClickableSpan privacyPolicySpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (ClickUtils.isFastClick(widget)) return;
                Intent intent = new Intent(activityContext, CustomServicerActivity.class);
                intent.putExtra("type", 1);
                ArmsUtils.startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(getResources().getColor(R.color.c_2f9cf6));
                ds.setUnderlineText(false); // 去掉下划线
            }
        };

        // 设置点击事件，从第一个 '《' 开始
        spannableString.setSpan(
                serviceTermsSpan,
                serviceTermsOneStartIndex - 1,
                serviceTermsOneEndIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        );

        // 设置隐私政策的点击事件
        spannableString.setSpan(
                privacyPolicySpan,
                privacyPolicyTwoStartIndex - 1,
                privacyPolicyTwoEndIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        );

        tipContent.setText(spannableString);
        // LinkMovementMethod is what makes the ClickableSpans respond to taps inside the TextView.
        tipContent.setMovementMethod(LinkMovementMethod.getInstance());


        tipConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Accepting stores the flag first, so later launches skip the dialog. It then
                // initialises third-party SDKs and runs the same routing as an agreed launch.
                protocolDialog.dismiss();
                PrefsUtil.putBooleanPref(activityContext, Constans.AGREE_PROTOCOL_TAG, true);
                GlobalApplication.initThirdPartySdks();
                initSdkAndRoute();
            }
        });
        tipCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Declining exits the whole app, since nothing may run without agreement.
                protocolDialog.dismiss();
                ArmsUtils.exitApp();
            }
        });
        protocolDialog.show();
    }

    @Override
    protected void onDestroy() {
        // Releases the fingerprint helper and dismisses the dialog before the activity goes away,
        // so neither outlives this window.
        if (fingerprintVerifier != null) {
            fingerprintVerifier.release();
            fingerprintVerifier = null;
        }
        if (protocolDialog != null) {
            protocolDialog.dismiss();
            protocolDialog = null;
        }
        super.onDestroy();
    }
}
