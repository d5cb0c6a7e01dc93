/*
 * Connects the personal room layout to PersonConferenceActivity. Four TextViews are looked up as
 * required views, and four click handlers are wired to clickBack, clickJoin, copyInvite and
 * openSetting. Each clickable view is kept in a field so that unbind can remove its listener
 * later. A missing id or a wrong view type makes the constructor throw during lookup rather than
 * leave a null field.
 */
package com.zalterix.meet.mvp.ui.activity.user;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalterix.meet.R;

public class PersonConferenceActivity_ViewBinding implements Unbinder {
    private PersonConferenceActivity target;

    /**
     * The clickable views are kept only so that unbind can detach their listeners.
     */
    private View clickBackView;

    private View clickJoinView;

    private View copyInviteView;

    private View openSettingView;

    @UiThread
    public PersonConferenceActivity_ViewBinding(PersonConferenceActivity target) {
        // Searches the window's decor view, so the content view must already be set when this
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PersonConferenceActivity_ViewBinding(final PersonConferenceActivity target, View source) {
        this.target = target;

        // One local reused for each clickable view before it is stored in its own field.
        View view;
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.conferenceName = Utils.findRequiredViewAsType(source, R.id.conference_name, "field 'conferenceName'", TextView.class);
        target.meetKeyTx = Utils.findRequiredViewAsType(source, R.id.meet_key_tx, "field 'meetKeyTx'", TextView.class);
        target.conferencePasswordTx = Utils.findRequiredViewAsType(source, R.id.conference_password_tx, "field 'conferencePasswordTx'", TextView.class);
        view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'clickBack'");
        clickBackView = view;
        // The debouncing listener drops a click that arrives while an earlier one is still being
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.join_conference_button, "method 'clickJoin'");
        clickJoinView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Only clickJoin receives the clicked view, which it hands to
                // ClickUtils.isFastClick.
                target.clickJoin(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.copy_info_button, "method 'copyInvite'");
        copyInviteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.copyInvite();
            }
        });
        view = Utils.findRequiredView(source, R.id.setting_layout, "method 'openSetting'");
        openSettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openSetting();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PersonConferenceActivity target = this.target;
        // A second unbind throws, because target is already null after the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbarTitle = null;
        target.conferenceName = null;
        target.meetKeyTx = null;
        target.conferencePasswordTx = null;

        // Removing the listeners stops these views from keeping the activity reachable through the
        // anonymous classes.
        clickBackView.setOnClickListener(null);
        clickBackView = null;
        clickJoinView.setOnClickListener(null);
        clickJoinView = null;
        copyInviteView.setOnClickListener(null);
        copyInviteView = null;
        openSettingView.setOnClickListener(null);
        openSettingView = null;
    }
}
