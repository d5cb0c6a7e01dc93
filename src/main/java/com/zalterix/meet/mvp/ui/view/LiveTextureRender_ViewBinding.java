/*
 * Connects each bound field of LiveTextureRender to the child view with the matching id under
 * source, and undoes that in unbind. Utils.findRequiredViewAsType throws, naming the field, when a
 * view is missing or of the wrong type, so the layout and the fields must agree. unbind nulls all
 * ten fields and the stored target, and a second call throws IllegalStateException, so callers
 * must call it at most once.
 */
package com.zalterix.meet.mvp.ui.view;

import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalterix.meet.R;

public class LiveTextureRender_ViewBinding implements Unbinder {
  private LiveTextureRender target;

  @UiThread
  public LiveTextureRender_ViewBinding(LiveTextureRender target) {
    // The view itself is the search root, which works because the layout is inflated into it.
    this(target, target);
  }

  @UiThread
  public LiveTextureRender_ViewBinding(LiveTextureRender target, View source) {
    this.target = target;

    target.videoRender = Utils.findRequiredViewAsType(source, R.id.video_render, "field 'videoRender'", TextureView.class);
    target.personLy = Utils.findRequiredViewAsType(source, R.id.current_person_ly, "field 'personLy'", LinearLayout.class);
    target.curHost = Utils.findRequiredViewAsType(source, R.id.current_person_host, "field 'curHost'", ImageView.class);
    target.curVoice = Utils.findRequiredViewAsType(source, R.id.current_person_voice, "field 'curVoice'", ImageView.class);
    target.curName = Utils.findRequiredViewAsType(source, R.id.current_person_tx, "field 'curName'", TextView.class);
    target.userIcon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'userIcon'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.userInfo = Utils.findRequiredViewAsType(source, R.id.ll_user_info, "field 'userInfo'", LinearLayout.class);
    target.llUserCallPhone = Utils.findRequiredViewAsType(source, R.id.ll_user_call_phone, "field 'llUserCallPhone'", LinearLayout.class);
    target.callUserName = Utils.findRequiredViewAsType(source, R.id.call_user_name, "field 'callUserName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveTextureRender target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the check above.
    this.target = null;

    target.videoRender = null;
    target.personLy = null;
    target.curHost = null;
    target.curVoice = null;
    target.curName = null;
    target.userIcon = null;
    target.userName = null;
    target.userInfo = null;
    target.llUserCallPhone = null;
    target.callUserName = null;
  }
}
