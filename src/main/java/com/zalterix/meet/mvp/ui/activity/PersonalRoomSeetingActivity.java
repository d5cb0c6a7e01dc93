/*
 * Edits the logged-in user's personal room. initData fills the fields from the cached
 * LoginResponseBean through showRoom. Saving sends PersonalRoomSeetingPresenter only the values
 * that differ from that cache, while the meeting-level switch is sent on its own as soon as the
 * user flips it. The presenter reports back through the MeetingSettingsView callbacks: each
 * success shows a toast, and a failure reloads the screen from the cache so the fields match what
 * is stored.
 */
package com.zalterix.meet.mvp.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.jess.arms.di.component.AppComponent;
import com.zalterix.meet.R;
import com.zalterix.meet.di.DaggerPersonalRoomSeetingComponent;
import com.zalterix.meet.mvp.contract.MeetingSettingsContract;
import com.zalterix.meet.mvp.model.request.ScheduleConferenceRequestBean;
import com.zalterix.meet.mvp.presenter.PersonalRoomSeetingPresenter;
import com.zalterix.meet.mvp.ui.util.FileUtils;
import com.zalterix.meet.util.ClickUtils;
import com.zalterix.meetlib.http.response.LoginResponseBean;
import com.zalterix.meetlib.util.CacheDataUtil;

/**
 * 个人会议室设置：会议室名称、会议密码（4位数字，空为不设密码）、仅企业内登录用户可入会
 */
public class PersonalRoomSeetingActivity extends BaseConferenceActivity<PersonalRoomSeetingPresenter> implements MeetingSettingsContract.MeetingSettingsView {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.self_meeting_key)
    TextView selfMeetingKey;
    @BindView(R.id.name_edit)
    EditText nameEdit;
    @BindView(R.id.password_edit)
    EditText passwordEdit;
    @BindView(R.id.meeting_level_switch)
    Switch meetingLevelSwitch;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerPersonalRoomSeetingComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_personal_room_seeting;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        toolbarTitle.setText(R.string.personal_room_setting);
        showRoom();
    }

    /**
     * 显示登录信息里保存的会议室设置
     */
    private void showRoom() {
        // With no cached user, the fields keep the layout's defaults.
        LoginResponseBean user = CacheDataUtil.getLoginResponseBean();
        if (user == null) {
            return;
        }
        selfMeetingKey.setText(FileUtils.formatPhoneNumber(user.getMeetingKey()));
        nameEdit.setText(user.getPersonalRoomName());
        passwordEdit.setText(user.getPersonalRoomPassword());
        // The switch is on only for LEVEL_ONLY_ENTERPRISE_USER; any other level shows it off.
        meetingLevelSwitch.setChecked(user.getMeetingLevel() == ScheduleConferenceRequestBean.MeetLevel.LEVEL_ONLY_ENTERPRISE_USER);
    }

    @OnClick(R.id.toolbar_back)
    public void clickBack() {
        finish();
    }

    @OnCheckedChanged(R.id.meeting_level_switch)
    public void setMeetingLevel(Switch view, boolean isChecked) {
        // setChecked from showRoom also fires this handler, but the switch is not pressed then, so
        // only a user's touch reaches the presenter.
        if (!view.isPressed()) {
            return;
        }
        mPresenter.updateMeetingLevel(isChecked);
    }

    @OnClick(R.id.next_btn)
    public void clickSave(View view) {
        // isFastClick drops a repeated tap on the button, so one save does not send the updates
        // twice.
        if (ClickUtils.isFastClick(view)) {
            return;
        }
        LoginResponseBean user = CacheDataUtil.getLoginResponseBean();
        if (user == null) {
            return;
        }
        String name = nameEdit.getText().toString().trim();
        String password = passwordEdit.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showMessage(R.string.personal_room_name_empty);
            return;
        }
        // An empty password is accepted and means no password; any other length than 4 is
        // rejected, e.g. "123" fails while "" and "1234" pass.
        if (!TextUtils.isEmpty(password) && password.length() != 4) {
            showMessage(R.string.input_personal_pwd);
            return;
        }
        // Name and password are compared and sent independently, so changing both makes two
        // presenter calls and shows two toasts.
        if (!name.equals(user.getPersonalRoomName())) {
            mPresenter.updateRoomName(name);
        }
        // A null stored password counts as "", so an empty input against no stored password sends
        // nothing, while "" against a stored "1234" sends an update that clears it.
        if (!password.equals(user.getPersonalRoomPassword() == null ? "" : user.getPersonalRoomPassword())) {
            mPresenter.updateRoomPassword(password);
        }
    }

    @Override
    public void onRoomNameUpdated() {
        showMessage(R.string.save_success);
    }

    @Override
    public void onRoomPwdUpdated() {
        showMessage(R.string.mmszcg);
    }

    @Override
    public void onLevelUpdated() {
        showMessage(R.string.save_success);
    }

    /**
     * 没改成：回到保存着的设置
     */
    @Override
    public void onUpdateFailed() {
        // Reloads from the cache, undoing the user's edits and the switch position; if the cache
        // holds no user, the edited values stay.
        showRoom();
    }
}
