/*
 * Shows the signed-in user's personal meeting room and lets the user join it, copy an invitation
 * or open its settings. Every value is read from the cached login response through CacheDataUtil
 * each time it is needed, not kept in fields of the activity. When that cache holds no user, each
 * handler returns without doing anything. Joining is passed to the presenter's joinWithPermission.
 * As the JoinView, this activity supplies the Activity and the injected RxPermissions, and shows a
 * toast when permissions are denied.
 */
package com.zalterix.meet.mvp.ui.activity.user;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zalterix.meet.R;
import com.zalterix.meet.app.meeting.ConferenceChecker;
import com.zalterix.meet.config.Constans;
import com.zalterix.meet.di.DaggerPersonConferenceComponent;
import com.zalterix.meet.mvp.contract.JoinContract;
import com.zalterix.meet.mvp.presenter.PersonConferencePresenter;
import com.zalterix.meet.mvp.ui.activity.BaseConferenceActivity;
import com.zalterix.meet.mvp.ui.activity.PersonalRoomSeetingActivity;
import com.zalterix.meet.mvp.ui.util.FileUtils;
import com.zalterix.meet.util.ClickUtils;
import com.zalterix.meet.util.ClipboardUtil;
import com.zalterix.meet.util.ToastUtils;
import com.zalterix.meetlib.http.response.LoginResponseBean;
import com.zalterix.meetlib.util.CacheDataUtil;

import java.util.List;

import javax.inject.Inject;

/**
 * 个人会议室：我的会议室名称、会议号和密码；进入会议室（先取得摄像头、麦克风权限）、复制邀请信息、打开会议室设置
 */
public class PersonConferenceActivity extends BaseConferenceActivity<PersonConferencePresenter> implements JoinContract.JoinView {

    /**
     * Set during setupActivityComponent and returned by getRxPermissions.
     */
    @Inject
    RxPermissions rxPermissions;

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.conference_name)
    TextView conferenceName;
    @BindView(R.id.meet_key_tx)
    TextView meetKeyTx;
    @BindView(R.id.conference_password_tx)
    TextView conferencePasswordTx;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds this screen's component from the app component and this view, then injects the
        // @Inject fields such as rxPermissions into this activity.
        DaggerPersonConferenceComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_person_conference;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        toolbarTitle.setText(R.string.personal_room);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 从会议室设置回来时名称、密码可能已改
        LoginResponseBean user = CacheDataUtil.getLoginResponseBean();
        if (user == null) {
            return;
        }
        conferenceName.setText(user.getPersonalRoomName());
        // The key is displayed as formatted by FileUtils.formatPhoneNumber, while clickJoin and
        // copyInvite use the raw key.
        meetKeyTx.setText(FileUtils.formatPhoneNumber(user.getMeetingKey()));
        // A null or empty password hides the line entirely. Otherwise the line reads as the label,
        // a colon and the password, for example label:1234.
        if (TextUtils.isEmpty(user.getPersonalRoomPassword())) {
            conferencePasswordTx.setVisibility(View.GONE);
        } else {
            conferencePasswordTx.setVisibility(View.VISIBLE);
            conferencePasswordTx.setText(getString(R.string.meeting_password) + ":" + user.getPersonalRoomPassword());
        }
    }

    @OnClick(R.id.toolbar_back)
    public void clickBack() {
        finish();
    }

    @OnClick(R.id.join_conference_button)
    public void clickJoin(View view) {
        // isFastClick drops rapid repeat taps on this view, on top of the debouncing listener the
        // binding installs.
        if (ClickUtils.isFastClick(view)) {
            return;
        }
        LoginResponseBean user = CacheDataUtil.getLoginResponseBean();
        if (user == null) {
            return;
        }
        // If a conference is already active, an error message is shown and nothing reaches the
        // presenter.
        if (ConferenceChecker.isConferenceActive()) {
            showMessage(R.string.join_error);
            return;
        }
        // The personal room password is passed as both the second and the fourth argument, and the
        // display name comes from the cached user name.
        mPresenter.joinWithPermission(user.getMeetingKey(), user.getPersonalRoomPassword(), CacheDataUtil.getUserName(),
                user.getPersonalRoomPassword());
    }

    @OnClick(R.id.copy_info_button)
    public void copyInvite() {
        LoginResponseBean user = CacheDataUtil.getLoginResponseBean();
        if (user == null) {
            return;
        }
        // The invitation is built in order: the personal text formatted with user name, room name
        // and meeting key; a newline and password line only when a password is set; then the link
        // text, formatted with BASE_URL followed by the key. For a key 12345 the link is BASE_URL
        // plus 12345.
        String invite = String.format(getString(R.string.copy_meeting_info_personal), CacheDataUtil.getUserName(),
                user.getPersonalRoomName(), user.getMeetingKey());
        if (!TextUtils.isEmpty(user.getPersonalRoomPassword())) {
            invite += "\n" + getString(R.string.meeting_password) + ":" + user.getPersonalRoomPassword();
        }
        invite += String.format(getString(R.string.copy_meeting_info_appoint2), Constans.BASE_URL + user.getMeetingKey());
        ClipboardUtil.copyToClipboard(activityContext, invite);
        showMessage(R.string.copy_meeting);
    }

    @OnClick(R.id.setting_layout)
    public void openSetting() {
        // On return from settings, onResume re-reads the cache, so an edited name or password
        // shows up.
        ArmsUtils.startActivity(PersonalRoomSeetingActivity.class);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public RxPermissions getRxPermissions() {
        return rxPermissions;
    }

    @Override
    public void showPermissionDenied(List<String> permissions) {
        // The list of denied permissions is not used; the same single toast is shown whatever was
        // refused.
        ToastUtils.showToast(activityContext, getString(R.string.premission_no_allow));
    }
}
