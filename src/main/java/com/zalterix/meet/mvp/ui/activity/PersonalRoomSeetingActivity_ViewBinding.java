/*
 * Wires the personal-room settings screen's views into its activity and routes user input to its
 * handlers. The constructor looks up each required view by id under the given root, stores it in
 * the matching activity field, and attaches a checked-change listener to the level switch and
 * debounced click listeners to the back and save controls. The three private View fields keep the
 * views that carry listeners so that unbind can detach them later. Binding has to happen on the UI
 * thread before the activity reads its fields, and unbind may run only once, because a second call
 * throws.
 */
package com.zalterix.meet.mvp.ui.activity;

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

public class PersonalRoomSeetingActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; unbind sets it to null, and that null is how a repeated unbind is
     * detected.
     */
    private PersonalRoomSeetingActivity target;

    private View clickBackView;

    private View setMeetingLevelView;

    private View clickSaveView;

    @UiThread
    public PersonalRoomSeetingActivity_ViewBinding(PersonalRoomSeetingActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PersonalRoomSeetingActivity_ViewBinding(final PersonalRoomSeetingActivity target, View source) {
        this.target = target;

        View view;
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.selfMeetingKey = Utils.findRequiredViewAsType(source, R.id.self_meeting_key, "field 'selfMeetingKey'", TextView.class);
        target.nameEdit = Utils.findRequiredViewAsType(source, R.id.name_edit, "field 'nameEdit'", EditText.class);
        target.passwordEdit = Utils.findRequiredViewAsType(source, R.id.password_edit, "field 'passwordEdit'", EditText.class);
        // One lookup serves both the field and the listener, and the description string names both
        // so that a missing id reports what needed it.
        view = Utils.findRequiredView(source, R.id.meeting_level_switch, "field 'meetingLevelSwitch' and method 'setMeetingLevel'");
        target.meetingLevelSwitch = Utils.castView(view, R.id.meeting_level_switch, "field 'meetingLevelSwitch'", Switch.class);
        setMeetingLevelView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                // Recasts the raw CompoundButton to Switch before passing it on with p1, the new
                // checked state; the cast throws if the view is not a Switch.
                target.setMeetingLevel(Utils.castParam(p0, "onCheckedChanged", 0, "setMeetingLevel", 0, Switch.class), p1);
            }
        });
        view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'clickBack'");
        clickBackView = view;
        // The debouncing listener ignores a repeat tap that arrives before the earlier one has
        // been handled, so one quick double tap does not run clickBack twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.next_btn, "method 'clickSave'");
        clickSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickSave(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PersonalRoomSeetingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears every bound field so the activity stops holding its views once unbinding is done.
        target.toolbarTitle = null;
        target.selfMeetingKey = null;
        target.nameEdit = null;
        target.passwordEdit = null;
        target.meetingLevelSwitch = null;

        ((CompoundButton) setMeetingLevelView).setOnCheckedChangeListener(null);
        // The anonymous listeners captured the final target, so each is removed before its saved
        // view is dropped; otherwise the views would keep the activity reachable.
        setMeetingLevelView = null;
        clickBackView.setOnClickListener(null);
        clickBackView = null;
        clickSaveView.setOnClickListener(null);
        clickSaveView = null;
    }
}
