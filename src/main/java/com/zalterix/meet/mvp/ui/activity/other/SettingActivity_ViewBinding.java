/*
 * Binds a SettingActivity's fields to the views in its layout with optional lookups. These leave a
 * field null instead of throwing when the id is absent, so any of the activity's fields may be
 * null after binding. No listeners are attached here because the activity wires its own, so unbind
 * only clears the fields.
 */
package com.zalterix.meet.mvp.ui.activity.other;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalterix.meet.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;
  
  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;
    
    target.arrowClose = Utils.findOptionalViewAsType(source, R.id.arrow_close, "field 'arrowClose'", ImageView.class);
    // toolbarBack is declared as a plain View, so it is read with findViewById directly and needs
    // no type cast.
    target.toolbarBack = source.findViewById(R.id.toolbar_back);
    target.toolbarTitle = Utils.findOptionalViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.aboutLayout = Utils.findOptionalViewAsType(source, R.id.about_layout, "field 'aboutLayout'", RelativeLayout.class);
    target.problemLayout = Utils.findOptionalViewAsType(source, R.id.problem_layout, "field 'problemLayout'", RelativeLayout.class);
    target.avLayout = Utils.findOptionalViewAsType(source, R.id.av_layout, "field 'avLayout'", RelativeLayout.class);
    target.audioSwitch = Utils.findOptionalViewAsType(source, R.id.audio_switch, "field 'audioSwitch'", Switch.class);
    target.rhjyLayout = Utils.findOptionalViewAsType(source, R.id.rhjy_layout, "field 'rhjyLayout'", RelativeLayout.class);
  }
  
  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // Calling unbind twice throws, since the first call sets target to null before clearing the
    // fields.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    
    target.arrowClose = null;
    target.toolbarBack = null;
    target.toolbarTitle = null;
    target.toolbar = null;
    target.aboutLayout = null;
    target.problemLayout = null;
    target.avLayout = null;
    target.audioSwitch = null;
    target.rhjyLayout = null;
  }
}
