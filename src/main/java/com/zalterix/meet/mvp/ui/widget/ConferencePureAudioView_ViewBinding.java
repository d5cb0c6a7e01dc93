/*
 * Binds ConferencePureAudioView's annotated fields to views in its inflated layout and sends taps
 * on the audio status icon to handleAudioMute. The constructor looks up each id in source, failing
 * if one is missing, and assigns the target's fields directly. unbind undoes all of it exactly
 * once, clearing the fields and the click listener.
 */
package com.zalterix.meet.mvp.ui.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalterix.meet.R;

public class ConferencePureAudioView_ViewBinding implements Unbinder {
    private ConferencePureAudioView target;

    /**
     * Kept only so unbind can remove the click listener set on it.
     */
    private View audioStatusView;


    /**
     * The view serves as its own source, since its layout was inflated into itself.
     */
    @UiThread
    public ConferencePureAudioView_ViewBinding(ConferencePureAudioView target) {
        this(target, target);
    }

    @UiThread
    public ConferencePureAudioView_ViewBinding(final ConferencePureAudioView target, View source) {
        this.target = target;
        // findRequiredView throws when the id is absent, and this description names the field and
        // method in that error.
        View view = Utils.findRequiredView(source, R.id.im_audio_status, "field 'audioStatus' and method 'handleAudioMute'");
        target.audioStatus = Utils.castView(view, R.id.im_audio_status, "field 'audioStatus'", ImageView.class);
        audioStatusView = view;
        // The debouncing listener drops a tap that follows another too quickly, so handleAudioMute
        // sees one call per burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.handleAudioMute(p0);
            }
        });

        target.personLy = Utils.findRequiredViewAsType(source, R.id.current_person_ly, "field 'personLy'", LinearLayout.class);
        target.curHost = Utils.findRequiredViewAsType(source, R.id.current_person_host, "field 'curHost'", ImageView.class);
        target.curVoice = Utils.findRequiredViewAsType(source, R.id.current_person_voice, "field 'curVoice'", ImageView.class);
        target.curName = Utils.findRequiredViewAsType(source, R.id.current_person_tx, "field 'curName'", TextView.class);
        target.micStatus = Utils.findRequiredViewAsType(source, R.id.tv_mic_status, "field 'micStatus'", TextView.class);

    }

    /**
     * A second call throws IllegalStateException. The target reference is dropped before the
     * fields are cleared.
     */
    @CallSuper
    @Override
    public void unbind() {
        ConferencePureAudioView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.audioStatus = null;
        target.personLy = null;
        target.curHost = null;
        target.curVoice = null;
        target.curName = null;
        target.micStatus = null;

        // Removing the listener releases the anonymous class that captured target.
        audioStatusView.setOnClickListener(null);
        audioStatusView = null;
    }
}
