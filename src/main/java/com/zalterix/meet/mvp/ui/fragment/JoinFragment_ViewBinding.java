/*
 * Binds JoinFragment's views and listeners from a root view. The constructor finds each required
 * view by id, casts it into the fragment's field, and attaches text watchers, debounced click
 * listeners or checked-change listeners that call the fragment's handler methods. Each view that
 * gets a listener is also kept in a field here so unbind can detach it later. A missing id or
 * wrong view type throws while binding. unbind clears the fragment's view fields and every watcher
 * and listener, and a second call throws.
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
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalterix.meet.R;
import com.zalterix.meet.mvp.ui.view.IntervalAddTagEditText;

public class JoinFragment_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null and checks it to detect a repeated call.
     */
    private JoinFragment target;

    /**
     * Kept with its watcher because removeTextChangedListener needs the same TextWatcher object
     * that was added.
     */
    private View tvNumafterTextChangedView;

    private TextWatcher tvNumafterTextChangedViewTextWatcher;

    private View tvNameafterTextChangedView;

    private TextWatcher tvNameafterTextChangedViewTextWatcher;

    /**
     * Each of these holds a view that received a click or checked-change listener, so unbind can
     * clear it even after the fragment's fields are nulled; callBackView has no matching fragment
     * field at all.
     */
    private View showRecordView;

    private View pstnJoinView;

    private View videoMemberChangedView;

    private View videoMirrorChangedView;

    private View videoSpeakerChangedView;

    private View joinConferenceButton2View;

    private View joinMeetView;

    private View callBackView;

    @UiThread
    public JoinFragment_ViewBinding(final JoinFragment target, View source) {
        this.target = target;

        View view;
        // The progress bar gets no listener, so only the fragment field is set, and unbind just
        // nulls it.
        target.joinProgress = Utils.findRequiredViewAsType(source, R.id.join_progress, "field 'joinProgress'", ProgressBar.class);
        // The description string goes into the exception message if the id is missing, naming the
        // field and method that needed the view.
        view = Utils.findRequiredView(source, R.id.et_meeting_num, "field 'etMeetingNum' and method 'tvNumafterTextChanged'");
        // castView checks that the view is an IntervalAddTagEditText; the same view object then
        // receives the watcher below.
        target.etMeetingNum = Utils.castView(view, R.id.et_meeting_num, "field 'etMeetingNum'", IntervalAddTagEditText.class);
        tvNumafterTextChangedView = view;
        // Only afterTextChanged forwards to the fragment, passing the Editable; the other two
        // callbacks are empty.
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
        // Same pattern as the meeting number field, with afterTextChanged going to
        // tvNameafterTextChanged.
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
        // mArrowView is stored as a plain View, so no cast is needed.
        view = Utils.findRequiredView(source, R.id.view_arrow_down, "field 'mArrowView' and method 'onShowRecord'");
        target.mArrowView = view;
        showRecordView = view;
        // The debouncing listener ignores repeat clicks until it re-enables itself on the main
        // thread, which keeps a quick double tap from calling onShowRecord twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onShowRecord(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.join_by_pstn, "field 'joinByPstn' and method 'onPstnJoin'");
        target.joinByPstn = Utils.castView(view, R.id.join_by_pstn, "field 'joinByPstn'", TextView.class);
        pstnJoinView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPstnJoin(p0);
            }
        });
        // The fragment handler gets the Switch and the new checked state; castParam casts the
        // CompoundButton to Switch and throws a descriptive error if it is not one.
        view = Utils.findRequiredView(source, R.id.switch_mic, "field 'mMicView' and method 'onVideoMemberChanged'");
        target.mMicView = Utils.castView(view, R.id.switch_mic, "field 'mMicView'", Switch.class);
        videoMemberChangedView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onVideoMemberChanged(Utils.castParam(p0, "onCheckedChanged", 0, "onVideoMemberChanged", 0, Switch.class), p1);
            }
        });
        // The camera switch follows the same pattern and is routed to onVideoMirrorChanged.
        view = Utils.findRequiredView(source, R.id.switch_camera, "field 'mCameraView' and method 'onVideoMirrorChanged'");
        target.mCameraView = Utils.castView(view, R.id.switch_camera, "field 'mCameraView'", Switch.class);
        videoMirrorChangedView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onVideoMirrorChanged(Utils.castParam(p0, "onCheckedChanged", 0, "onVideoMirrorChanged", 0, Switch.class), p1);
            }
        });
        // The speaker switch is routed to onVideoSpeakerChanged.
        view = Utils.findRequiredView(source, R.id.switch_speaker, "field 'speekerView' and method 'onVideoSpeakerChanged'");
        target.speekerView = Utils.castView(view, R.id.switch_speaker, "field 'speekerView'", Switch.class);
        videoSpeakerChangedView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onVideoSpeakerChanged(Utils.castParam(p0, "onCheckedChanged", 0, "onVideoSpeakerChanged", 0, Switch.class), p1);
            }
        });
        // tvJoin is a LinearLayout, so the whole container is the tap target for
        // clickJoinConferenceButton2.
        view = Utils.findRequiredView(source, R.id.tv_join, "field 'tvJoin' and method 'clickJoinConferenceButton2'");
        target.tvJoin = Utils.castView(view, R.id.tv_join, "field 'tvJoin'", LinearLayout.class);
        joinConferenceButton2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickJoinConferenceButton2(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.join_meet_scan, "field 'joinMeetScan' and method 'joinMeet'");
        target.joinMeetScan = Utils.castView(view, R.id.join_meet_scan, "field 'joinMeetScan'", ImageView.class);
        joinMeetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.joinMeet(p0);
            }
        });
        // The back button has a listener but no fragment field, so only callBackView keeps a
        // reference to it for unbind.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'callBack'");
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
        // A local copy is taken before the field is nulled so the rest of the method can still
        // reach the fragment.
        JoinFragment target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fragment's references are dropped so it no longer holds views from a discarded
        // layout.
        target.joinProgress = null;
        target.etMeetingNum = null;
        target.etName = null;
        target.mArrowView = null;
        target.joinByPstn = null;
        target.mMicView = null;
        target.mCameraView = null;
        target.speekerView = null;
        target.tvJoin = null;
        target.joinMeetScan = null;

        ((TextView) tvNumafterTextChangedView).removeTextChangedListener(tvNumafterTextChangedViewTextWatcher);
        // Each watcher is removed using the same instance that was added, and then both references
        // are cleared.
        tvNumafterTextChangedViewTextWatcher = null;
        tvNumafterTextChangedView = null;
        ((TextView) tvNameafterTextChangedView).removeTextChangedListener(tvNameafterTextChangedViewTextWatcher);
        tvNameafterTextChangedViewTextWatcher = null;
        tvNameafterTextChangedView = null;
        // Each listener is detached from its stored view before the reference is dropped, so the
        // views no longer call into the fragment.
        showRecordView.setOnClickListener(null);
        showRecordView = null;
        pstnJoinView.setOnClickListener(null);
        pstnJoinView = null;
        ((CompoundButton) videoMemberChangedView).setOnCheckedChangeListener(null);
        videoMemberChangedView = null;
        ((CompoundButton) videoMirrorChangedView).setOnCheckedChangeListener(null);
        videoMirrorChangedView = null;
        ((CompoundButton) videoSpeakerChangedView).setOnCheckedChangeListener(null);
        videoSpeakerChangedView = null;
        joinConferenceButton2View.setOnClickListener(null);
        joinConferenceButton2View = null;
        joinMeetView.setOnClickListener(null);
        joinMeetView = null;
        // The back button is reachable only through this field, so this is the only place its
        // listener is removed.
        callBackView.setOnClickListener(null);
        callBackView = null;
    }
}
