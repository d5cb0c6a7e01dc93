/*
 * Fills the six @BindView fields of MeetAsrSummaryBottomSheetView from its inflated layout and
 * clears them on unbind; it attaches no listeners, since the panel sets its copy-button listener
 * itself.
 */
package com.zalterix.meet.mvp.ui.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalterix.meet.R;
import com.zalterix.meet.mvp.ui.widget.WordCloudWebView;

public class MeetAsrSummaryBottomSheetView_ViewBinding implements Unbinder {
  private MeetAsrSummaryBottomSheetView target;

  @UiThread
  public MeetAsrSummaryBottomSheetView_ViewBinding(MeetAsrSummaryBottomSheetView target) {
    this(target, target);
  }

  @UiThread
  public MeetAsrSummaryBottomSheetView_ViewBinding(MeetAsrSummaryBottomSheetView target, View source) {
    this.target = target;

    // Each lookup throws, quoting its description, if the id is missing or the view has another
    // type, so the included layout must provide all six ids.
    target.toolbarBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'toolbarBack'", ImageView.class);
    target.copy_asr_button = Utils.findRequiredViewAsType(source, R.id.copy_asr_button, "field 'copy_asr_button'", ImageView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.empty_title = Utils.findRequiredViewAsType(source, R.id.empty_title, "field 'empty_title'", TextView.class);
    target.chatPersonRecyclerView = Utils.findRequiredViewAsType(source, R.id.chat_person_recycler_view, "field 'chatPersonRecyclerView'", RecyclerView.class);
    target.wordCloudView = Utils.findRequiredViewAsType(source, R.id.wordCloudView, "field 'wordCloudView'", WordCloudWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeetAsrSummaryBottomSheetView target = this.target;
    // After the first call target is null, so a repeat call throws; the panel must not use its
    // bound views once this has run.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.toolbarBack = null;
    target.copy_asr_button = null;
    target.toolbarTitle = null;
    target.empty_title = null;
    target.chatPersonRecyclerView = null;
    target.wordCloudView = null;
  }
}
