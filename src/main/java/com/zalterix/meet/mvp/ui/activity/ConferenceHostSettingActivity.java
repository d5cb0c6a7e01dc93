/*
 * Shows the host's in-meeting settings screen and turns each switch or tap into a call on the
 * meeting engine. initData fills every control from the engine and the cached meeting state, then
 * hides sections the join response closes off or the user's role forbids. Each switch handler
 * first drops changes the user did not make by touch, then sends the request; many handlers put
 * the switch back if the network is down or the request fails. Participant sharing is the one
 * setting that goes through the presenter: a view tag blocks repeat taps until setToggleState
 * reports the result. A broadcast receiver closes the screen once this user is no longer the host.
 */
package com.zalterix.meet.mvp.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.Optional;

import com.fly.sweet.dialog.SweetAlertDialog;
import com.zalterix.meet.R;
import com.zalterix.meet.mvp.ui.util.LibConstant;
import com.zalterix.meet.mvp.ui.widget.CommonSweetAlertDialog;
import com.zalterix.meet.util.AssetReader;
import com.zalterix.meet.util.ClickUtils;
import com.zalterix.meet.util.OptionCfgUtil;
import com.zalterix.meetlib.callback.MeetCallBack;
import com.zalterix.meetlib.http.request.ParticipantShareForm;
import com.zalterix.meetlib.http.response.JoinResponseBean;
import com.zalterix.meetlib.sdk.KTMeetEngine;
import com.zalterix.meetlib.util.CacheDataUtil;
import com.zalterix.meetlib.util.LogUtils;

import java.security.SecureRandom;

import org.qiyi.basecore.taskmanager.TM;

/**
 * 描述：会议页面房间二级设置
 */
public class ConferenceHostSettingActivity extends ConferenceSettingActivity {
    @BindView(R.id.allow_inviter_join_wr)
    Switch allowInviterJoinWr;
    @BindView(R.id.chat_switch)
    Switch chatSwitch;
    @BindView(R.id.hymm)
    TextView hymm;
    @BindView(R.id.joiner_role)
    TextView joinerRole;
    @BindView(R.id.meeting_password_audio_switch)
    Switch meetingPasswordAudioSwitch;
    @BindView(R.id.open_share_water_layout)
    LinearLayout openShareWaterLayout;
    @BindView(R.id.open_video_switch)
    Switch openVideoSwitch;
    @BindView(R.id.open_waiting_room_meet)
    Switch openWaitingRoomMeet;
    @BindView(R.id.open_water_text_view)
    TextView openWaterTextView;
    @BindView(R.id.qzmm)
    TextView qzmm;
    @BindView(R.id.set_meeting_password_edit)
    TextView setMeetingPasswordEdit;
    @BindView(R.id.set_meeting_password_lyout)
    LinearLayout setMeetingPasswordLyout;
    @BindView(R.id.switch_allow_unmute_self)
    Switch switchAllowUnmuteSelf;
    @BindView(R.id.switch_join_mute)
    Switch switchJoinMute;
    @BindView(R.id.switch_lock_meet)
    Switch switchLockMeet;
    @BindView(R.id.switch_share)
    Switch switchShare;
    @BindView(R.id.switch_upload_role)
    Switch switchUploadRole;
    @BindView(R.id.switch_annotation)
    Switch switch_annotation;
    @BindView(R.id.switch_seize_share)
    Switch switch_seize_share;
    @BindView(R.id.title_person_permission)
    TextView titlePersonPermission;
    @BindView(R.id.title_safe_tx)
    TextView titleSafeTx;
    @BindView(R.id.update_name_switch)
    Switch updateNameSwitch;
    /**
     * Kept in a field so a second stop-share prompt can dismiss the first before a new one is
     * built.
     */
    private CommonSweetAlertDialog shareStopDialog;
    /**
     * Kept in a field so reopening the password dialog dismisses the old one before a new one is
     * made.
     */
    private SweetAlertDialog personalPwdDialog;
    /**
     * Listens for the chat page broadcast registered in initData; only the CHANGE_HOST type
     * matters, and it closes this screen once the engine says this user is no longer the
     * presenter, since the screen's controls are for the host.
     */
    private BroadcastReceiver chatReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            String type = intent.getStringExtra("type");
            switch (type) {
                case "CHANGE_HOST":
                    LogUtils.debugInfo("ConferneceSettingActivity 主持人变了");
                    // The isFinishing check stops finish being called again when a second
                    // host-change broadcast arrives while the activity is already closing.
                    if (!KTMeetEngine.isMySelfIsPresenter() && !ConferenceHostSettingActivity.this.isFinishing()) {
                        finish();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Each control is set before any user touch, so the handlers below ignore these
        // programmatic changes through their isPressed check.
        switchLockMeet.setChecked(KTMeetEngine.isMeetLocking());
        openWaitingRoomMeet.setChecked(CacheDataUtil.isOpenWaitingRoom());
        // The invite-direct-join switch only matters while the waiting room is on, so its
        // visibility follows the cached waiting-room flag. The blocks below may still hide it.
        allowInviterJoinWr.setVisibility(CacheDataUtil.isOpenWaitingRoom() ? View.VISIBLE : View.GONE);
        allowInviterJoinWr.setChecked(CacheDataUtil.isAllowInviteJoin());
        switchJoinMute.setChecked(KTMeetEngine.isJoinMuteAudio());
        switchAllowUnmuteSelf.setChecked(KTMeetEngine.isAllowParticipantUnmute());
        // This switch is checked when uploads are NOT allowed, so it shows the inverse of the
        // cached flag; onAllowuploaded inverts it again before sending.
        switchUploadRole.setChecked(!CacheDataUtil.isAllowParticipantUpload());
        IntentFilter intentPersonFilter = new IntentFilter();
        intentPersonFilter.addAction("chat.person.page.broadcast.action");
        // RECEIVER_NOT_EXPORTED limits the receiver to broadcasts from this app. The matching
        // unregister happens in onDestroy.
        ContextCompat.registerReceiver(this, chatReceiver, intentPersonFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
        // As with upload, a checked share switch means participant sharing is disallowed;
        // onShareChanged passes the inverted value to setParticipantShare.
        switchShare.setChecked(!CacheDataUtil.isAllowShare());
        // The join response can switch off whole features for the meeting; each closed feature
        // hides its switch, and the role heading goes only when both of its switches (share and
        // upload) are hidden.
        JoinResponseBean bean = CacheDataUtil.getJoinResponseBean();
        if (bean != null) {
            if (bean.isCloseWaitingRoom()) {
                openWaitingRoomMeet.setVisibility(View.GONE);
                allowInviterJoinWr.setVisibility(View.GONE);
            }
            if (bean.isCloseParticipantShare()) {
                switchShare.setVisibility(View.GONE);
            }
            if (bean.isCloseParticipantUpload()) {
                switchUploadRole.setVisibility(View.GONE);
            }
            if (bean.isCloseParticipantShare() && bean.isCloseParticipantUpload()) {
                joinerRole.setVisibility(View.GONE);
            }
        }
        // This block runs after the one above and decides the security section last. In a group
        // discussion the whole section is hidden. Otherwise lock is shown and the waiting-room
        // switch shows only when the meeting has not closed it and this user is the presenter. If
        // the join response is null, the waiting-room visibility set earlier stays.
        if (KTMeetEngine.isInGroupDiscussion()) {
            titleSafeTx.setVisibility(View.GONE);
            switchLockMeet.setVisibility(View.GONE);
            openWaitingRoomMeet.setVisibility(View.GONE);
            allowInviterJoinWr.setVisibility(View.GONE);
        } else {
            titleSafeTx.setVisibility(View.VISIBLE);
            switchLockMeet.setVisibility(View.VISIBLE);
            if (bean != null) {
                if (bean.isCloseWaitingRoom()) {
                    openWaitingRoomMeet.setVisibility(View.GONE);
                    allowInviterJoinWr.setVisibility(View.GONE);
                } else {
                    if (!KTMeetEngine.isMySelfIsPresenter()) {
                        openWaitingRoomMeet.setVisibility(View.GONE);
                        allowInviterJoinWr.setVisibility(View.GONE);
                    } else {
                        // Only the waiting-room switch is made visible here; the invite switch
                        // keeps the visibility it got from the cached waiting-room flag.
                        openWaitingRoomMeet.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
        if (KTMeetEngine.isOpenShareWater()) {
            openWaterTextView.setText(getText(R.string.open));
        }
        // The chat label names whichever of the two chat display styles is saved in the option
        // config.
        if (OptionCfgUtil.getOptionCfg(activityContext).isChatPopShow()) {
            chatPopTextView.setText(activityContext.getResources().getText(R.string.seting_qipao));
        } else {
            chatPopTextView.setText(activityContext.getResources().getText(R.string.seting_tanmu));
        }
        // Annotation and seize-share switches also show the inverse of their cached allow flags.
        switch_annotation.setChecked(!CacheDataUtil.isAllowAnnotation());
        switch_seize_share.setChecked(!CacheDataUtil.isAllowSeizeShare());
        openVideoSwitch.setChecked(CacheDataUtil.isAllowOpenVideo());
        chatSwitch.setChecked(CacheDataUtil.isAllowChat());
        updateNameSwitch.setChecked(CacheDataUtil.isAllowUpdateName());
        // A non-empty cached password means the meeting has one, so the switch is turned on and
        // the password row is shown with its value.
        if (!TextUtils.isEmpty(CacheDataUtil.getMeetingPwd())) {
            meetingPasswordAudioSwitch.setChecked(true);
            qzmm.setVisibility(View.VISIBLE);
            setMeetingPasswordLyout.setVisibility(View.VISIBLE);
            setMeetingPasswordEdit.setText(CacheDataUtil.getMeetingPwd());
        }
    }

    /**
     * 开关个人会议密码
     */
    @OnCheckedChanged(R.id.meeting_password_audio_switch)
    @Optional
    public void setMeetingPwdSwitch(Switch view, boolean isCheckState) {
        // setChecked from code fires this listener too; isPressed is true only for a user touch,
        // so initData and revert calls do not send requests.
        if (!view.isPressed()) {
            return;
        }
        if (isCheckState) {
            //开启状态
            if (TextUtils.isEmpty(CacheDataUtil.getMeetingPwd())) {
                // nextInt(8999) yields 0 to 8998, so the generated password is a four-digit number
                // from 1000 to 9998, e.g. 0 gives 1000 and 8998 gives 9998. An existing cached
                // password is kept, not replaced.
                int randomPwd = new SecureRandom().nextInt(8999) + 1000;
                CacheDataUtil.setMeetingPwd(String.valueOf(randomPwd));
            }
            qzmm.setVisibility(View.VISIBLE);
            setMeetingPasswordLyout.setVisibility(View.VISIBLE);
            setMeetingPasswordEdit.setText(CacheDataUtil.getMeetingPwd());
            //个人会议密码
            KTMeetEngine.setMeetingPwd(CacheDataUtil.getMeetingPwd());
        } else {
            //关闭状态
            qzmm.setVisibility(View.GONE);
            setMeetingPasswordLyout.setVisibility(View.GONE);
            // Turning the switch off hides the password row, clears the label and sends an empty
            // password to the engine; the cached value is not cleared here.
            setMeetingPasswordEdit.setText("");
            //个人会议密码
            KTMeetEngine.setMeetingPwd("");
        }
    }

    /**
     * 设置个人密码
     */
    @OnClick(R.id.set_meeting_password_edit)
    @Optional
    public void setPersonalPwd(View view) {
        // isFastClick guards against a double tap opening the dialog twice.
        if (ClickUtils.isFastClick(view)) {
            return;
        }
        showActionDialog();
    }

    /**
     * Builds a custom-view dialog for typing a new four-digit password, prefilled with the cached
     * one. Confirm checks the length, then updates the label and the engine.
     */
    private void showActionDialog() {
        // Dismissing the showing dialog first keeps only one password dialog on screen before the
        // field is reassigned.
        if (personalPwdDialog != null && personalPwdDialog.isShowing()) {
            personalPwdDialog.dismiss();
        }
        personalPwdDialog = new SweetAlertDialog(this, 0);
        View commonTxtView = LayoutInflater.from(activityContext).inflate(R.layout.kty_dialog_input_meeting_key, null, false);
        personalPwdDialog.setCustomView(commonTxtView);
        personalPwdDialog.setCanceledOnTouchOutside(true);
        personalPwdDialog.setCancelable(true);
        TextView tvCancel = commonTxtView.findViewById(R.id.dialog_cancel);
        TextView tvConfirm = commonTxtView.findViewById(R.id.dialog_confirm);
        final EditText editText = commonTxtView.findViewById(R.id.edit_meetingkey);
        TextView title = commonTxtView.findViewById(R.id.title);
        personalPwdDialog.getWindow().setGravity(Gravity.CENTER);
        title.setText(getString(R.string.input_personal_pwd));
        // Number input only brings up a numeric keyboard; the length rule is checked on confirm.
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.setText(CacheDataUtil.getMeetingPwd());
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                personalPwdDialog.dismiss();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //判断有效性
                String inputPWD = editText.getText().toString();
                // Any length other than 4 is rejected: e.g. "123" or "12345" shows the prompt
                // again and leaves the dialog open; "4821" passes.
                if (inputPWD == null || inputPWD.length() != 4) {
                    showMessage(getString(R.string.input_personal_pwd));
                    return;
                }
                //页面赋值
                setMeetingPasswordEdit.setText(inputPWD);
                //个人会议密码
                KTMeetEngine.setMeetingPwd(inputPWD);
                personalPwdDialog.dismiss();
            }
        });
        personalPwdDialog.show();
    }

    @Override
    @OnCheckedChanged(2131297621)
    @Optional
    public void setVideoBeauty(Switch view, boolean isCheckState) {
        // Same touch-only guard as the other switches, so programmatic changes don't reach the
        // engine.
        if (!view.isPressed()) {
            return;
        }
        // The choice is saved first; the engine turns beauty on only when it reports beautify and
        // the user switched it on, and turns it off in every other case.
        OptionCfgUtil.setBeauty(isCheckState, activityContext);
        if (KTMeetEngine.isBeautify() && isCheckState) {
            KTMeetEngine.setVideoBeauty(true);
        } else {
            KTMeetEngine.setVideoBeauty(false);
        }
    }

    @Override
    @OnCheckedChanged(2131297622)
    @Optional
    public void setVideoBlur(Switch view, boolean isCheckState) {
        if (!view.isPressed()) {
            return;
        }
        // The blur choice is saved, then sent to the engine unchanged.
        OptionCfgUtil.setBlurBackground(isCheckState, activityContext);
        KTMeetEngine.setVideoBackgroundBlur(isCheckState);
    }

    @Override
    @OnCheckedChanged(2131297624)
    @Optional
    public void setVideoVirtual(Switch view, boolean isCheckState) {
        if (!view.isPressed()) {
            return;
        }
        // Turning virtual background on also loads the bundled image from assets and hands it to
        // the engine; turning it off clears the image with null.
        OptionCfgUtil.setVirtualBackground(isCheckState, activityContext);
        if (isCheckState) {
            KTMeetEngine.setVideoVirtualBackground(true);
            KTMeetEngine.setVideoVirtualBackgroundImage(AssetReader.read(this, "virtual_bg1.png"));
        } else {
            KTMeetEngine.setVideoVirtualBackground(false);
            KTMeetEngine.setVideoVirtualBackgroundImage(null);
        }
    }

    /**
     * @param turnOn 是否开启参会人分享 true:allow  false:disallow
     */
    private void setParticipantShare(boolean turnOn) {
        //tag用于控制请求没有回来的时候可以避免循环点击
        switchShare.setTag(false);
        ParticipantShareForm form = new ParticipantShareForm();
        form.setAllowParticipantShare(turnOn);
        form.setConfId(KTMeetEngine.getMeetId());
        // The result comes back through setToggleState, not through a callback here.
        mPresenter.configShare(form);
    }

    /**
     * Asks whether to stop the share that is running now, with the given message as the title.
     * Confirm stops a whiteboard share if there is one, otherwise the current screen share.
     */
    private void showStopShareDialog(@StringRes int tipsId) {
        // An older prompt is dismissed and dropped so only the new one is shown.
        if (shareStopDialog != null && shareStopDialog.isShowing()) {
            shareStopDialog.dismiss();
            shareStopDialog = null;
        }
        shareStopDialog = (new CommonSweetAlertDialog.Builder(activityContext)).isShowTitle(true).title(getString(tipsId)).isShowConfirmButton(true).isShowCancelButton(true).confirmText(getString(R.string.share_screen_stop)).cancelText(getString(R.string.keep_share)).confirmClickListener(new CommonSweetAlertDialog.OnClickListener() {
            @Override
            public void onClick() {
                shareStopDialog.dismiss();
                LogUtils.debugInfo("开始停止当前共享");
                if (KTMeetEngine.isHaveWhiteBoard()) {
                    KTMeetEngine.closeShareWhiteBoard(new MeetCallBack<Void>() {
                        @Override
                        public void onSuccess(Void v) {
                            LogUtils.debugInfo("停止当前共享成功");
                            // After the whiteboard closes, the app is told through a broadcast on
                            // the chat read action with this sip_type extra.
                            Intent it = new Intent("chat.read.broadcast.action");
                            it.putExtra("sip_type", 1015);
                            sendBroadcast(it);
                        }

                        @Override
                        public void onFailed(int code, String msg) {
                            LogUtils.debugInfo("停止当前共享失败 " + msg);
                        }
                    });
                } else {
                    KTMeetEngine.closeCurShare(new MeetCallBack<Boolean>() {
                        @Override
                        public void onSuccess(Boolean v) {
                            // The callback can succeed yet report false, so both outcomes are only
                            // logged.
                            if (v) {
                                LogUtils.debugInfo("停止当前共享成功");
                            } else {
                                LogUtils.debugInfo("停止当前共享失败");
                            }

                        }

                        @Override
                        public void onFailed(int code, String msg) {
                            LogUtils.debugInfo("停止当前共享失败 " + msg);
                        }
                    });
                }
            }
        }).cancelClickListener(new CommonSweetAlertDialog.OnClickListener() {
            @Override
            public void onClick() {
                shareStopDialog.dismiss();
            }
        }).build();
        // The prompt cannot be cancelled by itself; the user must pick stop or keep.
        shareStopDialog.setCancel(false);
        shareStopDialog.show();
    }

    @OnCheckedChanged(R.id.switch_lock_meet)
    @Optional
    public void onLockMeetChanged(Switch view, boolean isCheckState) {
        // Touch-only and fast-click guards; a fast repeat tap is ignored and the switch keeps its
        // new position.
        if (!view.isPressed() || ClickUtils.isFastClick(view)) {
            return;
        }
        // With no network a warning is shown, but the request is still sent, unlike the share and
        // video handlers that return early.
        if (!LibConstant.isNetAvailable()) {
            showMessage(getString(R.string.net_unstable));
        }
        if (isCheckState) {
            KTMeetEngine.lockMeet(new MeetCallBack<Void>() {
                @Override
                public void onSuccess(Void v) {

                }

                @Override
                public void onFailed(int code, String msg) {
                    showMessage("开启锁定会议室失败");
                    // A failed lock puts the switch back to unlocked; runOnUiThread makes sure the
                    // view is changed on the main thread whatever thread the callback runs on.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            switchLockMeet.setChecked(false);
                        }
                    });


                }
            });
        } else {
            KTMeetEngine.unlockMeet(new MeetCallBack<Void>() {
                @Override
                public void onSuccess(Void v) {

                }

                @Override
                public void onFailed(int code, String msg) {
                    showMessage("关闭锁定会议室失败");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            // A failed unlock puts the switch back to locked.
                            switchLockMeet.setChecked(true);
                        }
                    });


                }
            });
        }
    }

    @OnCheckedChanged(R.id.open_waiting_room_meet)
    @Optional
    public void onWaitingRoomChanged(final Switch view, final boolean isCheckState) {
        LogUtils.debugInfo("触发了open_waiting_room_meet");
        if (!view.isPressed()) {
            return;
        }
        // A fast repeat tap is undone by flipping the switch back, so the switch keeps matching
        // the server state without sending a request.
        if (ClickUtils.isFastClick(view)) {
            view.setChecked(!isCheckState);
            return;
        }
        if (!LibConstant.isNetAvailable()) {
            showMessage(getString(R.string.net_unstable));
        }
        // One request carries both waiting-room values: the current invite-direct-join switch and
        // the new open state from this tap.
        KTMeetEngine.openOrCloseWaitingRoom(allowInviterJoinWr.isChecked(), KTMeetEngine.getMeetId(), isCheckState, new MeetCallBack<Void>() {
            @Override
            public void onSuccess(Void v) {
                LogUtils.debugInfo("开关等候室成功 是否已开启 " + isCheckState);
                // The cache is written from both switches as they are now, which on success match
                // what was sent.
                CacheDataUtil.setOpenWaitingRoom(openWaitingRoomMeet.isChecked());
                CacheDataUtil.setAllowInviteJoin(allowInviterJoinWr.isChecked());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The invite switch is only shown while the waiting room is open; a user
                        // who is no longer the presenter has both switches hidden.
                        if (isCheckState) {
                            allowInviterJoinWr.setVisibility(View.VISIBLE);
                        } else {
                            allowInviterJoinWr.setVisibility(View.GONE);
                        }
                        if (!KTMeetEngine.isMySelfIsPresenter()) {
                            openWaitingRoomMeet.setVisibility(View.GONE);
                            allowInviterJoinWr.setVisibility(View.GONE);
                        }
                    }
                });

            }

            @Override
            public void onFailed(int code, String msg) {


                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On failure the invite switch visibility is set to match the old state,
                        // the one the switch is put back to below: e.g. a failed attempt to open
                        // hides it.
                        if (isCheckState) {
                            showMessage("开关等候室失败");
                            allowInviterJoinWr.setVisibility(View.GONE);
                        } else {
                            showMessage("关闭等候室失败");
                            allowInviterJoinWr.setVisibility(View.VISIBLE);
                        }
                        if (!KTMeetEngine.isMySelfIsPresenter()) {
                            openWaitingRoomMeet.setVisibility(View.GONE);
                            allowInviterJoinWr.setVisibility(View.GONE);
                        }
                        //失败改变状态;
                        openWaitingRoomMeet.setChecked(!isCheckState);
                    }
                });
            }
        });
    }

    @OnCheckedChanged(R.id.allow_inviter_join_wr)
    @Optional
    public void onAllowInviterJoinChanged(final Switch view, final boolean isCheckState) {
        LogUtils.debugInfo("触发了allow_inviter_join_wr");
        if (!view.isPressed()) {
            return;
        }
        if (ClickUtils.isFastClick(view)) {
            return;
        }
        if (!LibConstant.isNetAvailable()) {
            showMessage(getString(R.string.net_unstable));
        }
        // Sends the new invite value with the current waiting-room state, the same two values
        // onWaitingRoomChanged sends.
        KTMeetEngine.openOrCloseWaitingRoom(isCheckState, KTMeetEngine.getMeetId(), openWaitingRoomMeet.isChecked(), new MeetCallBack<Void>() {
            @Override
            public void onSuccess(Void v) {
                // Both cached flags are refreshed from the switches on success.
                CacheDataUtil.setAllowInviteJoin(allowInviterJoinWr.isChecked());
                CacheDataUtil.setOpenWaitingRoom(openWaitingRoomMeet.isChecked());
            }

            @Override
            public void onFailed(int code, String msg) {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isCheckState) {
                            showMessage("开启受邀人直接入会失败");
                        } else {
                            showMessage("关闭受邀人直接入会失败");
                        }
                        //失败改变状态;
                        allowInviterJoinWr.setChecked(!isCheckState);

                    }
                });
            }
        });
    }

    @OnCheckedChanged(R.id.switch_join_mute)
    @Optional
    public void onJoinMuteChanged(final Switch view, final boolean isCheckState) {
        if (!view.isPressed() || ClickUtils.isFastClick(view)) {
            return;
        }
        if (!LibConstant.isNetAvailable()) {
            showMessage(getString(R.string.net_unstable));
        }
        // The request carries no value; failure reverts the switch from isCheckState.
        KTMeetEngine.muteJoinAudio(new MeetCallBack<Void>() {
            @Override
            public void onSuccess(Void v) {
            }

            @Override
            public void onFailed(int code, String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isCheckState) {
                            showMessage("开启参会人入会静音失败");
                        } else {
                            showMessage("关闭参会人入会静音失败");
                        }
                        //失败则改变状态值;
                        view.setChecked(!isCheckState);

                    }
                });
            }
        });
    }

    @OnCheckedChanged(R.id.switch_allow_unmute_self)
    @Optional
    public void onAllow_unmuteChanged(final Switch view, final boolean isCheckState) {
        if (!view.isPressed() || ClickUtils.isFastClick(view)) {
            return;
        }
        if (!LibConstant.isNetAvailable()) {
            showMessage(getString(R.string.net_unstable));
        }
        LogUtils.debugInfo("触发了switch_allow_unmute_self");
        // Like muteJoinAudio, the request has no argument; only the failure path uses
        // isCheckState, to choose the message and revert the switch.
        KTMeetEngine.allowUnmute(new MeetCallBack<Void>() {
            @Override
            public void onSuccess(Void v) {

            }

            @Override
            public void onFailed(int code, String msg) {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isCheckState) {
                            showMessage("开启允许参会人自我解除静音失败");
                        } else {
                            showMessage("关闭允许参会人自我解除静音失败");
                        }
                        //失败改变状态,
                        view.setChecked(!isCheckState);
                    }
                });


            }
        });
    }

    @OnCheckedChanged(R.id.switch_upload_role)
    @Optional
    public void onAllowuploaded(Switch view, final boolean isCheckState) {
        if (!view.isPressed()) {
            return;
        }
        // On a fast tap or no network the switch is reset from the cached flag, inverted because
        // checked means uploads are not allowed.
        if (ClickUtils.isFastClick(view)) {
            view.setChecked(!CacheDataUtil.isAllowParticipantUpload());
            return;
        }
        if (!LibConstant.isNetAvailable()) {
            showMessage(getString(R.string.net_unstable));
            view.setChecked(!CacheDataUtil.isAllowParticipantUpload());
            return;
        }
        String confId, participantId;
        // Without a join response or a conference id nothing is sent and the switch keeps its new
        // position.
        if (CacheDataUtil.getJoinResponseBean() == null || TextUtils.isEmpty(CacheDataUtil.getJoinResponseBean().getConfId())) {
            return;
        }
        confId = CacheDataUtil.getJoinResponseBean().getConfId();
        participantId = CacheDataUtil.getJoinResponseBean().getParticipantId();
        // The switch is inverted before sending: checked (uploads blocked) sends false.
        KTMeetEngine.setAllowParUpload(confId, participantId, !isCheckState, new MeetCallBack<Void>() {
            @Override
            public void onSuccess(Void v) {
                LogUtils.debugInfo("onAllowuploaded ischecked:" + !isCheckState);
            }

            @Override
            public void onFailed(int code, String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showMessage(getString(R.string.xgscrqxsb));
                        // Failure resets the switch from the cache, not from isCheckState, so it
                        // shows the last known server value.
                        switchUploadRole.setChecked(!CacheDataUtil.isAllowParticipantUpload());
                    }
                });
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife fills the @BindView fields and attaches the @OnClick and @OnCheckedChanged
        // handlers only from this call on.
        ButterKnife.bind(this);
    }

    @OnCheckedChanged(R.id.switch_share)
    @Optional
    public void onShareChanged(Switch view, boolean isCheckState) {
        if (!view.isPressed()) {
            return;
        }
        // With no network the switch is put back and nothing is sent; the isPressed guard keeps
        // the revert from sending.
        if (!LibConstant.isNetAvailable()) {
            showMessage(getString(R.string.net_unstable));
            view.setChecked(!isCheckState);
            return;
        }
        // A false tag means an earlier share request is still pending; a null tag (no request yet)
        // or true lets the tap through.
        if ((null != switchShare.getTag()) && (!(Boolean) switchShare.getTag())) {
            showMessage(getString(R.string.handling));
            return;
        }
        LogUtils.debugInfo("switch_share");
        // Checked means sharing is blocked, so the allow value sent is the inverse: checking the
        // switch sends turnOn false.
        setParticipantShare(!isCheckState);
    }

    @OnCheckedChanged(R.id.switch_seize_share)
    @Optional
    public void onSeizeShare(Switch view, boolean isCheckState) {
        if (!view.isPressed()) {
            return;
        }
        if (!LibConstant.isNetAvailable()) {
            showMessage(getString(R.string.net_unstable));
            view.setChecked(!isCheckState);
            return;
        }
        // Failure is only logged; the switch keeps its new position.
        KTMeetEngine.allowSeizeShare(isCheckState, new MeetCallBack<Void>() {
            @Override
            public void onSuccess(Void v) {
                LogUtils.debugInfo("allowSeizeShare ischecked:" + isCheckState + ",success");
            }

            @Override
            public void onFailed(int code, String msg) {
                LogUtils.debugInfo("allowSeizeShare ischecked:" + isCheckState + ",falied:" + msg);
            }
        });
    }

    @OnCheckedChanged(R.id.switch_annotation)
    @Optional
    public void onAnnotataion(Switch view, boolean isCheckState) {
        if (!view.isPressed()) {
            return;
        }
        if (!LibConstant.isNetAvailable()) {
            showMessage(getString(R.string.net_unstable));
            view.setChecked(!isCheckState);
            return;
        }
        // As with seize share, the value goes to the engine as is and failure is only logged.
        KTMeetEngine.allowAnnotataion(isCheckState, new MeetCallBack<Void>() {
            @Override
            public void onSuccess(Void v) {
                LogUtils.debugInfo("allowAnnotataion ischecked:" + isCheckState + ",success");
            }

            @Override
            public void onFailed(int code, String msg) {
                LogUtils.debugInfo("onAnnotataion ischecked:" + isCheckState + ",falied:" + msg);
            }
        });
    }

    @OnCheckedChanged(R.id.open_video_switch)
    @Optional
    public void onOpenVideo(Switch view, boolean isCheckState) {
        if (!view.isPressed()) {
            return;
        }
        if (!LibConstant.isNetAvailable()) {
            showMessage(getString(R.string.net_unstable));
            view.setChecked(!isCheckState);
            return;
        }
        // Checked means video may be opened; the value is sent unchanged and failure is only
        // logged.
        KTMeetEngine.allowOpenVideo(isCheckState, new MeetCallBack<Void>() {
            @Override
            public void onSuccess(Void v) {
                LogUtils.debugInfo("allowOpenVideo ischecked:" + isCheckState + ",success");

            }

            @Override
            public void onFailed(int code, String msg) {
                LogUtils.debugInfo("allowOpenVideo ischecked:" + isCheckState + ",falied:" + msg);
            }
        });
    }

    @OnCheckedChanged(R.id.chat_switch)
    @Optional
    public void onChat(Switch view, boolean isCheckState) {
        if (!view.isPressed()) {
            return;
        }
        if (!LibConstant.isNetAvailable()) {
            showMessage(getString(R.string.net_unstable));
            view.setChecked(!isCheckState);
            return;
        }
        // Checked means chat is allowed; failure is only logged.
        KTMeetEngine.allowChat(isCheckState, new MeetCallBack<Void>() {
            @Override
            public void onSuccess(Void v) {
                LogUtils.debugInfo("allowChat ischecked:" + isCheckState + ",success");
            }

            @Override
            public void onFailed(int code, String msg) {
                LogUtils.debugInfo("allowChat ischecked:" + isCheckState + ",falied:" + msg);
            }
        });
    }

    @OnCheckedChanged(R.id.update_name_switch)
    @Optional
    public void onUpdateName(Switch view, boolean isCheckState) {
        if (!view.isPressed()) {
            return;
        }
        if (!LibConstant.isNetAvailable()) {
            showMessage(getString(R.string.net_unstable));
            view.setChecked(!isCheckState);
            return;
        }
        // Checked means renaming is allowed; failure is only logged.
        KTMeetEngine.allowUpdateName(isCheckState, new MeetCallBack<Void>() {
            @Override
            public void onSuccess(Void v) {
                LogUtils.debugInfo("allowUpdateName ischecked:" + isCheckState + ",success");
            }

            @Override
            public void onFailed(int code, String msg) {
                LogUtils.debugInfo("allowUpdateName ischecked:" + isCheckState + ",falied:" + msg);
            }
        });
    }

    /**
     * @param bSetOpen  希望被设置的状态
     * @param bSendCMDSuccess 命令是否执行成功
     */
    @Override
    public void setToggleState(boolean bSetOpen, boolean bSendCMDSuccess) {
        // Setting the tag back to true unlocks onShareChanged whatever the result.
        switchShare.setTag(true);
        //命令失败
        if (!bSendCMDSuccess) {
            // On failure the switch goes back to the state before the tap: e.g. asking to allow
            // (bSetOpen true) came from unchecking, so checking it again restores the old
            // disallowed state.
            switchShare.setChecked(bSetOpen);
            if (bSetOpen) {
                showToastMessage(getString(R.string.enable_share_failed));
            } else {
                showToastMessage(getString(R.string.disable_share_failed));
            }
            return;
        }
        // After a successful disallow, if someone else's screen share is running or a whiteboard
        // URL is cached, the host is asked whether to stop it; the dialog is posted to the UI
        // thread.
        if (!bSetOpen) {
            LogUtils.debugInfo("ConferenceHostSettingActivity:disallowShare suceess");
            //正在共享且共享者不是自己，或者正在共享白板
            if ((KTMeetEngine.isHaveShareStream() && !KTMeetEngine.isMyRemoteStream((KTMeetEngine.getShareStreamId())))
                    || !TextUtils.isEmpty(CacheDataUtil.getWhiteBoardUrl())) {
                TM.postUI(new Runnable() {
                    @Override
                    public void run() {
                        showStopShareDialog(R.string.host_disenable_share);
                    }
                });
            }
        }
    }

    @OnClick({R.id.open_share_water_layout, R.id.open_water_text_view})
    @Optional
    public void clickShareWater(View view) {
        // The fast-click guard keeps both bound views from opening the water settings screen
        // twice.
        if (ClickUtils.isFastClick(view)) {
            return;
        }
        Intent waterIntent = new Intent(this, WaterSettingActivity.class);
        waterIntent.putExtra("isOpenShareWater", KTMeetEngine.isOpenShareWater());
        // A share water type of 0 is passed as the single-water flag.
        waterIntent.putExtra("isSingleWater", KTMeetEngine.getShareWaterType() == 0);
        waterIntent.putExtra("isInMeeting", true);
        // Request code 109 is matched in onActivityResult.
        startActivityForResult(waterIntent, 109);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the water settings screen's result is handled, and only when it returns result code
        // 109 with data; the label then reads the current state from the engine, not from the
        // data.
        if (requestCode == 109) {
            if (resultCode == 109
                    && data != null) {
                if (KTMeetEngine.isOpenShareWater()) {
                    openWaterTextView.setText(getString(R.string.open));
                } else {
                    openWaterTextView.setText(getString(R.string.close));
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // unregisterReceiver throws if the receiver was never registered, e.g. when initData did
        // not run, so the exception is caught and logged and super.onDestroy still runs.
        try {
            unregisterReceiver(chatReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // The layout resource id for this screen; the bound view ids above come from this layout.
        return R.layout.activity_conference_host_setting;
    }
}
