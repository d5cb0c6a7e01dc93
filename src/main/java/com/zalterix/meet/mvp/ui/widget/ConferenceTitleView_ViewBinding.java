/*
 * Binds the views of a ConferenceTitleView into its fields and sends clicks on six views to
 * target.clickView. Required lookups throw when the layout lacks the id; optional ones leave the
 * field null. Each clickable view is also kept in a field here, so unbind can remove its listener
 * after the target's fields are cleared. unbind may be called once.
 */
package com.zalterix.meet.mvp.ui.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.zalterix.meet.R;
import com.zalterix.meet.mvp.ui.view.CountDownTimeView;
import com.zalterix.meet.mvp.ui.view.CustomTimeView;

public class ConferenceTitleView_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which uses it to detect a second call.
     */
    private ConferenceTitleView target;

    /**
     * Views that have click listeners, kept so unbind can detach them.
     */
    private View titleHookView;

    private View titleConferenceIdLlView;

    private View titleCameraView;

    private View titleSpeakerView;

    private View titleLayoutView;

    private View titleFloatView;

    @UiThread
    public ConferenceTitleView_ViewBinding(ConferenceTitleView target) {
        // The target view is itself the root that lookups search.
        this(target, target);
    }

    @UiThread
    public ConferenceTitleView_ViewBinding(final ConferenceTitleView target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException when the id is absent, and the description
        // goes into the message. castView checks the type.
        view = Utils.findRequiredView(source, R.id.title_hook, "field 'titleHook' and method 'clickView'");
        target.titleHook = Utils.castView(view, R.id.title_hook, "field 'titleHook'", TextView.class);
        titleHookView = view;
        // DebouncingOnClickListener ignores clicks that arrive before its reset runs, so a quick
        // double tap calls clickView once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
        // Optional lookup: the field is null when this layout has no such view, so code using
        // titleconferenceIdTx must check it.
        target.titleconferenceIdTx = Utils.findOptionalViewAsType(source, R.id.title_conferenceId_tx, "field 'titleconferenceIdTx'", TextView.class);
        target.titleArrow = Utils.findRequiredViewAsType(source, R.id.title_conferenceId_arrow, "field 'titleArrow'", ImageView.class);
        // The id container reports clicks to the same clickView as the other views, so clickView
        // tells them apart by view id.
        view = Utils.findRequiredView(source, R.id.title_conferenceId_ll, "field 'titleconferenceIdLayout' and method 'clickView'");
        target.titleconferenceIdLayout = Utils.castView(view, R.id.title_conferenceId_ll, "field 'titleconferenceIdLayout'", LinearLayout.class);
        titleConferenceIdLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.title_camera, "field 'titleCameraIv' and method 'clickView'");
        target.titleCameraIv = Utils.castView(view, R.id.title_camera, "field 'titleCameraIv'", ImageView.class);
        titleCameraView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.title_speaker, "field 'titleSpeakerIv' and method 'clickView'");
        target.titleSpeakerIv = Utils.castView(view, R.id.title_speaker, "field 'titleSpeakerIv'", ImageView.class);
        titleSpeakerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
        // Lock icon and time view are optional as well and may be null.
        target.titleLockIcon = Utils.findOptionalViewAsType(source, R.id.title_conference_lock, "field 'titleLockIcon'", ImageView.class);
        target.titleconferenceTime = Utils.findOptionalViewAsType(source, R.id.title_conference_time, "field 'titleconferenceTime'", CustomTimeView.class);
        view = Utils.findRequiredView(source, R.id.title_layout, "field 'titleLayout' and method 'clickView'");
        target.titleLayout = Utils.castView(view, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
        titleLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
        // Recording indicator views are required, and a missing one fails binding.
        target.countDownTimeView = Utils.findRequiredViewAsType(source, R.id.count_down_time_view, "field 'countDownTimeView'", CountDownTimeView.class);
        target.recordRedPoint = Utils.findRequiredViewAsType(source, R.id.record_red_point, "field 'recordRedPoint'", RoundTextView.class);
        target.recordTextView = Utils.findRequiredViewAsType(source, R.id.record_text_view, "field 'recordTextView'", TextView.class);
        target.recordLine = Utils.findRequiredView(source, R.id.record_line, "field 'recordLine'");
        // title_float only gets a click listener and has no target field.
        view = Utils.findRequiredView(source, R.id.title_float, "method 'clickView'");
        titleFloatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ConferenceTitleView target = this.target;
        // A second unbind throws here, since target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears view references so the target no longer holds them after unbind.
        target.titleHook = null;
        target.titleconferenceIdTx = null;
        target.titleArrow = null;
        target.titleconferenceIdLayout = null;
        target.titleCameraIv = null;
        target.titleSpeakerIv = null;
        target.titleLockIcon = null;
        target.titleconferenceTime = null;
        target.titleLayout = null;
        target.countDownTimeView = null;
        target.recordRedPoint = null;
        target.recordTextView = null;
        target.recordLine = null;

        // The listeners capture target, so they are removed along with the stored views.
        titleHookView.setOnClickListener(null);
        titleHookView = null;
        titleConferenceIdLlView.setOnClickListener(null);
        titleConferenceIdLlView = null;
        titleCameraView.setOnClickListener(null);
        titleCameraView = null;
        titleSpeakerView.setOnClickListener(null);
        titleSpeakerView = null;
        titleLayoutView.setOnClickListener(null);
        titleLayoutView = null;
        titleFloatView.setOnClickListener(null);
        titleFloatView = null;
    }
}
