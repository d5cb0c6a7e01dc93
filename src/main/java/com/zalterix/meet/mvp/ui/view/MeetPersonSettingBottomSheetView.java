/*
 * Builds the meeting-settings panel: it inflates a layout, binds its switches with ButterKnife and
 * sets each switch from KTMeetEngine state or CacheDataUtil. User toggles go either through one
 * shared OnCheckedChangeListener or through ButterKnife @OnCheckedChanged methods. Each handler
 * ignores changes the user did not press, undoes the toggle when there is no network, then calls a
 * KTMeetEngine method with a MeetCallBack. Results come back as ResultCallback event names,
 * CacheDataUtil writes, or toasts posted to the UI thread through TM.postUI. The owner calls
 * updateCchecked and changeWater to refresh the panel and onDestroy to drop its context
 * references.
 */
package com.zalterix.meet.mvp.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.Optional;

import com.zalterix.meet.R;
import com.zalterix.meet.config.Constans;
import com.zalterix.meet.mvp.contract.ChatDialogView;
import com.zalterix.meet.mvp.ui.meetview.ResultCallback;
import com.zalterix.meet.mvp.ui.activity.WaterSettingActivity;
import com.zalterix.meet.mvp.ui.util.LibConstant;
import com.zalterix.meet.mvp.ui.widget.CommonSweetAlertDialog;
import com.zalterix.meet.util.ToastUtils;
import com.zalterix.meet.util.ClickUtils;
import com.zalterix.meetlib.callback.MeetCallBack;
import com.zalterix.meetlib.http.request.ParticipantShareForm;
import com.zalterix.meetlib.http.response.JoinResponseBean;
import com.zalterix.meetlib.sdk.KTMeetEngine;
import com.zalterix.meetlib.util.CacheDataUtil;
import com.zalterix.meetlib.util.LogUtils;

import org.qiyi.basecore.taskmanager.TM;

public class MeetPersonSettingBottomSheetView extends RelativeLayout implements View.OnClickListener {
    @BindView(R.id.toolbar_title)
    TextView                                           toolbarTitle;
    @BindView(R.id.toolbar_back)
    ImageView                                          toolbarBack;
    @BindView(R.id.switch_lock_meet)
    Switch                                             switchLockMeet;
    @BindView(R.id.switch_join_mute)
    Switch                                             switchJoinMute;
    @BindView(R.id.switch_play_prompt)
    Switch                                             switchPlayPrompt;
    @BindView(R.id.switch_upload_role)
    Switch                                             switchUploadRole;
    @BindView(R.id.switch_share)
    Switch                                             switchShare;
    @BindView(R.id.allow_inviter_join_wr)
    Switch                                             allowInviterJoinWr;
    @BindView(R.id.person_setting)
    NestedScrollView                                   personSetting;
    @BindView(R.id.joiner_role)
    TextView                                           joinerRole;
    @BindView(R.id.aqsz_layout)
    LinearLayout                                       aqszLayout;
    @BindView(R.id.switch_allow_unmute_self)
    Switch                                             switchAllowUnmuteSelf;
    @BindView(R.id.open_share_water_layout)
    LinearLayout                                       openShareWaterLayout;
    @BindView(R.id.open_water_text_view)
    TextView                                           openWaterTextView;
    @BindView(R.id.open_waiting_room_meet)
    Switch                                             openWaitingRoomMeet;

    @BindView(R.id.switch_seize_share)
    Switch                                             switch_seize_share;
    @BindView(R.id.switch_annotation)
    Switch                                             switch_annotation;

    @BindView(R.id.open_video_switch)
    Switch                                             openVideoSwitch;

    @BindView(R.id.chat_switch)
    Switch                                             chatSwitch;

    @BindView(R.id.update_name_switch)
    Switch                                             updateNameSwitch;


    /**
     * Set by the four-argument constructor and used for inflation, strings, toasts and broadcasts.
     * onDestroy sets it to null, and after that changeWater's posted runnable does nothing.
     */
    private Context                                    mContext;
    /**
     * Only the three-argument constructor assigns this. clickShareWater starts an activity from
     * it, so a view built through another constructor has it null.
     */
    private Activity                                   mActivity;
    /**
     * Receives the page switch when the toolbar back button is tapped. It may be null, and onClick
     * checks for that.
     */
    private ChatDialogView meetPersonBottomDialogView;
    /**
     * Holds at most one stop-share prompt. showShareSetting dismisses a showing one before it
     * builds the replacement.
     */
    private CommonSweetAlertDialog                     commonSweetAlertDialog;
    /**
     * Receives the event names "showDisconnectMsg", "lock_meet" and "allowUnmute", each with an
     * empty payload. Every use checks for null first, so events raised before setCallback are
     * dropped.
     */
    private ResultCallback callback;
    public void setCallback(ResultCallback callback){
        this.callback=callback;
    }

    public MeetPersonSettingBottomSheetView(Context context) {
        this(context, null);
    }
    /**
     * The delegated this(context, null) inflates the layout and runs initViews before mActivity
     * and meetPersonBottomDialogView are assigned. initViews must therefore not depend on either
     * field.
     */
    public MeetPersonSettingBottomSheetView(Activity activity, Context context, ChatDialogView meetPersonBottomDialogView) {
        this(context, null);
        mActivity = activity;
        this.meetPersonBottomDialogView = meetPersonBottomDialogView;
    }


    public MeetPersonSettingBottomSheetView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MeetPersonSettingBottomSheetView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * Every constructor ends up here, so every instance inflates and binds its views during
     * construction.
     */
    public MeetPersonSettingBottomSheetView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.mContext = context;
        initDialog();
    }

    private void initDialog() {
        LayoutInflater.from(mContext).inflate(R.layout.include_meet_person_setting, this);
        ButterKnife.bind(this);
        initViews();
    }

    /**
     * Sets each switch from engine or cached state, attaches the shared listener, and hides rows
     * that the join response or the user's role rules out. Programmatic setChecked calls here do
     * not reach the engine, because every handler returns unless the switch is pressed.
     */
    private void initViews() {
        toolbarTitle.setText(mContext.getString(R.string.hysz));
        toolbarBack.setOnClickListener(this);
        LogUtils.debugInfo("是否锁定会议室：" + KTMeetEngine.isMeetLocking());
        LogUtils.debugInfo("是否允许参会人解除静音：" + KTMeetEngine.isAllowParticipantUnmute());
        switchLockMeet.setChecked(KTMeetEngine.isMeetLocking());
        switchJoinMute.setChecked(KTMeetEngine.isJoinMuteAudio());
        switchAllowUnmuteSelf.setChecked(KTMeetEngine.isAllowParticipantUnmute());
        openWaitingRoomMeet.setChecked(CacheDataUtil.isOpenWaitingRoom());
        // The invite-join switch only makes sense while a waiting room is open, so its visibility
        // follows the cached waiting-room flag.
        allowInviterJoinWr.setVisibility(CacheDataUtil.isOpenWaitingRoom() ? VISIBLE : GONE);
        allowInviterJoinWr.setChecked(CacheDataUtil.isAllowInviteJoin());
        // Several switches are inverted. Checked means participants may not upload, and the same
        // holds for share, annotation and seize-share. The open-video, chat and update-name
        // switches map directly to their cached flags.
        switchUploadRole.setChecked(!CacheDataUtil.isAllowParticipantUpload());
        switchLockMeet.setOnCheckedChangeListener(onCheckedChangeListener);
        switchJoinMute.setOnCheckedChangeListener(onCheckedChangeListener);
        switchAllowUnmuteSelf.setOnCheckedChangeListener(onCheckedChangeListener);
        openWaitingRoomMeet.setOnCheckedChangeListener(onCheckedChangeListener);
        allowInviterJoinWr.setOnCheckedChangeListener(onCheckedChangeListener);
        switchUploadRole.setOnCheckedChangeListener(onCheckedChangeListener);
        switchShare.setOnCheckedChangeListener(onCheckedChangeListener);
        // This runs after the shared listener is attached at the line above. The isPressed guard
        // still turns the programmatic change into a no-op.
        switchShare.setChecked(!CacheDataUtil.isAllowShare());
        personSetting.setNestedScrollingEnabled(true);
        // The join response can close whole features. For example, if participant share is closed
        // but upload is not, only switchShare is hidden and the joinerRole row stays visible; the
        // row goes only when both are closed.
        JoinResponseBean joinResponseBean = CacheDataUtil.getJoinResponseBean();
        if (joinResponseBean != null) {
            if (joinResponseBean.isCloseWaitingRoom()) {
                openWaitingRoomMeet.setVisibility(GONE);
                allowInviterJoinWr.setVisibility(GONE);
            }
            if (joinResponseBean.isCloseParticipantShare()) {
                switchShare.setVisibility(GONE);
            }
            if (joinResponseBean.isCloseParticipantUpload()) {
                switchUploadRole.setVisibility(GONE);
            }
            if (joinResponseBean.isCloseParticipantShare() && joinResponseBean.isCloseParticipantUpload()) {
                joinerRole.setVisibility(GONE);
            }
        }

        // The whole aqszLayout block is hidden while the user is in a group discussion.
        if (KTMeetEngine.isInGroupDiscussion()) {
            aqszLayout.setVisibility(GONE);
        } else {
            aqszLayout.setVisibility(VISIBLE);
        }
        // This is a second pass on waiting-room visibility. If the join response has not closed
        // the waiting room, a non-host loses both switches. A host gets openWaitingRoomMeet
        // visible, while allowInviterJoinWr keeps the visibility set from the cached flag.
        if (joinResponseBean != null) {
            if (joinResponseBean.isCloseWaitingRoom()) {
                openWaitingRoomMeet.setVisibility(GONE);
                allowInviterJoinWr.setVisibility(GONE);
            } else {
                if (!KTMeetEngine.isMySelfIsHost()) {
                    openWaitingRoomMeet.setVisibility(GONE);
                    allowInviterJoinWr.setVisibility(GONE);
                } else {
                    openWaitingRoomMeet.setVisibility(VISIBLE);
                }
            }
            // The watermark entry row appears only when the join response allows share
            // watermarking.
            if (joinResponseBean.isShareWmPer()) {
                openShareWaterLayout.setVisibility(VISIBLE);
            } else {
                openShareWaterLayout.setVisibility(GONE);
            }
        }
        // The text is only changed when the watermark is on. changeWater sets both the on and off
        // texts later.
        if (KTMeetEngine.isOpenShareWater()) {
            openWaterTextView.setText(getContext().getText(R.string.open));
        }
        switch_annotation.setChecked(!CacheDataUtil.isAllowAnnotation());

        switch_seize_share.setChecked(!CacheDataUtil.isAllowSeizeShare());

        openVideoSwitch.setChecked(CacheDataUtil.isAllowOpenVideo());

        chatSwitch.setChecked(CacheDataUtil.isAllowChat());

        updateNameSwitch.setChecked(CacheDataUtil.isAllowUpdateName());

    }

    /**
     * Re-reads lock, join-mute, allow-unmute, upload and waiting-room state from the engine and
     * cache. It leaves the share, annotation, seize-share, video, chat and name switches alone.
     * Its setChecked calls are programmatic, so the shared listener returns early and no engine
     * request is sent.
     */
    public void updateCchecked() {
        LogUtils.debugInfo("------------->updateCchecked");
        switchLockMeet.setChecked(KTMeetEngine.isMeetLocking());
        switchJoinMute.setChecked(KTMeetEngine.isJoinMuteAudio());
        switchAllowUnmuteSelf.setChecked(KTMeetEngine.isAllowParticipantUnmute());
        switchUploadRole.setChecked(!CacheDataUtil.isAllowParticipantUpload());
        openWaitingRoomMeet.setChecked(CacheDataUtil.isOpenWaitingRoom());
        allowInviterJoinWr.setVisibility(CacheDataUtil.isOpenWaitingRoom() ? VISIBLE : GONE);
        allowInviterJoinWr.setChecked(CacheDataUtil.isAllowInviteJoin());

        // Same role rule as in initViews. Only the host sees the waiting-room switch, and the
        // invite switch keeps the visibility just derived from the cached waiting-room flag.
        if (!KTMeetEngine.isMySelfIsHost()) {
            openWaitingRoomMeet.setVisibility(GONE);
            allowInviterJoinWr.setVisibility(GONE);
        } else {
            openWaitingRoomMeet.setVisibility(VISIBLE);
        }
    }

    /**
     * Shared by seven switches: lock, join mute, allow unmute, waiting room, invite join, upload
     * role and share. The switch id selects the engine request to send.
     */
    private CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

            // only react to changes made by the user, not programmatic ones
            if (!compoundButton.isPressed()) {
                return;
            }
            // When offline, the owner is told through the "showDisconnectMsg" event and the switch
            // is flipped back to its previous value.
            if (!LibConstant.isNetworkConnected()) {
                if(callback!=null){
                    callback.callback("showDisconnectMsg","");
                }

                compoundButton.setChecked(!isChecked);
                return;
            }
            switch (compoundButton.getId()) {
                // Checked locks the meeting and unchecked unlocks it. Both report the same
                // "lock_meet" event on success, so a receiver has to read the direction from
                // KTMeetEngine.isMeetLocking.
                case R.id.switch_lock_meet:
                    if (isChecked) {
                        KTMeetEngine.lockMeet(new MeetCallBack<Void>() {
                            @Override
                            public void onSuccess(Void aVoid) {
                                if(callback!=null){
                                    callback.callback("lock_meet","");
                                }

                            }

                            @Override
                            public void onFailed(int code, String msg) {

                            }
                        });
                    } else {
                        KTMeetEngine.unlockMeet(new MeetCallBack<Void>() {
                            @Override
                            public void onSuccess(Void aVoid) {
                                if(callback!=null){
                                    callback.callback("lock_meet","");
                                }

                            }

                            @Override
                            public void onFailed(int code, String msg) {

                            }
                        });

                    }
                    break;
                case R.id.switch_join_mute:
                    // muteJoinAudio takes no flag from the switch, so the new isChecked value is
                    // not passed to the engine here.
                    KTMeetEngine.muteJoinAudio(new MeetCallBack<Void>() {
                        @Override
                        public void onSuccess(Void aVoid) {

                        }

                        @Override
                        public void onFailed(int code, String msg) {

                        }
                    });
                    break;
                case R.id.switch_allow_unmute_self:
                    LogUtils.debugInfo("触发了switch_allow_unmute_self");
                    // allowUnmute also takes no flag. On success the owner is notified with
                    // "allowUnmute".
                    KTMeetEngine.allowUnmute(new MeetCallBack<Void>() {
                        @Override
                        public void onSuccess(Void aVoid) {
                            if (callback != null) {
                                callback.callback("allowUnmute", "");
                            }
                        }

                        @Override
                        public void onFailed(int code, String msg) {

                        }
                    });
                    break;
                case R.id.open_waiting_room_meet:
                    LogUtils.debugInfo("触发了open_waiting_room_meet");
                    // Sends the new waiting-room state together with the invite switch's current
                    // value and the meeting id. On success both values are read back from the
                    // switches at callback time and cached.
                    KTMeetEngine.openOrCloseWaitingRoom(allowInviterJoinWr.isChecked(), KTMeetEngine.getMeetId(), isChecked, new MeetCallBack<Void>() {
                        @Override
                        public void onSuccess(Void aVoid) {
                            LogUtils.debugInfo("开关等候室成功 是否已开启 " + isChecked);
                            CacheDataUtil.setAllowInviteJoin(allowInviterJoinWr.isChecked());
                            CacheDataUtil.setOpenWaitingRoom(openWaitingRoomMeet.isChecked());
                        }

                        @Override
                        public void onFailed(int code, String msg) {

                        }
                    });
                    // The invite switch is shown or hidden at once, before the engine answers,
                    // following the new waiting-room state.
                    if (isChecked) {
                        allowInviterJoinWr.setVisibility(VISIBLE);
                    } else {
                        allowInviterJoinWr.setVisibility(GONE);
                    }
                    break;
                case R.id.allow_inviter_join_wr:
                    LogUtils.debugInfo("触发了allow_inviter_join_wr");
                    // The same engine call as for the waiting room, with the roles swapped. The
                    // invite flag comes from this toggle and the waiting-room flag from the other
                    // switch.
                    KTMeetEngine.openOrCloseWaitingRoom(isChecked, KTMeetEngine.getMeetId(), openWaitingRoomMeet.isChecked(), new MeetCallBack<Void>() {
                        @Override
                        public void onSuccess(Void aVoid) {
                            CacheDataUtil.setAllowInviteJoin(allowInviterJoinWr.isChecked());
                            CacheDataUtil.setOpenWaitingRoom(openWaitingRoomMeet.isChecked());
                        }

                        @Override
                        public void onFailed(int code, String msg) {

                        }
                    });
                    break;
                case R.id.switch_share:
                    LogUtils.debugInfo("switch_share");
                    // A tag of false means an earlier share request is still pending (configShare
                    // sets it and onShareConfig clears it). The user only gets a toast and the
                    // switch keeps its new position. A null tag, before any request, lets the
                    // request through.
                    if (switchShare.getTag() != null && !(boolean) switchShare.getTag()) {
                        showMessageToCenter(getResources().getString(R.string.handling));
                        return;
                    }
                    // The switch is inverted, so turning it on sends allowParticipantShare false
                    // through configShare.
                    configShare(!isChecked);
                    break;
                case R.id.switch_upload_role: //参会人上传文档
                    // Without a conference id nothing can be sent. The switch is restored from the
                    // cache with the listener detached, so the restore cannot re-enter this
                    // handler.
                    if (CacheDataUtil.getJoinResponseBean() == null || TextUtils.isEmpty(CacheDataUtil.getJoinResponseBean().getConfId())) {
                        switchUploadRole.setOnCheckedChangeListener(null);
                        switchUploadRole.setChecked(!CacheDataUtil.isAllowParticipantUpload());
                        switchUploadRole.setOnCheckedChangeListener(onCheckedChangeListener);
                        return;
                    }
                    // The allow flag is the inverse of the switch. The success callback writes
                    // nothing to the cache, so isAllowParticipantUpload keeps its old value until
                    // something else updates it.
                    KTMeetEngine.setAllowParUpload(CacheDataUtil.getJoinResponseBean().getConfId(), CacheDataUtil.getJoinResponseBean().getParticipantId(),
                            !isChecked, new MeetCallBack<Void>() {
                                @Override
                                public void onSuccess(Void aVoid) {

                                }

                                @Override
                                public void onFailed(int code, String msg) {
                                    // The failure callback may run off the UI thread, so the toast
                                    // and the restore are posted through TM.postUI. The listener
                                    // is detached again while the switch is reset.
                                    TM.postUI(new Runnable() {
                                        @Override
                                        public void run() {
                                            showMessageToCenter(getResources().getString(R.string.xgscrqxsb));
                                            switchUploadRole.setOnCheckedChangeListener(null);
                                            switchUploadRole.setChecked(!CacheDataUtil.isAllowParticipantUpload());
                                            switchUploadRole.setOnCheckedChangeListener(onCheckedChangeListener);
                                        }
                                    });
                                }
                            });
                    break;

            }
        }
    };

    /**
     * Asks the host whether to stop the share that is currently running. Confirm closes the
     * whiteboard share if there is one, otherwise the current share. Cancel only dismisses the
     * dialog.
     */
    private void showShareSetting(@StringRes int stringRes) {
        if (commonSweetAlertDialog != null && commonSweetAlertDialog.isShowing()) {
            commonSweetAlertDialog.dismiss();
            commonSweetAlertDialog = null;
        }
        commonSweetAlertDialog = new CommonSweetAlertDialog.Builder(mContext)
                .isShowTitle(true)
                .title(mContext.getString(stringRes))
                .isShowConfirmButton(true)
                .isShowCancelButton(true)
                .confirmText(mContext.getString(R.string.share_screen_stop))
                .cancelText(mContext.getString(R.string.keep_share))
                .confirmClickListener(new CommonSweetAlertDialog.OnClickListener() {
                    @Override
                    public void onClick() {
                        // The field is read when the button is clicked, so it refers to whichever
                        // dialog is showing at that moment.
                        commonSweetAlertDialog.dismiss();
                        LogUtils.debugInfo("开始停止当前共享");
                        if (KTMeetEngine.isHaveWhiteBoard()) {
                            KTMeetEngine.closeShareWhiteBoard(new MeetCallBack<Void>() {
                                @Override
                                public void onSuccess(Void aVoid) {
                                    LogUtils.debugInfo("停止当前共享成功");
                                    // onDestroy may have cleared mContext before this asynchronous
                                    // success arrives. The broadcast is only sent while the
                                    // context is still set.
                                    if (mContext != null) {
                                        Intent callIntent = new Intent("chat.read.broadcast.action");
                                        callIntent.putExtra("sip_type", 1015);
                                        mContext.sendBroadcast(callIntent);
                                    }
                                }

                                @Override
                                public void onFailed(int code, String msg) {
                                    LogUtils.debugInfo("停止当前共享失败 " + msg);
                                }
                            });
                        } else {
                            KTMeetEngine.closeCurShare(new MeetCallBack<Boolean>() {
                                @Override
                                public void onSuccess(Boolean aBoolean) {
                                    // closeCurShare can succeed as a call but still report false.
                                    // Either outcome is only logged.
                                    if (aBoolean) {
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
                })
                .cancelClickListener(new CommonSweetAlertDialog.OnClickListener() {
                    @Override
                    public void onClick() {
                        commonSweetAlertDialog.dismiss();
                    }
                }).build();
        commonSweetAlertDialog.setCancel(false);
        commonSweetAlertDialog.show();
    }

    /**
     * isChecked here is already the allow flag, not the switch state. The tag is set to false
     * before the request so that the share handler blocks further toggles until onShareConfig
     * resets it.
     */
    private void configShare(boolean isChecked) {
        switchShare.setTag(false);
        ParticipantShareForm participantShareForm = new ParticipantShareForm();
        participantShareForm.setAllowParticipantShare(isChecked);
        participantShareForm.setConfId(KTMeetEngine.getMeetId());
        configConferenceShare(participantShareForm);
    }
    public void configConferenceShare(final ParticipantShareForm participantShareForm) {
        // Both callbacks post to the UI thread and pass the requested allow flag, plus whether the
        // request succeeded, to onShareConfig.
        KTMeetEngine.configConferenceShare(participantShareForm, new MeetCallBack<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                TM.postUI(new Runnable() {
                    @Override
                    public void run() {
                        onShareConfig(participantShareForm.isAllowParticipantShare(), true);
                    }
                });
            }

            @Override
            public void onFailed(int code, String msg) {
                TM.postUI(new Runnable() {
                    @Override
                    public void run() {
                        onShareConfig(participantShareForm.isAllowParticipantShare(), false);
                    }
                });
            }
        });
    }

    /**
     * Posting lets engine callbacks on any thread show a toast. mContext is read when the runnable
     * runs, not when it is posted.
     */
    public void showMessageToCenter(@NonNull final String message) {
        TM.postUI(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showCenter(mContext, message);
            }
        });
    }
    /**
     * isChecked is the requested allow flag. For example, turning the switch on requests
     * allow=false. If that fails, the switch is set back to unchecked and allowShare is cached as
     * true, which matches the inverted mapping.
     */
    public void onShareConfig(boolean isChecked, boolean success) {
        // 用户点击触发
        switchShare.setTag(true);
        if (!success) {
            switchShare.setChecked(isChecked);
            // The cache is only written on failure here. A successful change leaves
            // CacheDataUtil.isAllowShare untouched in this class.
            CacheDataUtil.setAllowShare(!isChecked);
            if (isChecked) {
                showMessageToCenter(mContext.getString(R.string.enable_share_failed));
            } else {
                showMessageToCenter(mContext.getString(R.string.disable_share_failed));
            }
        } else {
            if (!isChecked) { // 主持人取消共享
                LogUtils.debugInfo("MeetPersonSettingBottomSheetView:disallowShare suceess");
                // After sharing is disallowed, a running share stream that is not this user's own
                // triggers the stop-share prompt. The return keeps the whiteboard check below from
                // raising a second prompt.
                if (KTMeetEngine.isHaveShareStream() && !KTMeetEngine.isMyRemoteStream(KTMeetEngine.getShareStreamId())) {
                    TM.postUI(new Runnable() {
                        @Override
                        public void run() {
                            showShareSetting(R.string.host_disenable_share);
                        }
                    });
                    return;
                }
                // With no foreign stream, a non-empty whiteboard URL still counts as an active
                // share and gets the same prompt.
                if (!TextUtils.isEmpty(CacheDataUtil.getWhiteBoardUrl())) {
                    TM.postUI(new Runnable() {
                        @Override
                        public void run() {
                            showShareSetting(R.string.host_disenable_share);
                        }
                    });
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only the toolbar back button is registered with this listener. It returns the owning
        // dialog to the person-list page.
        if (v.getId() == R.id.toolbar_back) {
            if (meetPersonBottomDialogView != null) {
                meetPersonBottomDialogView.changePage(Constans.MeetDialogPageType.PERSON_LIST);
            }
        }
    }

    @Optional
    @OnClick({R.id.open_share_water_layout, 2131297244})
    public void clickShareWater(View view) {
        // Repeated taps that ClickUtils counts as too fast are ignored, which keeps the settings
        // activity from being opened twice.
        if (ClickUtils.isFastClick(view)) {
            return;
        }
        Intent intent = new Intent(mActivity, WaterSettingActivity.class);
        intent.putExtra("isOpenShareWater", KTMeetEngine.isOpenShareWater());
        // isSingleWater is true only when the engine's share-watermark type is 0.
        intent.putExtra("isSingleWater", KTMeetEngine.getShareWaterType() == 0);
        intent.putExtra("isInMeeting", true);
        intent.putExtra("isDialogFragment", true);

        // The result is delivered to mActivity's onActivityResult with request code 109. mActivity
        // must be non-null, which only the three-arg constructor ensures.
        mActivity.startActivityForResult(intent, 109);
    }

    /**
     * Refreshes the watermark on/off label from KTMeetEngine, for example after the watermark
     * settings activity returns. The work is posted to the UI thread and skipped once onDestroy
     * has cleared the context.
     */
    public void changeWater() {
        TM.postUI(new Runnable() {
            @Override
            public void run() {
                if (mContext != null) {
                    if (openWaterTextView != null) {
                        LogUtils.debugInfo("改变水印开关：" + KTMeetEngine.isOpenShareWater());
                        if (KTMeetEngine.isOpenShareWater()) {
                            openWaterTextView.setText(getResources().getString(R.string.open));
                        } else {
                            openWaterTextView.setText(getResources().getString(R.string.close));
                        }
                    }
                }
            }
        });
    }

    /**
     * Bound by ButterKnife rather than the shared listener. It uses the same pressed and network
     * guards, but reports being offline with a direct toast. The switch value goes to
     * allowSeizeShare unchanged, and both outcomes are only logged.
     */
    @Optional
    @OnCheckedChanged({R.id.switch_seize_share})
    public void onSeizeShare(final Switch compoundButton, final boolean isChecked) {
        if (!compoundButton.isPressed()) {
            return;
        }
        if (!LibConstant.isNetworkConnected()) {
            showMessageToCenter(getContext().getString(R.string.net_unstable));
            compoundButton.setChecked(!isChecked);
            return;
        }
        KTMeetEngine.allowSeizeShare(isChecked, new MeetCallBack<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                LogUtils.debugInfo("allowSeizeShare ischecked:" + isChecked + "," + "success");
            }

            @Override
            public void onFailed(int code, String msg) {
                LogUtils.debugInfo("allowSeizeShare ischecked:" + isChecked + "," + "falied:" + msg);
            }
        });
    }

    /**
     * Same guard pattern as onSeizeShare. The switch value goes to allowAnnotataion as is, and the
     * result is only logged.
     */
    @Optional
    @OnCheckedChanged({R.id.switch_annotation})
    public void onAnnotataion(final Switch compoundButton, final boolean isChecked) {
        if (!compoundButton.isPressed()) {
            return;
        }
        if (!LibConstant.isNetworkConnected()) {
            showMessageToCenter(getContext().getString(R.string.net_unstable));
            compoundButton.setChecked(!isChecked);
            return;
        }
        KTMeetEngine.allowAnnotataion(isChecked, new MeetCallBack<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                LogUtils.debugInfo("allowAnnotataion ischecked:" + isChecked + "," + "success");
            }

            @Override
            public void onFailed(int code, String msg) {
                LogUtils.debugInfo("onAnnotataion ischecked:" + isChecked + "," + "falied:" + msg);
            }
        });
    }

    /**
     * Same guard pattern. The checked state maps directly to the cached open-video flag and is
     * sent to allowOpenVideo unchanged.
     */
    @Optional
    @OnCheckedChanged({R.id.open_video_switch})
    public void onOpenVideo(final Switch compoundButton, final boolean isChecked) {
        if (!compoundButton.isPressed()) {
            return;
        }
        if (!LibConstant.isNetworkConnected()) {
            showMessageToCenter(getContext().getString(R.string.net_unstable));
            compoundButton.setChecked(!isChecked);
            return;
        }
        KTMeetEngine.allowOpenVideo(isChecked, new MeetCallBack<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                LogUtils.debugInfo("allowOpenVideo ischecked:" + isChecked + "," + "success");
            }

            @Override
            public void onFailed(int code, String msg) {
                LogUtils.debugInfo("allowOpenVideo ischecked:" + isChecked + "," + "falied:" + msg);
            }
        });
    }

    /**
     * Same guard pattern. The checked state is sent to allowChat unchanged, and success or failure
     * is only logged.
     */
    @Optional
    @OnCheckedChanged({R.id.chat_switch})
    public void onChat(final Switch compoundButton, final boolean isChecked) {
        if (!compoundButton.isPressed()) {
            return;
        }
        if (!LibConstant.isNetworkConnected()) {
            showMessageToCenter(getContext().getString(R.string.net_unstable));
            compoundButton.setChecked(!isChecked);
            return;
        }
        KTMeetEngine.allowChat(isChecked, new MeetCallBack<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                LogUtils.debugInfo("allowChat ischecked:" + isChecked + "," + "success");
            }

            @Override
            public void onFailed(int code, String msg) {
                LogUtils.debugInfo("allowChat ischecked:" + isChecked + "," + "falied:" + msg);
            }
        });
    }


    /**
     * Same guard pattern. The checked state is sent to allowUpdateName, and the switch is not
     * changed further whatever the result.
     */
    @Optional
    @OnCheckedChanged({R.id.update_name_switch})
    public void onUpdateName(final Switch compoundButton, final boolean isChecked) {
        if (!compoundButton.isPressed()) {
            return;
        }
        if (!LibConstant.isNetworkConnected()) {
            showMessageToCenter(getContext().getString(R.string.net_unstable));
            compoundButton.setChecked(!isChecked);
            return;
        }
        KTMeetEngine.allowUpdateName(isChecked, new MeetCallBack<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                LogUtils.debugInfo("allowUpdateName ischecked:" + isChecked + "," + "success");
            }

            @Override
            public void onFailed(int code, String msg) {
                LogUtils.debugInfo("allowUpdateName ischecked:" + isChecked + "," + "falied:" + msg);
            }
        });
    }


    /**
     * This is not a View lifecycle callback, so the owner must call it. It drops the activity and
     * context references. changeWater and the whiteboard broadcast check mContext for null before
     * using it.
     */
    protected void onDestroy() {
        mActivity = null;
        mContext = null;
    }
}
