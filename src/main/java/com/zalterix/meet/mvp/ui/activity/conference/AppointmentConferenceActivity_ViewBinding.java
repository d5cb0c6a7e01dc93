/*
 * Connects the appointment screen's views and listeners to its fields and handlers. The
 * two-argument constructor finds each required view by id, assigns it to the activity's
 * package-visible field, and attaches a listener that calls the matching handler. Views that have
 * handlers are also kept here so unbind can detach their listeners. unbind clears everything once
 * and throws IllegalStateException on a second call. The one-argument constructor searches the
 * window's decor view, so it needs the content view to be set already.
 */
package com.zalterix.meet.mvp.ui.activity.conference;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalterix.meet.R;

public class AppointmentConferenceActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind; that null is how a repeated unbind is detected.
     */
    private AppointmentConferenceActivity target;

    /**
     * These view fields exist only so unbind can remove the listeners attached to them.
     */
    private View clickBackView;

    private View clickDateView;

    private View clickTimeView;

    private View clickDurationView;

    private View setPasswordEnabledView;

    private View clickNextView;

    @UiThread
    public AppointmentConferenceActivity_ViewBinding(AppointmentConferenceActivity target) {
        // Uses the whole window as the root for every id lookup below.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AppointmentConferenceActivity_ViewBinding(final AppointmentConferenceActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type. The
        // string names the field for that error message.
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.conferenceName = Utils.findRequiredViewAsType(source, R.id.conference_name, "field 'conferenceName'", EditText.class);
        // This view is both a field and a click source, so it is looked up once and cast
        // separately.
        view = Utils.findRequiredView(source, R.id.tv_date, "field 'tvDate' and method 'clickDate'");
        target.tvDate = Utils.castView(view, R.id.tv_date, "field 'tvDate'", TextView.class);
        clickDateView = view;
        // DebouncingOnClickListener ignores a click that comes right after another one before
        // calling the handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickDate();
            }
        });
        view = Utils.findRequiredView(source, R.id.start_time, "field 'startTime' and method 'clickTime'");
        target.startTime = Utils.castView(view, R.id.start_time, "field 'startTime'", TextView.class);
        clickTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickTime();
            }
        });
        view = Utils.findRequiredView(source, R.id.meet_time, "field 'meetTime' and method 'clickDuration'");
        target.meetTime = Utils.castView(view, R.id.meet_time, "field 'meetTime'", TextView.class);
        clickDurationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickDuration();
            }
        });
        view = Utils.findRequiredView(source, R.id.password_switch, "field 'passwordSwitch' and method 'setPasswordEnabled'");
        target.passwordSwitch = Utils.castView(view, R.id.password_switch, "field 'passwordSwitch'", Switch.class);
        setPasswordEnabledView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                // castParam checks that the CompoundButton is a Switch before passing it and the
                // checked state to setPasswordEnabled.
                target.setPasswordEnabled(Utils.castParam(p0, "onCheckedChanged", 0, "setPasswordEnabled", 0, Switch.class), p1);
            }
        });
        target.passwordEdit = Utils.findRequiredViewAsType(source, R.id.password_edit, "field 'passwordEdit'", EditText.class);
        target.useSelfKeySwitch = Utils.findRequiredViewAsType(source, R.id.use_self_key_switch, "field 'useSelfKeySwitch'", Switch.class);
        // toolbar_back and next_btn have no field in the activity, only a click handler.
        view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'clickBack'");
        clickBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.next_btn, "method 'clickNext'");
        clickNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed on so clickNext can run its own fast-click check on
                // it.
                target.clickNext(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AppointmentConferenceActivity target = this.target;
        // A second unbind fails here instead of failing on the null fields further down.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbarTitle = null;
        target.conferenceName = null;
        target.tvDate = null;
        target.startTime = null;
        target.meetTime = null;
        target.passwordSwitch = null;
        target.passwordEdit = null;
        target.useSelfKeySwitch = null;

        // Listeners are removed before the references are dropped, so the views no longer hold the
        // activity through them.
        clickBackView.setOnClickListener(null);
        clickBackView = null;
        clickDateView.setOnClickListener(null);
        clickDateView = null;
        clickTimeView.setOnClickListener(null);
        clickTimeView = null;
        clickDurationView.setOnClickListener(null);
        clickDurationView = null;
        ((CompoundButton) setPasswordEnabledView).setOnCheckedChangeListener(null);
        setPasswordEnabledView = null;
        clickNextView.setOnClickListener(null);
        clickNextView = null;
    }
}
