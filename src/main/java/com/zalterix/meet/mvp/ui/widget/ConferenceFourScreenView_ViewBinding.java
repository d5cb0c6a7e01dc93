/*
 * Connects ConferenceFourScreenView's annotated fields to views in its inflated layout and
 * disconnects them again. The constructor looks up each of the six ids under source and casts the
 * view to the field's type; unbind clears the same six fields and may run only once.
 */
package com.zalterix.meet.mvp.ui.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalterix.meet.R;

public class ConferenceFourScreenView_ViewBinding implements Unbinder {
  private ConferenceFourScreenView target;

  @UiThread
  public ConferenceFourScreenView_ViewBinding(ConferenceFourScreenView target) {
    // For a view target, the view itself is the root searched for the ids.
    this(target, target);
  }

  @UiThread
  public ConferenceFourScreenView_ViewBinding(ConferenceFourScreenView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, so the
    // layout must contain all six ids.
    target.videoCustomView1 = Utils.findRequiredViewAsType(source, R.id.videoCustomView1, "field 'videoCustomView1'", VideoCustomView.class);
    target.videoCustomView2 = Utils.findRequiredViewAsType(source, R.id.videoCustomView2, "field 'videoCustomView2'", VideoCustomView.class);
    target.videoCustomView3 = Utils.findRequiredViewAsType(source, R.id.videoCustomView3, "field 'videoCustomView3'", VideoCustomView.class);
    target.videoCustomView4 = Utils.findRequiredViewAsType(source, R.id.videoCustomView4, "field 'videoCustomView4'", VideoCustomView.class);
    target.allVideoLayout = Utils.findRequiredViewAsType(source, R.id.all_video_layout, "field 'allVideoLayout'", LinearLayout.class);
    target.conferenceModePortraitLayout = Utils.findRequiredViewAsType(source, R.id.conference_mode_portrait_layout, "field 'conferenceModePortraitLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConferenceFourScreenView target = this.target;
    // A second unbind fails here, because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoCustomView1 = null;
    target.videoCustomView2 = null;
    target.videoCustomView3 = null;
    target.videoCustomView4 = null;
    target.allVideoLayout = null;
    target.conferenceModePortraitLayout = null;
  }
}
