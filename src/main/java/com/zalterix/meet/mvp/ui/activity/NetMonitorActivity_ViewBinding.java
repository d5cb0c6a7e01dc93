/*
 * Wires the views of a network statistics screen into the fields of a NetMonitorActivity and later
 * detaches them, following the ButterKnife Unbinder contract. The constructor looks up one toolbar
 * title and sixteen NetMonitorItemView rows (audio, video and screen-share metrics) in the given
 * root view and stores each in the activity. unbind() must run at most once after construction; it
 * nulls those same fields so the activity no longer holds its views.
 */
package com.zalterix.meet.mvp.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalterix.meet.R;
import com.zalterix.meet.mvp.ui.view.NetMonitorItemView;

public class NetMonitorActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity whose fields were filled; it becomes null after unbind(), which is how a
     * second unbind() call is detected.
     */
    private NetMonitorActivity target;

    @UiThread
    public NetMonitorActivity_ViewBinding(NetMonitorActivity target, View source) {
        this.target = target;

        // The quoted string is only used in the error message if the view is absent or is not a
        // TextView.
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.audioRate = Utils.findRequiredViewAsType(source, R.id.audio_rate_item, "field 'audioRate'", NetMonitorItemView.class);
        target.audioDelay = Utils.findRequiredViewAsType(source, R.id.audio_delay_item, "field 'audioDelay'", NetMonitorItemView.class);
        target.audioJitter = Utils.findRequiredViewAsType(source, R.id.audio_jitter_item, "field 'audioJitter'", NetMonitorItemView.class);
        target.audioLost = Utils.findRequiredViewAsType(source, R.id.audio_lost_item, "field 'audioLost'", NetMonitorItemView.class);
        target.videoRate = Utils.findRequiredViewAsType(source, R.id.video_rate_item, "field 'videoRate'", NetMonitorItemView.class);
        target.videoDelay = Utils.findRequiredViewAsType(source, R.id.video_delay_item, "field 'videoDelay'", NetMonitorItemView.class);
        target.videoJitter = Utils.findRequiredViewAsType(source, R.id.video_jitter_item, "field 'videoJitter'", NetMonitorItemView.class);
        target.videoLost = Utils.findRequiredViewAsType(source, R.id.video_lost_item, "field 'videoLost'", NetMonitorItemView.class);
        target.videoResolution = Utils.findRequiredViewAsType(source, R.id.video_resolution_item, "field 'videoResolution'", NetMonitorItemView.class);
        target.videoFramerate = Utils.findRequiredViewAsType(source, R.id.video_framerate_item, "field 'videoFramerate'", NetMonitorItemView.class);
        target.shareRate = Utils.findRequiredViewAsType(source, R.id.share_rate_item, "field 'shareRate'", NetMonitorItemView.class);
        target.shareDelay = Utils.findRequiredViewAsType(source, R.id.share_delay_item, "field 'shareDelay'", NetMonitorItemView.class);
        target.shareJitter = Utils.findRequiredViewAsType(source, R.id.share_jitter_item, "field 'shareJitter'", NetMonitorItemView.class);
        target.shareLost = Utils.findRequiredViewAsType(source, R.id.share_lost_item, "field 'shareLost'", NetMonitorItemView.class);
        target.shareResolution = Utils.findRequiredViewAsType(source, R.id.share_resolution_item, "field 'shareResolution'", NetMonitorItemView.class);
        target.shareFramerate = Utils.findRequiredViewAsType(source, R.id.share_framerate_item, "field 'shareFramerate'", NetMonitorItemView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NetMonitorActivity target = this.target;
        // A second unbind() fails loudly instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the guard above already trips for any later call.
        this.target = null;

        // Each field set in the constructor is nulled here. A field added there without a matching
        // line here would stay bound after unbind().
        target.toolbarTitle = null;
        target.audioRate = null;
        target.audioDelay = null;
        target.audioJitter = null;
        target.audioLost = null;
        target.videoRate = null;
        target.videoDelay = null;
        target.videoJitter = null;
        target.videoLost = null;
        target.videoResolution = null;
        target.videoFramerate = null;
        target.shareRate = null;
        target.shareDelay = null;
        target.shareJitter = null;
        target.shareLost = null;
        target.shareResolution = null;
        target.shareFramerate = null;
    }
}
