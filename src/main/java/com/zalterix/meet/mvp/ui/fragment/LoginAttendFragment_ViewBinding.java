/*
 * Binds LoginAttendFragment's layout: the constructor looks up each view by id, stores most of
 * them in fragment fields and attaches text watchers, debounced click listeners and checked-change
 * listeners that forward to fragment methods. Required views come from ButterKnife's Utils and
 * abort construction when missing or mistyped, while the three switches and pstn_call are optional
 * and wired only when the layout has them. Each view given a listener is also kept here, because
 * unbind needs it to detach that listener after clearing the fragment's fields. unbind may run
 * only once.
 */
package com.zalterix.meet.mvp.ui.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundLinearLayout;
import com.zalterix.meet.R;
import com.zalterix.meet.mvp.ui.view.IntervalAddTagEditText;
import com.zalterix.meetlib.widget.YxtPreviewVideoRender;

public class LoginAttendFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared first in unbind; a null value makes unbind throw.
     */
    private LoginAttendFragment target;

    /**
     * Holds et_name so unbind can remove its text watcher; no focus listener is set on it.
     */
    private View tvNameafterTextChangedView;

    /**
     * Kept because removeTextChangedListener removes only the same watcher instance that was
     * added.
     */
    private TextWatcher tvNameafterTextChangedViewTextWatcher;

    /**
     * Holds et_meeting_num for the same reason, paired with the watcher below.
     */
    private View tvNumafterTextChangedView;

    private TextWatcher tvNumafterTextChangedViewTextWatcher;

    private View audioView;

    private View speakerView;

    private View videoView;

    private View videoEffectView;

    private View joinMeetView;

    private View showRecordView;

    private View joinConferenceButton2View;

    /**
     * This field and the next three stay null when mic_switch, mirror_switch, speaker_switch or
     * pstn_call is absent from the layout.
     */
    private View videoMemberChangedView;

    private View videoMirrorChangedView;

    private View videoSpeakerChangedView;

    private View pstnJoinView;

    /**
     * Holds call_back, which the fragment has no field for; this is the only reference the binding
     * uses to detach its listener.
     */
    private View callBackView;

    /**
     * Must run on the UI thread; a missing required id or a view of the wrong type throws, naming
     * the field or method from the description string.
     */
    @UiThread
    public LoginAttendFragment_ViewBinding(final LoginAttendFragment target, View source) {
        this.target = target;

        View view;
        // et_name forwards only afterTextChanged; the other two watcher callbacks are empty.
        view = Utils.findRequiredView(source, R.id.et_name, "field 'etName' and method 'tvNameafterTextChanged'");
        target.etName = Utils.castView(view, R.id.et_name, "field 'etName'", EditText.class);
        tvNameafterTextChangedView = view;
        tvNameafterTextChangedViewTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
                target.tvNameafterTextChanged(p0);
            }
        };
        ((TextView) view).addTextChangedListener(tvNameafterTextChangedViewTextWatcher);
        view = Utils.findRequiredView(source, R.id.et_meeting_num, "field 'etMeetingNum' and method 'tvNumafterTextChanged'");
        // castView checks the view is an IntervalAddTagEditText; the TextView cast below for
        // addTextChangedListener needs it to be a TextView subclass, or a ClassCastException ends
        // construction.
        target.etMeetingNum = Utils.castView(view, R.id.et_meeting_num, "field 'etMeetingNum'", IntervalAddTagEditText.class);
        tvNumafterTextChangedView = view;
        tvNumafterTextChangedViewTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
                target.tvNumafterTextChanged(p0);
            }
        };
        ((TextView) view).addTextChangedListener(tvNumafterTextChangedViewTextWatcher);
        // The preview render, background layouts and images are only stored; they get no listener
        // and so no binding field here.
        target.cameraPreviewTextureView = Utils.findRequiredViewAsType(source, R.id.camera_preview_texture_view, "field 'cameraPreviewTextureView'", YxtPreviewVideoRender.class);
        target.audioBgLayout = Utils.findRequiredViewAsType(source, R.id.audio_bg_layout, "field 'audioBgLayout'", RoundLinearLayout.class);
        target.audioImage = Utils.findRequiredViewAsType(source, R.id.audio_image, "field 'audioImage'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.audio_layout, "field 'audioLayout' and method 'clickAudio'");
        target.audioLayout = Utils.castView(view, R.id.audio_layout, "field 'audioLayout'", LinearLayout.class);
        // audioView, speakerView, videoView and videoEffectView keep these clickable layouts for
        // unbind; the RoundLinearLayout backgrounds beside them are only stored.
        audioView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickAudio(p0);
            }
        });
        target.effectBgLayout = Utils.findRequiredViewAsType(source, R.id.effect_bg_layout, "field 'effectBgLayout'", RoundLinearLayout.class);
        target.effectImage = Utils.findRequiredViewAsType(source, R.id.effect_image, "field 'effectImage'", ImageView.class);
        // effect_layout calls clickSpeaker with no argument, unlike the other click handlers,
        // which receive the clicked view.
        view = Utils.findRequiredView(source, R.id.effect_layout, "field 'effectLayout' and method 'clickSpeaker'");
        target.effectLayout = Utils.castView(view, R.id.effect_layout, "field 'effectLayout'", LinearLayout.class);
        speakerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickSpeaker();
            }
        });
        target.videoBgLayout = Utils.findRequiredViewAsType(source, R.id.video_bg_layout, "field 'videoBgLayout'", RoundLinearLayout.class);
        target.videoImage = Utils.findRequiredViewAsType(source, R.id.video_image, "field 'videoImage'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.video_layout, "field 'videoLayout' and method 'clickVideo'");
        target.videoLayout = Utils.castView(view, R.id.video_layout, "field 'videoLayout'", LinearLayout.class);
        videoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickVideo(p0);
            }
        });
        target.cameraQuanxianLayout = Utils.findRequiredViewAsType(source, R.id.camera_quanxian_layout, "field 'cameraQuanxianLayout'", RoundLinearLayout.class);
        view = Utils.findRequiredView(source, R.id.video_effect_layout, "field 'videoEffectLayout' and method 'clickVideoEffect'");
        target.videoEffectLayout = Utils.castView(view, R.id.video_effect_layout, "field 'videoEffectLayout'", RoundLinearLayout.class);
        videoEffectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickVideoEffect(p0);
            }
        });
        target.joinIconLayout = Utils.findRequiredViewAsType(source, R.id.join_icon_layout, "field 'joinIconLayout'", RelativeLayout.class);
        target.joinProgress = Utils.findRequiredViewAsType(source, R.id.join_progress, "field 'joinProgress'", ProgressBar.class);
        view = Utils.findRequiredView(source, R.id.join_meet_scan, "field 'joinMeetScan' and method 'joinMeet'");
        target.joinMeetScan = Utils.castView(view, R.id.join_meet_scan, "field 'joinMeetScan'", ImageView.class);
        joinMeetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.joinMeet(p0);
            }
        });
        // mArrowView is stored without castView, so the fragment field accepts any View type.
        view = Utils.findRequiredView(source, R.id.view_arrow_down, "field 'mArrowView' and method 'onShowRecord'");
        target.mArrowView = view;
        showRecordView = view;
        // DebouncingOnClickListener lets one click through and drops clicks on any debounced view
        // until its re-enable post runs on the main thread.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onShowRecord(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_join, "field 'tvJoin' and method 'clickJoinConferenceButton2'");
        target.tvJoin = Utils.castView(view, R.id.tv_join, "field 'tvJoin'", LinearLayout.class);
        joinConferenceButton2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickJoinConferenceButton2(p0);
            }
        });
        // findViewById returns null when the layout lacks mic_switch, in which case no listener is
        // set and the field stays null.
        view = source.findViewById(R.id.mic_switch);
        if (view != null) {
            videoMemberChangedView = view;
            ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton p0, boolean p1) {
                    // castParam converts the CompoundButton to Switch for onVideoMemberChanged and
                    // throws, naming the callback and method, if the view is some other
                    // CompoundButton.
                    target.onVideoMemberChanged(Utils.castParam(p0, "onCheckedChanged", 0, "onVideoMemberChanged", 0, Switch.class), p1);
                }
            });
        }
        view = source.findViewById(R.id.mirror_switch);
        if (view != null) {
            videoMirrorChangedView = view;
            ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton p0, boolean p1) {
                    target.onVideoMirrorChanged(Utils.castParam(p0, "onCheckedChanged", 0, "onVideoMirrorChanged", 0, Switch.class), p1);
                }
            });
        }
        view = source.findViewById(R.id.speaker_switch);
        if (view != null) {
            videoSpeakerChangedView = view;
            ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton p0, boolean p1) {
                    target.onVideoSpeakerChanged(Utils.castParam(p0, "onCheckedChanged", 0, "onVideoSpeakerChanged", 0, Switch.class), p1);
                }
            });
        }
        // onPstnJoin is reached only through this optional view.
        view = source.findViewById(R.id.pstn_call);
        if (view != null) {
            pstnJoinView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onPstnJoin(p0);
                }
            });
        }
        // Required view whose description names only a method, so no fragment field is set and
        // callBackView alone keeps it.
        view = Utils.findRequiredView(source, R.id.call_back, "method 'callBack'");
        callBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.callBack(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying and clearing target first makes any second unbind throw before touching views.
        LoginAttendFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the fields the constructor assigned are cleared; call_back and the optional
        // switches never had fragment fields.
        target.etName = null;
        target.etMeetingNum = null;
        target.cameraPreviewTextureView = null;
        target.audioBgLayout = null;
        target.audioImage = null;
        target.audioLayout = null;
        target.effectBgLayout = null;
        target.effectImage = null;
        target.effectLayout = null;
        target.videoBgLayout = null;
        target.videoImage = null;
        target.videoLayout = null;
        target.cameraQuanxianLayout = null;
        target.videoEffectLayout = null;
        target.joinIconLayout = null;
        target.joinProgress = null;
        target.joinMeetScan = null;
        target.mArrowView = null;
        target.tvJoin = null;

        ((TextView) tvNameafterTextChangedView).removeTextChangedListener(tvNameafterTextChangedViewTextWatcher);
        // et_name and et_meeting_num only had watchers, so no focus listener is reset here.
        tvNameafterTextChangedViewTextWatcher = null;
        tvNameafterTextChangedView = null;
        ((TextView) tvNumafterTextChangedView).removeTextChangedListener(tvNumafterTextChangedViewTextWatcher);
        tvNumafterTextChangedViewTextWatcher = null;
        tvNumafterTextChangedView = null;
        // Required views are dereferenced without checks because construction would have failed
        // had any been missing.
        audioView.setOnClickListener(null);
        audioView = null;
        speakerView.setOnClickListener(null);
        speakerView = null;
        videoView.setOnClickListener(null);
        videoView = null;
        videoEffectView.setOnClickListener(null);
        videoEffectView = null;
        joinMeetView.setOnClickListener(null);
        joinMeetView = null;
        showRecordView.setOnClickListener(null);
        showRecordView = null;
        joinConferenceButton2View.setOnClickListener(null);
        joinConferenceButton2View = null;
        // Optional views get null checks since they are set only when the layout contains them;
        // switch listeners are cleared through setOnCheckedChangeListener.
        if (videoMemberChangedView != null) {
            ((CompoundButton) videoMemberChangedView).setOnCheckedChangeListener(null);
            videoMemberChangedView = null;
        }
        if (videoMirrorChangedView != null) {
            ((CompoundButton) videoMirrorChangedView).setOnCheckedChangeListener(null);
            videoMirrorChangedView = null;
        }
        if (videoSpeakerChangedView != null) {
            ((CompoundButton) videoSpeakerChangedView).setOnCheckedChangeListener(null);
            videoSpeakerChangedView = null;
        }
        if (pstnJoinView != null) {
            pstnJoinView.setOnClickListener(null);
            pstnJoinView = null;
        }
        // call_back was required, so it is detached unconditionally.
        callBackView.setOnClickListener(null);
        callBackView = null;
    }
}
