/*
 * Connects the meeting-key selection screen's views to its activity. The constructor looks up each
 * required id under the root view, casts it to the expected widget type and stores it on the
 * activity. Seven of those views also get a handler: the key switch gets a checked-change listener
 * that calls setRoomPassword, and the copy, audio, video, speaker-effect, end-appointment and
 * video-effect views get debounced click listeners. Each view that carries a listener is also kept
 * in a private field so that unbind can detach it. Binding runs once on the UI thread, and unbind
 * clears every field and listener, throwing if it is called a second time.
 */
package com.zalterix.meet.mvp.ui.activity;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundTextView;
import com.xw.repo.XEditText;
import com.zalterix.meet.R;
import com.zalterix.meetlib.widget.YxtPreviewVideoRender;

public class SelectMeetingkeyActivity_ViewBinding implements Unbinder {
    private SelectMeetingkeyActivity target;

    /**
     * Each of these holds a view that carries a listener and exists only so unbind can remove that
     * listener; each is named after the handler it calls, not after the view id.
     */
    private View setRoomPasswordView;

    private View copyInfoView;

    private View audioView;

    private View videoView;

    private View speakerView;

    private View endAppointmentView;

    private View videoEffectView;

    @UiThread
    public SelectMeetingkeyActivity_ViewBinding(SelectMeetingkeyActivity target) {
        // Uses the window's decor view as the root, which works only after the activity has set
        // its content view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectMeetingkeyActivity_ViewBinding(final SelectMeetingkeyActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is absent under source or if the view is not the
        // stated class or a subclass of it. A layout change that removes or retypes any of these
        // views therefore fails at bind time rather than later.
        target.toolbarBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'toolbarBack'", RelativeLayout.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.arrowClose = Utils.findRequiredViewAsType(source, R.id.arrow_close, "field 'arrowClose'", ImageView.class);
        target.setMeetingPasswordLyout = Utils.findRequiredViewAsType(source, R.id.set_meeting_password_lyout, "field 'setMeetingPasswordLyout'", LinearLayout.class);
        // The switch is found once as a plain View and then cast into the field; the same View is
        // saved for unbind and gets the listener.
        view = Utils.findRequiredView(source, R.id.use_self_key_switch, "field 'useSelfKeySwitch' and method 'setRoomPassword'");
        target.useSelfKeySwitch = Utils.castView(view, R.id.use_self_key_switch, "field 'useSelfKeySwitch'", Switch.class);
        setRoomPasswordView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                // p1 is the new checked state; p0 is recast to Switch so that setRoomPassword
                // receives the typed view.
                target.setRoomPassword(Utils.castParam(p0, "onCheckedChanged", 0, "setRoomPassword", 0, Switch.class), p1);
            }
        });
        target.passwordInstanceTx = Utils.findRequiredViewAsType(source, R.id.password_instance_tx, "field 'passwordInstanceTx'", TextView.class);
        target.setMeetingPasswordEdit = Utils.findRequiredViewAsType(source, R.id.set_meeting_password_edit, "field 'setMeetingPasswordEdit'", XEditText.class);
        target.selfMeetingKey = Utils.findRequiredViewAsType(source, R.id.self_meeting_key, "field 'selfMeetingKey'", TextView.class);
        // The copy icon is both a field and a click target; copyInfo takes no arguments, so the
        // clicked view is not passed on.
        view = Utils.findRequiredView(source, R.id.copy_meeting_key, "field 'copyMeetingKey' and method 'copyInfo'");
        target.copyMeetingKey = Utils.castView(view, R.id.copy_meeting_key, "field 'copyMeetingKey'", ImageView.class);
        copyInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.copyInfo();
            }
        });
        target.audioImage = Utils.findRequiredViewAsType(source, R.id.audio_image, "field 'audioImage'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.audio_layout, "field 'audioLayout' and method 'clickAudio'");
        target.audioLayout = Utils.castView(view, R.id.audio_layout, "field 'audioLayout'", LinearLayout.class);
        audioView = view;
        // Debounced, so a second tap arriving before the first has been handled is ignored and one
        // quick double tap does not run clickAudio twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickAudio();
            }
        });
        target.audioBgLayout = Utils.findRequiredViewAsType(source, R.id.audio_bg_layout, "field 'audioBgLayout'", RoundLinearLayout.class);
        target.videoImage = Utils.findRequiredViewAsType(source, R.id.video_image, "field 'videoImage'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.video_layout, "field 'videoLayout' and method 'clickVideo'");
        target.videoLayout = Utils.castView(view, R.id.video_layout, "field 'videoLayout'", LinearLayout.class);
        videoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Unlike clickAudio, clickVideo receives the tapped view.
                target.clickVideo(p0);
            }
        });
        target.videoBgLayout = Utils.findRequiredViewAsType(source, R.id.video_bg_layout, "field 'videoBgLayout'", RoundLinearLayout.class);
        target.effectImage = Utils.findRequiredViewAsType(source, R.id.effect_image, "field 'effectImage'", ImageView.class);
        // The effect layout's handler is clickSpeaker, which is why its saved view is named
        // speakerView rather than after the layout id.
        view = Utils.findRequiredView(source, R.id.effect_layout, "field 'effectLayout' and method 'clickSpeaker'");
        target.effectLayout = Utils.castView(view, R.id.effect_layout, "field 'effectLayout'", LinearLayout.class);
        speakerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickSpeaker();
            }
        });
        target.effectBgLayout = Utils.findRequiredViewAsType(source, R.id.effect_bg_layout, "field 'effectBgLayout'", RoundLinearLayout.class);
        target.selfMeetingKeyLayout = Utils.findRequiredViewAsType(source, R.id.self_meeting_key_layout, "field 'selfMeetingKeyLayout'", RelativeLayout.class);
        // The field and its click handler share the name endAppointment; the handler takes no
        // arguments.
        view = Utils.findRequiredView(source, R.id.end_appointment, "field 'endAppointment' and method 'endAppointment'");
        target.endAppointment = Utils.castView(view, R.id.end_appointment, "field 'endAppointment'", RoundTextView.class);
        endAppointmentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.endAppointment();
            }
        });
        target.shareBtn = Utils.findRequiredViewAsType(source, R.id.share_btn, "field 'shareBtn'", ImageView.class);
        // A camera preview view class from the meeting library, bound like any other field, so the
        // view in the layout must be that class or a subclass of it.
        target.cameraPreviewTextureView = Utils.findRequiredViewAsType(source, R.id.camera_preview_texture_view, "field 'cameraPreviewTextureView'", YxtPreviewVideoRender.class);
        target.cameraQuanxianLayout = Utils.findRequiredViewAsType(source, R.id.camera_quanxian_layout, "field 'cameraQuanxianLayout'", RoundLinearLayout.class);
        target.sygrhyh = Utils.findRequiredViewAsType(source, R.id.sygrhyh, "field 'sygrhyh'", TextView.class);
        // Like clickVideo, clickVideoEffect receives the tapped view.
        view = Utils.findRequiredView(source, R.id.video_effect_layout, "field 'videoEffectLayout' and method 'clickVideoEffect'");
        target.videoEffectLayout = Utils.castView(view, R.id.video_effect_layout, "field 'videoEffectLayout'", RoundLinearLayout.class);
        videoEffectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickVideoEffect(p0);
            }
        });
        // The last two lookups are plain fields with no handler attached.
        target.toolbarAllFinish = Utils.findRequiredViewAsType(source, R.id.toolbar_all_finish, "field 'toolbarAllFinish'", RelativeLayout.class);
        target.buttonLayout = Utils.findRequiredViewAsType(source, R.id.button_layout, "field 'buttonLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectMeetingkeyActivity target = this.target;
        // unbind runs once: the target is cleared before anything else, so a repeat call throws
        // here instead of nulling fields on an activity that was already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears fields in the order they were bound, so the activity keeps no view references
        // after this point.
        target.toolbarBack = null;
        target.toolbarTitle = null;
        target.toolbar = null;
        target.arrowClose = null;
        target.setMeetingPasswordLyout = null;
        target.useSelfKeySwitch = null;
        target.passwordInstanceTx = null;
        target.setMeetingPasswordEdit = null;
        target.selfMeetingKey = null;
        target.copyMeetingKey = null;
        target.audioImage = null;
        target.audioLayout = null;
        target.audioBgLayout = null;
        target.videoImage = null;
        target.videoLayout = null;
        target.videoBgLayout = null;
        target.effectImage = null;
        target.effectLayout = null;
        target.effectBgLayout = null;
        target.selfMeetingKeyLayout = null;
        target.endAppointment = null;
        target.shareBtn = null;
        target.cameraPreviewTextureView = null;
        target.cameraQuanxianLayout = null;
        target.sygrhyh = null;
        target.videoEffectLayout = null;
        target.toolbarAllFinish = null;
        target.buttonLayout = null;

        ((CompoundButton) setRoomPasswordView).setOnCheckedChangeListener(null);
        // The switch's listener has just been detached, and the remaining views follow the same
        // pattern of removing the listener before dropping the saved reference. The anonymous
        // listeners captured the final target and would otherwise keep the activity reachable from
        // the view tree.
        setRoomPasswordView = null;
        copyInfoView.setOnClickListener(null);
        copyInfoView = null;
        audioView.setOnClickListener(null);
        audioView = null;
        videoView.setOnClickListener(null);
        videoView = null;
        speakerView.setOnClickListener(null);
        speakerView = null;
        endAppointmentView.setOnClickListener(null);
        endAppointmentView = null;
        // After this last view is cleared, the binding object itself holds no views and no
        // activity.
        videoEffectView.setOnClickListener(null);
        videoEffectView = null;
    }
}
