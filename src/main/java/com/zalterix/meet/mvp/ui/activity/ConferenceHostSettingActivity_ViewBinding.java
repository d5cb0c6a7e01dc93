/*
 * Extends the parent settings binding with the host-only controls of
 * ConferenceHostSettingActivity. The constructor lets the parent bind its views first, then binds
 * each required host view and stores the views that carry listeners so unbind can detach them.
 * Checked-change listeners pass the switch and its new state to the activity's handler, and click
 * listeners pass the clicked view. Three beauty and background switches are looked up without the
 * required check and wired only if present. unbind clears this level's fields and listeners, then
 * calls the parent's unbind.
 */
package com.zalterix.meet.mvp.ui.activity;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalterix.meet.R;

public class ConferenceHostSettingActivity_ViewBinding extends ConferenceSettingActivity_ViewBinding {
    /**
     * Typed reference kept apart from the parent's own target so this level can reach the
     * host-only fields; unbind nulls it.
     */
    private ConferenceHostSettingActivity target;

    /**
     * Each view field below holds a view with an attached listener, so unbind can remove exactly
     * those listeners; views without listeners are not kept here.
     */
    private View allowInviterJoinChangedView;

    private View chatView;

    private View setMeetingPwdSwitchView;

    private View shareWaterView;

    private View openVideoView;

    private View waitingRoomChangedView;

    private View openWaterTextViewView;

    private View setPersonalPwdView;

    private View allow_unmuteChangedView;

    private View joinMuteChangedView;

    private View lockMeetChangedView;

    private View shareChangedView;

    private View allowuploadedView;

    private View annotataionView;

    private View seizeShareView;

    private View updateNameView;

    /**
     * These three stay null when the layout has no matching view, which is why unbind checks them
     * before use.
     */
    private View setVideoBeautyView;

    private View setVideoBlurView;

    private View setVideoVirtualView;

    @UiThread
    public ConferenceHostSettingActivity_ViewBinding(ConferenceHostSettingActivity target) {
        // Binds against the activity's whole window decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ConferenceHostSettingActivity_ViewBinding(final ConferenceHostSettingActivity target, View source) {
        // The parent binds and wires its views first; its unbind runs last, mirroring this order.
        super(target, source);

        // Assigned after the super call, because Java requires that call to come first in a
        // constructor.
        this.target = target;

        View view;
        // Pattern for each required interactive control: find the view or throw with a message
        // naming the field and handler, cast it into the activity's field, remember it, then
        // attach a listener.
        view = Utils.findRequiredView(source, R.id.allow_inviter_join_wr, "field 'allowInviterJoinWr' and method 'onAllowInviterJoinChanged'");
        target.allowInviterJoinWr = Utils.castView(view, R.id.allow_inviter_join_wr, "field 'allowInviterJoinWr'", Switch.class);
        // Kept only for unbind; the activity itself reaches the switch through allowInviterJoinWr.
        allowInviterJoinChangedView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                // castParam turns the CompoundButton argument into a Switch before the handler is
                // called, and the checked state is passed through unchanged.
                target.onAllowInviterJoinChanged(Utils.castParam(p0, "onCheckedChanged", 0, "onAllowInviterJoinChanged", 0, Switch.class), p1);
            }
        });
        view = Utils.findRequiredView(source, R.id.chat_switch, "field 'chatSwitch' and method 'onChat'");
        target.chatSwitch = Utils.castView(view, R.id.chat_switch, "field 'chatSwitch'", Switch.class);
        chatView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onChat(Utils.castParam(p0, "onCheckedChanged", 0, "onChat", 0, Switch.class), p1);
            }
        });
        // Text views that take no listener are bound with a single typed lookup and are not kept
        // at this level.
        target.hymm = Utils.findRequiredViewAsType(source, R.id.hymm, "field 'hymm'", TextView.class);
        target.joinerRole = Utils.findRequiredViewAsType(source, R.id.joiner_role, "field 'joinerRole'", TextView.class);
        // The meeting password switch and the password edit below are separate controls with
        // different handlers: setMeetingPwdSwitch for the toggle, setPersonalPwd for taps on the
        // edit.
        view = Utils.findRequiredView(source, R.id.meeting_password_audio_switch, "field 'meetingPasswordAudioSwitch' and method 'setMeetingPwdSwitch'");
        target.meetingPasswordAudioSwitch = Utils.castView(view, R.id.meeting_password_audio_switch, "field 'meetingPasswordAudioSwitch'", Switch.class);
        setMeetingPwdSwitchView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.setMeetingPwdSwitch(Utils.castParam(p0, "onCheckedChanged", 0, "setMeetingPwdSwitch", 0, Switch.class), p1);
            }
        });
        // The share-water layout and the water text view both route their clicks to
        // clickShareWater, each with its own debouncing listener and its own stored view.
        view = Utils.findRequiredView(source, R.id.open_share_water_layout, "field 'openShareWaterLayout' and method 'clickShareWater'");
        target.openShareWaterLayout = Utils.castView(view, R.id.open_share_water_layout, "field 'openShareWaterLayout'", LinearLayout.class);
        shareWaterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes the clicked view, so clickShareWater receives either the layout or the
                // text view.
                target.clickShareWater(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.open_video_switch, "field 'openVideoSwitch' and method 'onOpenVideo'");
        target.openVideoSwitch = Utils.castView(view, R.id.open_video_switch, "field 'openVideoSwitch'", Switch.class);
        openVideoView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onOpenVideo(Utils.castParam(p0, "onCheckedChanged", 0, "onOpenVideo", 0, Switch.class), p1);
            }
        });
        view = Utils.findRequiredView(source, R.id.open_waiting_room_meet, "field 'openWaitingRoomMeet' and method 'onWaitingRoomChanged'");
        target.openWaitingRoomMeet = Utils.castView(view, R.id.open_waiting_room_meet, "field 'openWaitingRoomMeet'", Switch.class);
        waitingRoomChangedView = view;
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
        // The password edit is bound as a TextView and reacts to clicks, not to text changes.
        view = Utils.findRequiredView(source, R.id.set_meeting_password_edit, "field 'setMeetingPasswordEdit' and method 'setPersonalPwd'");
        target.setMeetingPasswordEdit = Utils.castView(view, R.id.set_meeting_password_edit, "field 'setMeetingPasswordEdit'", TextView.class);
        setPersonalPwdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setPersonalPwd(p0);
            }
        });
        // The layout holding the password edit has no listener and is only bound.
        target.setMeetingPasswordLyout = Utils.findRequiredViewAsType(source, R.id.set_meeting_password_lyout, "field 'setMeetingPasswordLyout'", LinearLayout.class);
        // Each handler is called directly by name, so a handler renamed in the activity must also
        // be renamed in its call here.
        view = Utils.findRequiredView(source, R.id.switch_allow_unmute_self, "field 'switchAllowUnmuteSelf' and method 'onAllow_unmuteChanged'");
        target.switchAllowUnmuteSelf = Utils.castView(view, R.id.switch_allow_unmute_self, "field 'switchAllowUnmuteSelf'", Switch.class);
        allow_unmuteChangedView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onAllow_unmuteChanged(Utils.castParam(p0, "onCheckedChanged", 0, "onAllow_unmuteChanged", 0, Switch.class), p1);
            }
        });
        view = Utils.findRequiredView(source, R.id.switch_join_mute, "field 'switchJoinMute' and method 'onJoinMuteChanged'");
        target.switchJoinMute = Utils.castView(view, R.id.switch_join_mute, "field 'switchJoinMute'", Switch.class);
        joinMuteChangedView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onJoinMuteChanged(Utils.castParam(p0, "onCheckedChanged", 0, "onJoinMuteChanged", 0, Switch.class), p1);
            }
        });
        view = Utils.findRequiredView(source, R.id.switch_lock_meet, "field 'switchLockMeet' and method 'onLockMeetChanged'");
        target.switchLockMeet = Utils.castView(view, R.id.switch_lock_meet, "field 'switchLockMeet'", Switch.class);
        lockMeetChangedView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onLockMeetChanged(Utils.castParam(p0, "onCheckedChanged", 0, "onLockMeetChanged", 0, Switch.class), p1);
            }
        });
        view = Utils.findRequiredView(source, R.id.switch_share, "field 'switchShare' and method 'onShareChanged'");
        target.switchShare = Utils.castView(view, R.id.switch_share, "field 'switchShare'", Switch.class);
        shareChangedView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onShareChanged(Utils.castParam(p0, "onCheckedChanged", 0, "onShareChanged", 0, Switch.class), p1);
            }
        });
        view = Utils.findRequiredView(source, R.id.switch_upload_role, "field 'switchUploadRole' and method 'onAllowuploaded'");
        target.switchUploadRole = Utils.castView(view, R.id.switch_upload_role, "field 'switchUploadRole'", Switch.class);
        allowuploadedView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onAllowuploaded(Utils.castParam(p0, "onCheckedChanged", 0, "onAllowuploaded", 0, Switch.class), p1);
            }
        });
        // switch_annotation and switch_seize_share are bound exactly like the camel-case switches;
        // only their names differ.
        view = Utils.findRequiredView(source, R.id.switch_annotation, "field 'switch_annotation' and method 'onAnnotataion'");
        target.switch_annotation = Utils.castView(view, R.id.switch_annotation, "field 'switch_annotation'", Switch.class);
        annotataionView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onAnnotataion(Utils.castParam(p0, "onCheckedChanged", 0, "onAnnotataion", 0, Switch.class), p1);
            }
        });
        view = Utils.findRequiredView(source, R.id.switch_seize_share, "field 'switch_seize_share' and method 'onSeizeShare'");
        target.switch_seize_share = Utils.castView(view, R.id.switch_seize_share, "field 'switch_seize_share'", Switch.class);
        seizeShareView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onSeizeShare(Utils.castParam(p0, "onCheckedChanged", 0, "onSeizeShare", 0, Switch.class), p1);
            }
        });
        // The two title views are bound without listeners and are cleared in unbind along with the
        // rest.
        target.titlePersonPermission = Utils.findRequiredViewAsType(source, R.id.title_person_permission, "field 'titlePersonPermission'", TextView.class);
        target.titleSafeTx = Utils.findRequiredViewAsType(source, R.id.title_safe_tx, "field 'titleSafeTx'", TextView.class);
        view = Utils.findRequiredView(source, R.id.update_name_switch, "field 'updateNameSwitch' and method 'onUpdateName'");
        target.updateNameSwitch = Utils.castView(view, R.id.update_name_switch, "field 'updateNameSwitch'", Switch.class);
        updateNameView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onUpdateName(Utils.castParam(p0, "onCheckedChanged", 0, "onUpdateName", 0, Switch.class), p1);
            }
        });
        // Optional control: findViewById returns null when the layout has no such id, so the
        // listener is attached only if the view exists, and no activity field is set for it.
        view = source.findViewById(R.id.switch_video_beauty);
        if (view != null) {
            setVideoBeautyView = view;
            ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton p0, boolean p1) {
                    target.setVideoBeauty(Utils.castParam(p0, "onCheckedChanged", 0, "setVideoBeauty", 0, Switch.class), p1);
                }
            });
        }
        // Same optional wiring for the blur switch, forwarding to setVideoBlur.
        view = source.findViewById(R.id.switch_video_blur);
        if (view != null) {
            setVideoBlurView = view;
            ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton p0, boolean p1) {
                    target.setVideoBlur(Utils.castParam(p0, "onCheckedChanged", 0, "setVideoBlur", 0, Switch.class), p1);
                }
            });
        }
        // Same optional wiring for the virtual background switch, forwarding to setVideoVirtual.
        view = source.findViewById(R.id.switch_video_virtual);
        if (view != null) {
            setVideoVirtualView = view;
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
        // This level's target is read before it is nulled, so the field clears below still reach
        // the activity.
        ConferenceHostSettingActivity target = this.target;
        // A second unbind throws here, before the parent's unbind is reached.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every host-level view field is nulled, including those whose views carry listeners;
        // those listeners are removed separately below.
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

        ((CompoundButton) allowInviterJoinChangedView).setOnCheckedChangeListener(null);
        // The listener is removed just above through the stored view, because the activity's field
        // is already null; the stored reference is then dropped.
        allowInviterJoinChangedView = null;
        ((CompoundButton) chatView).setOnCheckedChangeListener(null);
        chatView = null;
        ((CompoundButton) setMeetingPwdSwitchView).setOnCheckedChangeListener(null);
        setMeetingPwdSwitchView = null;
        // Click listeners are cleared with a null click listener; checked listeners are cleared
        // through a CompoundButton cast.
        shareWaterView.setOnClickListener(null);
        shareWaterView = null;
        ((CompoundButton) openVideoView).setOnCheckedChangeListener(null);
        openVideoView = null;
        ((CompoundButton) waitingRoomChangedView).setOnCheckedChangeListener(null);
        waitingRoomChangedView = null;
        openWaterTextViewView.setOnClickListener(null);
        openWaterTextViewView = null;
        setPersonalPwdView.setOnClickListener(null);
        setPersonalPwdView = null;
        ((CompoundButton) allow_unmuteChangedView).setOnCheckedChangeListener(null);
        allow_unmuteChangedView = null;
        ((CompoundButton) joinMuteChangedView).setOnCheckedChangeListener(null);
        joinMuteChangedView = null;
        ((CompoundButton) lockMeetChangedView).setOnCheckedChangeListener(null);
        lockMeetChangedView = null;
        ((CompoundButton) shareChangedView).setOnCheckedChangeListener(null);
        shareChangedView = null;
        ((CompoundButton) allowuploadedView).setOnCheckedChangeListener(null);
        allowuploadedView = null;
        ((CompoundButton) annotataionView).setOnCheckedChangeListener(null);
        annotataionView = null;
        ((CompoundButton) seizeShareView).setOnCheckedChangeListener(null);
        seizeShareView = null;
        ((CompoundButton) updateNameView).setOnCheckedChangeListener(null);
        updateNameView = null;
        // The optional views are detached only if they were found at bind time.
        if (setVideoBeautyView != null) {
            ((CompoundButton) setVideoBeautyView).setOnCheckedChangeListener(null);
            setVideoBeautyView = null;
        }
        if (setVideoBlurView != null) {
            ((CompoundButton) setVideoBlurView).setOnCheckedChangeListener(null);
            setVideoBlurView = null;
        }
        if (setVideoVirtualView != null) {
            ((CompoundButton) setVideoVirtualView).setOnCheckedChangeListener(null);
            setVideoVirtualView = null;
        }
        // The parent's unbind runs last and clears the fields and listeners it bound first in the
        // constructor.
        super.unbind();
    }
}
