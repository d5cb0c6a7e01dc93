/*
 * Fills CommentChatDialog's four view fields by finding their ids in a source view, and clears
 * them again on unbind.
 */
package com.zalterix.meet.mvp.ui.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.zalterix.meet.R;

public class CommentChatDialog_ViewBinding implements Unbinder {
  private CommentChatDialog target;

  @UiThread
  public CommentChatDialog_ViewBinding(CommentChatDialog target) {
    // Uses the window's decor view, so the dialog's content view must already be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentChatDialog_ViewBinding(CommentChatDialog target, View source) {
    this.target = target;

    // Throws with a message naming the field if the id is missing or the view has a different
    // type.
    target.msgEditText = Utils.findRequiredViewAsType(source, R.id.msg_edit_text, "field 'msgEditText'", EditText.class);
    target.rtvSignUp = Utils.findRequiredViewAsType(source, R.id.rtv_sign_up, "field 'rtvSignUp'", RoundTextView.class);
    target.sendPersonName = Utils.findRequiredViewAsType(source, R.id.send_person_name, "field 'sendPersonName'", TextView.class);
    target.sendPersonLayout = Utils.findRequiredViewAsType(source, R.id.send_person_layout, "field 'sendPersonLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentChatDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind hits the null check above and
    // throws instead of running silently.
    this.target = null;

    target.msgEditText = null;
    target.rtvSignUp = null;
    target.sendPersonName = null;
    target.sendPersonLayout = null;
  }
}
