/*
 * Connects the settings screen's views to fields of an AudioAndVideoSettingActivity. The
 * constructor looks each view up by id in the given root view and stores it on the target. unbind
 * later sets those same fields back to null. The constructor must run first, and each binding can
 * be unbound only once.
 */
package com.zalterix.meet.mvp.ui.activity.other;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalterix.meet.R;

public class AudioAndVideoSettingActivity_ViewBinding implements Unbinder {
  private AudioAndVideoSettingActivity target;

  @UiThread
  public AudioAndVideoSettingActivity_ViewBinding(AudioAndVideoSettingActivity target, View source) {
    this.target = target;

    // Optional lookups leave the field null when the layout lacks the id, instead of failing.
    target.arrowClose = Utils.findOptionalViewAsType(source, R.id.arrow_close, "field 'arrowClose'", ImageView.class);
    target.toolbarBack = source.findViewById(R.id.toolbar_back);
    target.toolbarTitle = Utils.findOptionalViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.audioSwitch = Utils.findOptionalViewAsType(source, R.id.audio_switch, "field 'audioSwitch'", Switch.class);
    target.videoSwitch = Utils.findOptionalViewAsType(source, R.id.video_switch, "field 'videoSwitch'", Switch.class);
    target.recordSwitch = Utils.findOptionalViewAsType(source, R.id.record_switch, "field 'recordSwitch'", Switch.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AudioAndVideoSettingActivity target = this.target;
    // Because target is cleared next, a second unbind call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the views be freed even while the activity object lives
    // on.
    target.arrowClose = null;
    target.toolbarBack = null;
    target.toolbarTitle = null;
    target.toolbar = null;
    target.audioSwitch = null;
    target.videoSwitch = null;
    target.recordSwitch = null;
  }
}
