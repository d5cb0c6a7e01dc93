/*
 * Binds MeetPersonSettingBottomSheetView's fields to views found in a source view by resource id,
 * and routes clicks and switch changes to its handler methods using ButterKnife's helpers. The
 * constructor fills the target's fields and keeps the views that get listeners in its own fields.
 * unbind nulls the target's fields, detaches those listeners and can run only once. Any required
 * id missing from source makes the constructor throw, naming the field.
 */
package com.zalterix.meet.mvp.ui.view;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalterix.meet.R;

public class MeetPersonSettingBottomSheetView_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; null means the bindings were already released.
     */
    private MeetPersonSettingBottomSheetView target;

    /**
     * Views that received listeners are kept here so unbind can still remove them after the
     * target's fields are nulled.
     */
    private View shareWaterView;

    private View openWaterTextViewView;

    private View seizeShareView;

    private View annotataionView;

    private View openVideoView;

    private View chatView;

    private View updateNameView;

    @UiThread
    public MeetPersonSettingBottomSheetView_ViewBinding(MeetPersonSettingBottomSheetView target) {
        // The target is itself the view whose children are looked up.
        this(target, target);
    }

    @UiThread
    public MeetPersonSettingBottomSheetView_ViewBinding(final MeetPersonSettingBottomSheetView target, View source) {
        this.target = target;

        View view;
        // Each lookup throws with the quoted field description if the id is absent or the view is
        // not of the requested class.
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.toolbarBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'toolbarBack'", ImageView.class);
        target.switchLockMeet = Utils.findRequiredViewAsType(source, R.id.switch_lock_meet, "field 'switchLockMeet'", Switch.class);
        target.switchJoinMute = Utils.findRequiredViewAsType(source, R.id.switch_join_mute, "field 'switchJoinMute'", Switch.class);
        target.switchPlayPrompt = Utils.findRequiredViewAsType(source, R.id.switch_play_prompt, "field 'switchPlayPrompt'", Switch.class);
        target.switchUploadRole = Utils.findRequiredViewAsType(source, R.id.switch_upload_role, "field 'switchUploadRole'", Switch.class);
        target.switchShare = Utils.findRequiredViewAsType(source, R.id.switch_share, "field 'switchShare'", Switch.class);
        target.allowInviterJoinWr = Utils.findRequiredViewAsType(source, R.id.allow_inviter_join_wr, "field 'allowInviterJoinWr'", Switch.class);
        target.personSetting = Utils.findRequiredViewAsType(source, R.id.person_setting, "field 'personSetting'", NestedScrollView.class);
        target.joinerRole = Utils.findRequiredViewAsType(source, R.id.joiner_role, "field 'joinerRole'", TextView.class);
        target.aqszLayout = Utils.findRequiredViewAsType(source, R.id.aqsz_layout, "field 'aqszLayout'", LinearLayout.class);
        target.switchAllowUnmuteSelf = Utils.findRequiredViewAsType(source, R.id.switch_allow_unmute_self, "field 'switchAllowUnmuteSelf'", Switch.class);
        // Fetched untyped first, so the same view can be cast into the field and also get a
        // listener.
        view = Utils.findRequiredView(source, R.id.open_share_water_layout, "field 'openShareWaterLayout' and method 'clickShareWater'");
        target.openShareWaterLayout = Utils.castView(view, R.id.open_share_water_layout, "field 'openShareWaterLayout'", LinearLayout.class);
        shareWaterView = view;
        // DebouncingOnClickListener ignores clicks that follow too quickly, so a double tap calls
        // clickShareWater once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickShareWater(p0);
            }
        });
        // The text view calls the same clickShareWater handler as the layout, passing itself as
        // the clicked view.
        view = Utils.findRequiredView(source, R.id.open_water_text_view, "field 'openWaterTextView' and method 'clickShareWater'");
        target.openWaterTextView = Utils.castView(view, R.id.open_water_text_view, "field 'openWaterTextView'", TextView.class);
        openWaterTextViewView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickShareWater(p0);
            }
        });
        target.openWaitingRoomMeet = Utils.findRequiredViewAsType(source, R.id.open_waiting_room_meet, "field 'openWaitingRoomMeet'", Switch.class);
        view = Utils.findRequiredView(source, R.id.switch_seize_share, "field 'switch_seize_share' and method 'onSeizeShare'");
        target.switch_seize_share = Utils.castView(view, R.id.switch_seize_share, "field 'switch_seize_share'", Switch.class);
        seizeShareView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                // castParam casts the CompoundButton to Switch and throws a descriptive error if
                // the cast fails.
                target.onSeizeShare(Utils.castParam(p0, "onCheckedChanged", 0, "onSeizeShare", 0, Switch.class), p1);
            }
        });
        // The annotation, video, chat and rename switches follow the same pattern, each wired to
        // its own handler.
        view = Utils.findRequiredView(source, R.id.switch_annotation, "field 'switch_annotation' and method 'onAnnotataion'");
        target.switch_annotation = Utils.castView(view, R.id.switch_annotation, "field 'switch_annotation'", Switch.class);
        annotataionView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onAnnotataion(Utils.castParam(p0, "onCheckedChanged", 0, "onAnnotataion", 0, Switch.class), p1);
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
        view = Utils.findRequiredView(source, R.id.chat_switch, "field 'chatSwitch' and method 'onChat'");
        target.chatSwitch = Utils.castView(view, R.id.chat_switch, "field 'chatSwitch'", Switch.class);
        chatView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onChat(Utils.castParam(p0, "onCheckedChanged", 0, "onChat", 0, Switch.class), p1);
            }
        });
        view = Utils.findRequiredView(source, R.id.update_name_switch, "field 'updateNameSwitch' and method 'onUpdateName'");
        target.updateNameSwitch = Utils.castView(view, R.id.update_name_switch, "field 'updateNameSwitch'", Switch.class);
        updateNameView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onUpdateName(Utils.castParam(p0, "onCheckedChanged", 0, "onUpdateName", 0, Switch.class), p1);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MeetPersonSettingBottomSheetView target = this.target;
        // A second unbind throws, so each binding must be unbound exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before anything else, so the guard above trips on any later call.
        this.target = null;

        // Field references are dropped so the target no longer holds its views after unbind.
        target.toolbarTitle = null;
        target.toolbarBack = null;
        target.switchLockMeet = null;
        target.switchJoinMute = null;
        target.switchPlayPrompt = null;
        target.switchUploadRole = null;
        target.switchShare = null;
        target.allowInviterJoinWr = null;
        target.personSetting = null;
        target.joinerRole = null;
        target.aqszLayout = null;
        target.switchAllowUnmuteSelf = null;
        target.openShareWaterLayout = null;
        target.openWaterTextView = null;
        target.openWaitingRoomMeet = null;
        target.switch_seize_share = null;
        target.switch_annotation = null;
        target.openVideoSwitch = null;
        target.chatSwitch = null;
        target.updateNameSwitch = null;

        // Listeners are removed from the saved views so they no longer call into the released
        // target.
        shareWaterView.setOnClickListener(null);
        shareWaterView = null;
        openWaterTextViewView.setOnClickListener(null);
        openWaterTextViewView = null;
        ((CompoundButton) seizeShareView).setOnCheckedChangeListener(null);
        seizeShareView = null;
        ((CompoundButton) annotataionView).setOnCheckedChangeListener(null);
        annotataionView = null;
        ((CompoundButton) openVideoView).setOnCheckedChangeListener(null);
        openVideoView = null;
        ((CompoundButton) chatView).setOnCheckedChangeListener(null);
        chatView = null;
        ((CompoundButton) updateNameView).setOnCheckedChangeListener(null);
        updateNameView = null;
    }
}
