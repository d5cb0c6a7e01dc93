package com.zalterix.meet.mvp.ui.activity;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalterix.meet.R;

public class ConferenceHostSettingActivity_ViewBinding implements Unbinder {
    private ConferenceHostSettingActivity target;

    private View allowInviterJoinWrView;

    private View chatSwitchView;

    private View meetingPasswordAudioSwitchView;

    private View openShareWaterLayoutView;

    private View openVideoSwitchView;

    private View openWaitingRoomMeetView;

    private View openWaterTextViewView;

    private View setMeetingPasswordEditView;

    private View switchAllowUnmuteSelfView;

    private View switchJoinMuteView;

    private View switchLockMeetView;

    private View switchShareView;

    private View switchUploadRoleView;

    private View switchAnnotationView;

    private View switchSeizeShareView;

    private View updateNameSwitchView;

    private View switchVideoBeautyView;

    private View switchVideoBlurView;

    private View switchVideoVirtualView;

    @UiThread
    public ConferenceHostSettingActivity_ViewBinding(ConferenceHostSettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ConferenceHostSettingActivity_ViewBinding(final ConferenceHostSettingActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.allow_inviter_join_wr, "field 'allowInviterJoinWr' and method 'onAllowInviterJoinChanged'");
        target.allowInviterJoinWr = Utils.castView(view, R.id.allow_inviter_join_wr, "field 'allowInviterJoinWr'", Switch.class);
        allowInviterJoinWrView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onAllowInviterJoinChanged(Utils.castParam(p0, "onCheckedChanged", 0, "onAllowInviterJoinChanged", 0, Switch.class), p1);
            }
        });
        view = Utils.findRequiredView(source, R.id.chat_switch, "field 'chatSwitch' and method 'onChat'");
        target.chatSwitch = Utils.castView(view, R.id.chat_switch, "field 'chatSwitch'", Switch.class);
        chatSwitchView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onChat(Utils.castParam(p0, "onCheckedChanged", 0, "onChat", 0, Switch.class), p1);
            }
        });
        target.hymm = Utils.findRequiredViewAsType(source, R.id.hymm, "field 'hymm'", TextView.class);
        target.joinerRole = Utils.findRequiredViewAsType(source, R.id.joiner_role, "field 'joinerRole'", TextView.class);
        view = Utils.findRequiredView(source, R.id.meeting_password_audio_switch, "field 'meetingPasswordAudioSwitch' and method 'setMeetingPwdSwitch'");
        target.meetingPasswordAudioSwitch = Utils.castView(view, R.id.meeting_password_audio_switch, "field 'meetingPasswordAudioSwitch'", Switch.class);
        meetingPasswordAudioSwitchView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.setMeetingPwdSwitch(Utils.castParam(p0, "onCheckedChanged", 0, "setMeetingPwdSwitch", 0, Switch.class), p1);
            }
        });
        view = Utils.findRequiredView(source, R.id.open_share_water_layout, "field 'openShareWaterLayout' and method 'clickShareWater'");
        target.openShareWaterLayout = Utils.castView(view, R.id.open_share_water_layout, "field 'openShareWaterLayout'", LinearLayout.class);
        openShareWaterLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickShareWater(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.open_video_switch, "field 'openVideoSwitch' and method 'onOpenVideo'");
        target.openVideoSwitch = Utils.castView(view, R.id.open_video_switch, "field 'openVideoSwitch'", Switch.class);
        openVideoSwitchView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onOpenVideo(Utils.castParam(p0, "onCheckedChanged", 0, "onOpenVideo", 0, Switch.class), p1);
            }
        });
        view = Utils.findRequiredView(source, R.id.open_waiting_room_meet, "field 'openWaitingRoomMeet' and method 'onWaitingRoomChanged'");
        target.openWaitingRoomMeet = Utils.castView(view, R.id.open_waiting_room_meet, "field 'openWaitingRoomMeet'", Switch.class);
        openWaitingRoomMeetView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onWaitingRoomChanged(Utils.castParam(p0, "onCheckedChanged", 0, "onWaitingRoomChanged", 0, Switch.class), p1);
            }
        });
        view = Utils.findRequiredView(source, R.id.open_water_text_view, "field 'openWaterTextView' and method 'clickShareWater'");
        target.openWaterTextView = Utils.castView(view, R.id.open_water_text_view, "field 'openWaterTextView'", TextView.class);
        openWaterTextViewView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickShareWater(p0);
            }
        });
        target.qzmm = Utils.findRequiredViewAsType(source, R.id.qzmm, "field 'qzmm'", TextView.class);
        view = Utils.findRequiredView(source, R.id.set_meeting_password_edit, "field 'setMeetingPasswordEdit' and method 'setPersonalPwd'");
        target.setMeetingPasswordEdit = Utils.castView(view, R.id.set_meeting_password_edit, "field 'setMeetingPasswordEdit'", TextView.class);
        setMeetingPasswordEditView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setPersonalPwd(p0);
            }
        });
        target.setMeetingPasswordLyout = Utils.findRequiredViewAsType(source, R.id.set_meeting_password_lyout, "field 'setMeetingPasswordLyout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.switch_allow_unmute_self, "field 'switchAllowUnmuteSelf' and method 'onAllow_unmuteChanged'");
        target.switchAllowUnmuteSelf = Utils.castView(view, R.id.switch_allow_unmute_self, "field 'switchAllowUnmuteSelf'", Switch.class);
        switchAllowUnmuteSelfView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onAllow_unmuteChanged(Utils.castParam(p0, "onCheckedChanged", 0, "onAllow_unmuteChanged", 0, Switch.class), p1);
            }
        });
        view = Utils.findRequiredView(source, R.id.switch_join_mute, "field 'switchJoinMute' and method 'onJoinMuteChanged'");
        target.switchJoinMute = Utils.castView(view, R.id.switch_join_mute, "field 'switchJoinMute'", Switch.class);
        switchJoinMuteView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onJoinMuteChanged(Utils.castParam(p0, "onCheckedChanged", 0, "onJoinMuteChanged", 0, Switch.class), p1);
            }
        });
        view = Utils.findRequiredView(source, R.id.switch_lock_meet, "field 'switchLockMeet' and method 'onLockMeetChanged'");
        target.switchLockMeet = Utils.castView(view, R.id.switch_lock_meet, "field 'switchLockMeet'", Switch.class);
        switchLockMeetView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onLockMeetChanged(Utils.castParam(p0, "onCheckedChanged", 0, "onLockMeetChanged", 0, Switch.class), p1);
            }
        });
        view = Utils.findRequiredView(source, R.id.switch_share, "field 'switchShare' and method 'onShareChanged'");
        target.switchShare = Utils.castView(view, R.id.switch_share, "field 'switchShare'", Switch.class);
        switchShareView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onShareChanged(Utils.castParam(p0, "onCheckedChanged", 0, "onShareChanged", 0, Switch.class), p1);
            }
        });
        view = Utils.findRequiredView(source, R.id.switch_upload_role, "field 'switchUploadRole' and method 'onAllowuploaded'");
        target.switchUploadRole = Utils.castView(view, R.id.switch_upload_role, "field 'switchUploadRole'", Switch.class);
        switchUploadRoleView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onAllowuploaded(Utils.castParam(p0, "onCheckedChanged", 0, "onAllowuploaded", 0, Switch.class), p1);
            }
        });
        view = Utils.findRequiredView(source, R.id.switch_annotation, "field 'switch_annotation' and method 'onAnnotataion'");
        target.switch_annotation = Utils.castView(view, R.id.switch_annotation, "field 'switch_annotation'", Switch.class);
        switchAnnotationView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onAnnotataion(Utils.castParam(p0, "onCheckedChanged", 0, "onAnnotataion", 0, Switch.class), p1);
            }
        });
        view = Utils.findRequiredView(source, R.id.switch_seize_share, "field 'switch_seize_share' and method 'onSeizeShare'");
        target.switch_seize_share = Utils.castView(view, R.id.switch_seize_share, "field 'switch_seize_share'", Switch.class);
        switchSeizeShareView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onSeizeShare(Utils.castParam(p0, "onCheckedChanged", 0, "onSeizeShare", 0, Switch.class), p1);
            }
        });
        target.titlePersonPermission = Utils.findRequiredViewAsType(source, R.id.title_person_permission, "field 'titlePersonPermission'", TextView.class);
        target.titleSafeTx = Utils.findRequiredViewAsType(source, R.id.title_safe_tx, "field 'titleSafeTx'", TextView.class);
        view = Utils.findRequiredView(source, R.id.update_name_switch, "field 'updateNameSwitch' and method 'onUpdateName'");
        target.updateNameSwitch = Utils.castView(view, R.id.update_name_switch, "field 'updateNameSwitch'", Switch.class);
        updateNameSwitchView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onUpdateName(Utils.castParam(p0, "onCheckedChanged", 0, "onUpdateName", 0, Switch.class), p1);
            }
        });
        view = source.findViewById(R.id.switch_video_beauty);
        if (view != null) {
            switchVideoBeautyView = view;
            ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton p0, boolean p1) {
                    target.setVideoBeauty(Utils.castParam(p0, "onCheckedChanged", 0, "setVideoBeauty", 0, Switch.class), p1);
                }
            });
        }
        view = source.findViewById(R.id.switch_video_blur);
        if (view != null) {
            switchVideoBlurView = view;
            ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton p0, boolean p1) {
                    target.setVideoBlur(Utils.castParam(p0, "onCheckedChanged", 0, "setVideoBlur", 0, Switch.class), p1);
                }
            });
        }
        view = source.findViewById(R.id.switch_video_virtual);
        if (view != null) {
            switchVideoVirtualView = view;
            ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton p0, boolean p1) {
                    target.setVideoVirtual(Utils.castParam(p0, "onCheckedChanged", 0, "setVideoVirtual", 0, Switch.class), p1);
                }
            });
        }
    }

    @Override
    @CallSuper
    public void unbind() {
        ConferenceHostSettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.allowInviterJoinWr = null;
        target.chatSwitch = null;
        target.hymm = null;
        target.joinerRole = null;
        target.meetingPasswordAudioSwitch = null;
        target.openShareWaterLayout = null;
        target.openVideoSwitch = null;
        target.openWaitingRoomMeet = null;
        target.openWaterTextView = null;
        target.qzmm = null;
        target.setMeetingPasswordEdit = null;
        target.setMeetingPasswordLyout = null;
        target.switchAllowUnmuteSelf = null;
        target.switchJoinMute = null;
        target.switchLockMeet = null;
        target.switchShare = null;
        target.switchUploadRole = null;
        target.switch_annotation = null;
        target.switch_seize_share = null;
        target.titlePersonPermission = null;
        target.titleSafeTx = null;
        target.updateNameSwitch = null;

        ((CompoundButton) allowInviterJoinWrView).setOnCheckedChangeListener(null);
        allowInviterJoinWrView = null;
        ((CompoundButton) chatSwitchView).setOnCheckedChangeListener(null);
        chatSwitchView = null;
        ((CompoundButton) meetingPasswordAudioSwitchView).setOnCheckedChangeListener(null);
        meetingPasswordAudioSwitchView = null;
        openShareWaterLayoutView.setOnClickListener(null);
        openShareWaterLayoutView = null;
        ((CompoundButton) openVideoSwitchView).setOnCheckedChangeListener(null);
        openVideoSwitchView = null;
        ((CompoundButton) openWaitingRoomMeetView).setOnCheckedChangeListener(null);
        openWaitingRoomMeetView = null;
        openWaterTextViewView.setOnClickListener(null);
        openWaterTextViewView = null;
        setMeetingPasswordEditView.setOnClickListener(null);
        setMeetingPasswordEditView = null;
        ((CompoundButton) switchAllowUnmuteSelfView).setOnCheckedChangeListener(null);
        switchAllowUnmuteSelfView = null;
        ((CompoundButton) switchJoinMuteView).setOnCheckedChangeListener(null);
        switchJoinMuteView = null;
        ((CompoundButton) switchLockMeetView).setOnCheckedChangeListener(null);
        switchLockMeetView = null;
        ((CompoundButton) switchShareView).setOnCheckedChangeListener(null);
        switchShareView = null;
        ((CompoundButton) switchUploadRoleView).setOnCheckedChangeListener(null);
        switchUploadRoleView = null;
        ((CompoundButton) switchAnnotationView).setOnCheckedChangeListener(null);
        switchAnnotationView = null;
        ((CompoundButton) switchSeizeShareView).setOnCheckedChangeListener(null);
        switchSeizeShareView = null;
        ((CompoundButton) updateNameSwitchView).setOnCheckedChangeListener(null);
        updateNameSwitchView = null;
        if (switchVideoBeautyView != null) {
            ((CompoundButton) switchVideoBeautyView).setOnCheckedChangeListener(null);
            switchVideoBeautyView = null;
        }
        if (switchVideoBlurView != null) {
            ((CompoundButton) switchVideoBlurView).setOnCheckedChangeListener(null);
            switchVideoBlurView = null;
        }
        if (switchVideoVirtualView != null) {
            ((CompoundButton) switchVideoVirtualView).setOnCheckedChangeListener(null);
            switchVideoVirtualView = null;
        }
    }
}
