/*
 * Binds MeetQRCodeActivity's six @BindView fields and routes debounced clicks on the toolbar back
 * view to clickBack. The one-argument constructor searches the activity's whole window, while the
 * two-argument one takes any source view. unbind, allowed once, clears the fields and removes the
 * click listener.
 */
package com.zalterix.meet.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalterix.meet.R;

public class MeetQRCodeActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; used to reject a second unbind.
     */
    private MeetQRCodeActivity target;

    private View clickBackView;

    @UiThread
    public MeetQRCodeActivity_ViewBinding(MeetQRCodeActivity target) {
        // The decor view is the root of the activity window, so every id in the content layout can
        // be found from it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MeetQRCodeActivity_ViewBinding(final MeetQRCodeActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType both finds and casts; a missing id or a view of the wrong class
        // throws with the quoted field name.
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.conferenceName = Utils.findRequiredViewAsType(source, R.id.conference_name, "field 'conferenceName'", TextView.class);
        target.meetKeyTx = Utils.findRequiredViewAsType(source, R.id.meet_key_tx, "field 'meetKeyTx'", TextView.class);
        target.meetTime = Utils.findRequiredViewAsType(source, R.id.meet_time, "field 'meetTime'", TextView.class);
        target.conferencePasswordTx = Utils.findRequiredViewAsType(source, R.id.conference_password_tx, "field 'conferencePasswordTx'", TextView.class);
        target.qrCodeImage = Utils.findRequiredViewAsType(source, R.id.qr_code_image, "field 'qrCodeImage'", ImageView.class);
        // The back view has no activity field, only this reference, so unbind can still remove its
        // listener.
        view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'clickBack'");
        clickBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBack();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MeetQRCodeActivity target = this.target;
        // Calling unbind twice throws rather than touching an activity whose fields were already
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbarTitle = null;
        target.conferenceName = null;
        target.meetKeyTx = null;
        target.meetTime = null;
        target.conferencePasswordTx = null;
        target.qrCodeImage = null;

        clickBackView.setOnClickListener(null);
        clickBackView = null;
    }
}
