/*
 * Connects a LivingBody instance to the views of its layout: the constructor looks up each
 * required view by id, stores it in the matching field of the target, and gives four of them
 * debounced click listeners that forward to the target's handler methods. Those four clickable
 * views are also kept in this object's own fields so that unbind can later detach their listeners.
 * unbind undoes the constructor, may run only once, and leaves all thirteen bound fields of the
 * target null, so the target must not touch those views afterwards.
 */
package com.zalterix.meet.mvp.ui.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundTextView;
import com.zalterix.meet.R;
import com.zalterix.meet.mvp.ui.widget.ChatAnimalView;
import com.zalterix.meet.mvp.ui.widget.ConferenceTitleView;
import com.zalterix.meet.mvp.ui.widget.LiveBottomButtonView;
import com.zalterix.meet.mvp.ui.widget.LiveTwoBodyView;

public class LivingBody_ViewBinding implements Unbinder {
  private LivingBody target;

  private View showChatLayoutView;

  private View emojiBtnView;

  private View chatClickBtnView;

  private View hideChatImageView;

  /**
   * Uses the target itself as the root to search, so LivingBody has to be a View whose layout is
   * already inflated into it.
   */
  @UiThread
  public LivingBody_ViewBinding(LivingBody target) {
    this(target, target);
  }

  @UiThread
  public LivingBody_ViewBinding(final LivingBody target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception that quotes the description string if the id is absent from
    // source or the view has another type, so the layout must contain every one of these ids.
    target.conferenceTitleView = Utils.findRequiredViewAsType(source, R.id.conference_title_view, "field 'conferenceTitleView'", ConferenceTitleView.class);
    target.bottomButtonView = Utils.findRequiredViewAsType(source, R.id.conference_bottom_button, "field 'bottomButtonView'", LiveBottomButtonView.class);
    // A view that is both a field and a click target is found once, cast, stored and then given a
    // listener; its description names both the field and the handler, so a missing view reports
    // both.
    view = Utils.findRequiredView(source, R.id.show_chat_layout, "field 'showChatLayout' and method 'showChatLayoutClick'");
    target.showChatLayout = Utils.castView(view, R.id.show_chat_layout, "field 'showChatLayout'", RoundLinearLayout.class);
    showChatLayoutView = view;
    // DebouncingOnClickListener collapses rapid repeated taps into one call before delegating to
    // the target's handler, passing the clicked view along.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showChatLayoutClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.emoji_btn, "field 'emojiBtn' and method 'clickEmojiBtn'");
    target.emojiBtn = Utils.castView(view, R.id.emoji_btn, "field 'emojiBtn'", ImageView.class);
    emojiBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEmojiBtn(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chat_click_btn, "field 'chatClickBtn' and method 'clickChatBtn'");
    target.chatClickBtn = Utils.castView(view, R.id.chat_click_btn, "field 'chatClickBtn'", RoundTextView.class);
    chatClickBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickChatBtn(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hide_chat_image, "field 'hideChatImage' and method 'hideChatLayoutClick'");
    target.hideChatImage = Utils.castView(view, R.id.hide_chat_image, "field 'hideChatImage'", ImageView.class);
    hideChatImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hideChatLayoutClick(p0);
      }
    });
    target.chatClickBtnLayout = Utils.findRequiredViewAsType(source, R.id.chat_click_btn_layout, "field 'chatClickBtnLayout'", RoundLinearLayout.class);
    target.chatTanMuView = Utils.findRequiredViewAsType(source, R.id.chat_tanmu_view, "field 'chatTanMuView'", ChatAnimalView.class);
    target.loadingHook = Utils.findRequiredViewAsType(source, R.id.loading_hook, "field 'loadingHook'", TextView.class);
    target.netMsgTextView = Utils.findRequiredViewAsType(source, R.id.net_msg_text_view, "field 'netMsgTextView'", AppCompatTextView.class);
    target.netMsgTextView2 = Utils.findRequiredViewAsType(source, R.id.net_msg_text_view2, "field 'netMsgTextView2'", AppCompatTextView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", RelativeLayout.class);
    target.liveTwoBodyView = Utils.findRequiredViewAsType(source, R.id.live_body_view, "field 'liveTwoBodyView'", LiveTwoBodyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LivingBody target = this.target;
    // Because this.target is cleared before anything else, a second unbind call hits this check
    // instead of running again.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.conferenceTitleView = null;
    target.bottomButtonView = null;
    target.showChatLayout = null;
    target.emojiBtn = null;
    target.chatClickBtn = null;
    target.hideChatImage = null;
    target.chatClickBtnLayout = null;
    target.chatTanMuView = null;
    target.loadingHook = null;
    target.netMsgTextView = null;
    target.netMsgTextView2 = null;
    target.loadingLayout = null;
    target.liveTwoBodyView = null;

    // Each anonymous listener holds the target, so removing them stops the views from keeping the
    // target reachable after unbind.
    showChatLayoutView.setOnClickListener(null);
    showChatLayoutView = null;
    emojiBtnView.setOnClickListener(null);
    emojiBtnView = null;
    chatClickBtnView.setOnClickListener(null);
    chatClickBtnView = null;
    hideChatImageView.setOnClickListener(null);
    hideChatImageView = null;
  }
}
