/*
 * Connects the six bound view fields of ConferenceInfoView to views found by id, and later sets
 * them back to null. unbind may run only once per instance.
 */
package com.zalterix.meet.mvp.ui.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalterix.meet.R;

public class ConferenceInfoView_ViewBinding implements Unbinder {
    private ConferenceInfoView target;

    @UiThread
    public ConferenceInfoView_ViewBinding(ConferenceInfoView target) {
        // The target view itself serves as the root for the id lookups.
        this(target, target);
    }

    @UiThread
    public ConferenceInfoView_ViewBinding(ConferenceInfoView target, View source) {
        this.target = target;

        target.userIcon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'userIcon'", ImageView.class);
        target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
        target.personHost = Utils.findRequiredViewAsType(source, R.id.current_person_host, "field 'personHost'", ImageView.class);
        target.personVoice = Utils.findRequiredViewAsType(source, R.id.current_person_voice, "field 'personVoice'", ImageView.class);
        target.personName = Utils.findRequiredViewAsType(source, R.id.current_person_tx, "field 'personName'", TextView.class);
        target.personLy = Utils.findRequiredViewAsType(source, R.id.current_person_ly, "field 'personLy'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // The target reference is cleared before the fields, so a second unbind throws instead of
        // repeating the work.
        ConferenceInfoView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.userIcon = null;
        target.userName = null;
        target.personHost = null;
        target.personVoice = null;
        target.personName = null;
        target.personLy = null;
    }
}
