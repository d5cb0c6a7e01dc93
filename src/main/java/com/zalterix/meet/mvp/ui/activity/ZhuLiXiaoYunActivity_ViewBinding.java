/*
 * ButterKnife binding for ZhuLiXiaoYunActivity. The constructor looks up each required view in the
 * given root, stores it in the activity's fields and attaches debounced clicks: toolbarTitleRight
 * calls clearChat and rtvSignUp calls sendMsg. unbind nulls those fields, detaches both listeners
 * and may run only once per binding.
 */
package com.zalterix.meet.mvp.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.zalterix.meet.R;

public class ZhuLiXiaoYunActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind and used to detect a second unbind.
   */
  private ZhuLiXiaoYunActivity activity;

  /**
   * Kept only so unbind can detach its click listener; the same holds for rtvSignUpView.
   */
  private View toolbarTitleRightView;

  private View rtvSignUpView;

  @UiThread
  public ZhuLiXiaoYunActivity_ViewBinding(final ZhuLiXiaoYunActivity activity, View view) {
    this.activity = activity;

    // findRequiredViewAsType throws if the id is missing or the view has another type, with the
    // quoted field description in the message.
    activity.toolbarBack = Utils.findRequiredViewAsType(view, R.id.toolbar_back, "field 'toolbarBack'", ImageView.class);
    activity.titleClose = Utils.findRequiredViewAsType(view, R.id.title_close, "field 'titleClose'", TextView.class);
    activity.toolbarTitle = Utils.findRequiredViewAsType(view, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    // Found as a plain View and then cast, because the uncast reference is also kept for the
    // listener.
    View toolbarTitleRight = Utils.findRequiredView(view, R.id.toolbar_title_right, "field 'toolbarTitleRight'");
    activity.toolbarTitleRight = Utils.castView(toolbarTitleRight, R.id.toolbar_title_right, "field 'toolbarTitleRight'", TextView.class);
    toolbarTitleRightView = toolbarTitleRight;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
    // double tap calls clearChat once.
    toolbarTitleRight.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.clearChat(v);
      }
    });
    activity.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    activity.chatRecyclerView = Utils.findRequiredViewAsType(view, R.id.chat_recycler_view, "field 'chatRecyclerView'", RecyclerView.class);
    activity.msgEditText = Utils.findRequiredViewAsType(view, R.id.msg_edit_text, "field 'msgEditText'", EditText.class);
    View rtvSignUp = Utils.findRequiredView(view, R.id.rtv_sign_up, "field 'rtvSignUp'");
    activity.rtvSignUp = Utils.castView(rtvSignUp, R.id.rtv_sign_up, "field 'rtvSignUp'", RoundTextView.class);
    rtvSignUpView = rtvSignUp;
    rtvSignUp.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.sendMsg(v);
      }
    });
    activity.meetChatLayout = Utils.findRequiredViewAsType(view, R.id.meet_chat_layout, "field 'meetChatLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhuLiXiaoYunActivity activity = this.activity;
    if (activity == null) {
      // A second unbind throws instead of passing silently.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.toolbarBack = null;
    activity.titleClose = null;
    activity.toolbarTitle = null;
    activity.toolbarTitleRight = null;
    activity.toolbar = null;
    activity.chatRecyclerView = null;
    activity.msgEditText = null;
    activity.rtvSignUp = null;
    activity.meetChatLayout = null;

    // Detaching the listeners drops the anonymous classes that hold the activity, so the views
    // stop referencing it.
    toolbarTitleRightView.setOnClickListener(null);
    toolbarTitleRightView = null;
    rtvSignUpView.setOnClickListener(null);
    rtvSignUpView = null;
  }
}
