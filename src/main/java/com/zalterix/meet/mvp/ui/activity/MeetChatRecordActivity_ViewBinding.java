/*
 * Binds MeetChatRecordActivity's toolbar and chat list views to its fields, all as required views,
 * so a layout missing any of them makes construction throw. Only toolbar_title_right gets a
 * listener, a debounced click that calls clearChat. unbind clears the fields and detaches that
 * listener, and it throws if called a second time.
 */
package com.zalterix.meet.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalterix.meet.R;

public class MeetChatRecordActivity_ViewBinding implements Unbinder {
  private MeetChatRecordActivity target;

  private View toolbarTitleRightView;

  @UiThread
  public MeetChatRecordActivity_ViewBinding(MeetChatRecordActivity target, View source) {
    this.target = target;

    target.toolbarBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'toolbarBack'", ImageView.class);
    target.titleClose = Utils.findRequiredViewAsType(source, R.id.title_close, "field 'titleClose'", TextView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    View view;
    // Although clearChat is marked optional, this lookup is required, so the button must be
    // present in the layout.
    view = Utils.findRequiredView(source, R.id.toolbar_title_right, "field 'toolbarTitleRight'");
    target.toolbarTitleRight = Utils.castView(view, R.id.toolbar_title_right, "field 'toolbarTitleRight'", TextView.class);
    // Kept so unbind can remove the listener; it is non-null whenever binding succeeded, so unbind
    // needs no check.
    toolbarTitleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clearChat(v);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.chatRecyclerView = Utils.findRequiredViewAsType(source, R.id.chat_recycler_view, "field 'chatRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeetChatRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any repeat unbind hits the exception above.
    this.target = null;

    target.toolbarBack = null;
    target.titleClose = null;
    target.toolbarTitle = null;
    target.toolbarTitleRight = null;
    target.toolbar = null;
    target.chatRecyclerView = null;

    toolbarTitleRightView.setOnClickListener(null);
    toolbarTitleRightView = null;
  }
}
