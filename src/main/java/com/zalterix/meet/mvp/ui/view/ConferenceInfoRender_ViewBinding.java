/*
 * Binds five view fields of a ConferenceInfoRender to child views found by id in a source view,
 * and nulls them again on unbind. Each lookup uses ButterKnife's required-view helper, which
 * throws if an id is missing or has the wrong type. Unbinding works only once.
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
import com.zalterix.meetlib.widget.YxtVideoRender;

public class ConferenceInfoRender_ViewBinding implements Unbinder {
  private ConferenceInfoRender target;

  @UiThread
  public ConferenceInfoRender_ViewBinding(ConferenceInfoRender target) {
    // Passing the target as the source makes the ids resolve within the render's own view
    // hierarchy.
    this(target, target);
  }

  @UiThread
  public ConferenceInfoRender_ViewBinding(ConferenceInfoRender target, View source) {
    this.target = target;

    target.videoRender = Utils.findRequiredViewAsType(source, R.id.video_render, "field 'videoRender'", YxtVideoRender.class);
    target.personLy = Utils.findRequiredViewAsType(source, R.id.current_person_ly, "field 'personLy'", LinearLayout.class);
    target.curHost = Utils.findRequiredViewAsType(source, R.id.current_person_host, "field 'curHost'", ImageView.class);
    target.curVoice = Utils.findRequiredViewAsType(source, R.id.current_person_voice, "field 'curVoice'", ImageView.class);
    target.curName = Utils.findRequiredViewAsType(source, R.id.current_person_tx, "field 'curName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConferenceInfoRender target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first lets the render be released even before its fields are reset.
    this.target = null;

    target.videoRender = null;
    target.personLy = null;
    target.curHost = null;
    target.curVoice = null;
    target.curName = null;
  }
}
