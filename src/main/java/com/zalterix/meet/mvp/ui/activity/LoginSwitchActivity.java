/*
 * Hosts the login navigation graph and decides how the screen opens. When the launching intent
 * carries a meeting key, it jumps straight to the attend screen with the intent's extras.
 * Otherwise it asks the presenter for an update check, and the presenter reports back through
 * showAppUpdate. That update is kept in pendingUpdate so onResume can offer it again. The activity
 * also sets echo cancelling from a server flag, deletes a leftover package file, uploads meeting
 * logs on resume when no conference is running, and needs two back presses to exit from the start
 * screen.
 */
package com.zalterix.meet.mvp.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.Navigation;

import com.jess.arms.di.component.AppComponent;
import com.zalterix.meet.R;
import com.zalterix.meet.app.meeting.ConferenceChecker;
import com.zalterix.meet.config.Constans;
import com.zalterix.meet.di.DaggerLoginComponent;
import com.zalterix.meet.mvp.contract.LoginContract;
import com.zalterix.meet.mvp.model.entity.UpdateApkBean;
import com.zalterix.meet.mvp.presenter.LoginActivityPresenter;
import com.zalterix.meet.util.StorageUtils;
import com.zalterix.meetlib.callback.MeetCallBack;
import com.zalterix.meetlib.http.response.LoginResponseBean;
import com.zalterix.meetlib.sdk.KTMeetEngine;
import com.zalterix.meetlib.util.LogUtils;

import java.io.File;

public class LoginSwitchActivity extends JoinConferenceBaseActivity<LoginActivityPresenter> implements LoginContract.LoginView {

    /**
     * Created lazily on the first back press at the start destination and bound to the main
     * looper; its only job is to clear exitPending after the delay.
     */
    private Handler handler;
    /**
     * True during the two-second window after the first back press at the start destination.
     */
    private boolean exitPending;
    /**
     * Last update reported by the presenter, kept so onResume can show it again.
     */
    private UpdateApkBean pendingUpdate;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerLoginComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .injectLoginSwitchActivity(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_login_switch;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // A non-empty meeting key means a direct join; with an empty or missing key the normal
        // login flow runs and only the update check starts.
        String meetingKey = getIntent().getStringExtra("meetingKey");
        if (!TextUtils.isEmpty(meetingKey)) {
            Bundle bundleArgs = new Bundle();
            bundleArgs.putString("meetingKey", meetingKey);
            bundleArgs.putString("userName", getIntent().getStringExtra("userName"));
            bundleArgs.putString("userId", getIntent().getStringExtra("userId"));
            // The two flags default to true when the extra is absent, so a caller that sends only
            // the key gets auto-join and kill-self.
            bundleArgs.putBoolean("isAutoJoin", getIntent().getBooleanExtra("isAutoJoin", true));
            bundleArgs.putBoolean("isShouldKillSelf", getIntent().getBooleanExtra("isShouldKillSelf", true));

            NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);
            // The graph is set before navigating so the action id is resolved against the login
            // graph.
            navController.setGraph(R.navigation.nav_graph_login);
            navController.navigate(R.id.action_loginFragment_to_loginAttendFragment, bundleArgs);
        } else if (mPresenter != null) {
            mPresenter.checkUpdate("5.0.0");
        }

        KTMeetEngine.getBlackAudioPhone(new MeetCallBack<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                applyEchoCancelerSetting(aBoolean);
            }

            // True means the phone is on the server's list, so echo cancelling is turned off;
            // false, or a failed request, leaves it on.
            public void applyEchoCancelerSetting(Boolean shouldDisableAec) {
                LogUtils.debugInfo("是否需要打开BUILD 3A:" + shouldDisableAec);
                if (shouldDisableAec) {
                    KTMeetEngine.setAcousticEchoCancelerSupported(false);
                } else {
                    KTMeetEngine.setAcousticEchoCancelerSupported(true);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                KTMeetEngine.setAcousticEchoCancelerSupported(true);
            }
        });

        // Only an existing regular file is deleted; a directory at that path or a missing file is
        // skipped.
        String path = StorageUtils.getExternalRoot(this) + "/yxt/";
        File delFile = new File(path + "XuanXingMeet" + "5.0.0" + ".apk");
        if (delFile.exists() && delFile.isFile()) {
            delFile.delete();
            LogUtils.debugInfo("删除成功");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mPresenter != null) {
            // Logs are uploaded only while no conference is active, so files still being written
            // are left alone.
            if (!ConferenceChecker.isConferenceActive()) {
                String path = StorageUtils.getCacheRoot(this) + "/meetingLog/";
                mPresenter.uploadLogs(path);
            } else {
                LogUtils.debugInfo("会议还没destory，不上传文件2");
            }

        }
        try {
            // Re-offers the stored update on every resume until the inherited updated flag becomes
            // true; any exception here is only printed.
            if (Constans.isMeetingActive && pendingUpdate != null && !updated) {
                checkApkUpdate(pendingUpdate, pendingUpdate.getDownloadUrl());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // Returns false when the back stack has nothing to pop, which lets the caller see that
            // no navigation happened.
            return getNavController().popBackStack();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // A repeat count of 0 ignores the auto-repeat events from a held key, so only distinct
        // presses count.
        if (keyCode == KeyEvent.KEYCODE_BACK && 0 == event.getRepeatCount()) {
            // Below the start destination, back navigates normally instead of arming exit.
            if (!isAtStartDestination()) {
                return super.onKeyDown(keyCode, event);
            }
            if (handler == null) {
                handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
                    @Override
                    public boolean handleMessage(Message msg) {
                        if (msg.what == 1) {
                            exitPending = false;
                            return true;
                        }
                        return false;
                    }
                });
            }
            // a second back press within 2 seconds closes the activity
            if (exitPending) {
                finish();
                return true;
            }
            // Example: a press at 0s arms exit, and a press at 1.5s finishes. If the message
            // clears the flag at 2s, a press at 2.5s only arms it again.
            exitPending = true;
            handler.sendEmptyMessageDelayed(1, 2000);
            showMessage(getString(R.string.exit_on_next_back));
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    private boolean isAtStartDestination() {
        NavController navController = getNavController();
        int startDestinationId = navController.getGraph().getStartDestination();
        NavDestination currentDestination = navController.getCurrentDestination();
        // A missing current destination compares as id 0.
        int currentDestinationId = currentDestination == null ? 0 : currentDestination.getId();
        return startDestinationId == currentDestinationId;
    }

    private NavController getNavController() {
        return Navigation.findNavController(this, R.id.nav_host_fragment);
    }

    @Override
    public void onLoginSuccess(LoginResponseBean loginResponseBean, boolean isAutoLogin) {
    }

    @Override
    public void joinMeetingByKey(String key) {
    }

    @Override
    public void showAppUpdate(UpdateApkBean apkBean) {
        // Also sets the shared meeting flag, so onResume's re-offer check can pass for this
        // update.
        pendingUpdate = apkBean;
        Constans.isMeetingActive = true;
        checkApkUpdate(apkBean, apkBean.getDownloadUrl());
    }
}
