/*
 * Attaches PersonCenterActivity's view fields and click handlers to views under a root view, and
 * undoes that in unbind. Unlike the account-safety binding, every lookup here is required:
 * findRequiredView throws when an id is missing, and the quoted field or method names go into the
 * message, so a layout without any of these views fails at bind time. The three clickable views
 * are stored so that unbind can remove their listeners. unbind clears target first and throws on a
 * second call.
 */
package com.zalterix.meet.mvp.ui.activity.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.zalterix.meet.R;

public class PersonCenterActivity_ViewBinding implements Unbinder {
  private PersonCenterActivity target;

  private View userNameView;

  private View meetKeyLayoutView;

  private View userImageLayoutView;

  @UiThread
  public PersonCenterActivity_ViewBinding(final PersonCenterActivity target, View source) {
    this.target = target;

    View view;
    // One view serves both a field and a handler, so the error text names both.
    view = Utils.findRequiredView(source, R.id.layout_user_name_edit, "field 'mUserNameView' and method 'changeUserName'");
    target.mUserNameView = view;
    userNameView = view;
    // The debounced listener drops a click that closely follows another and passes the clicked
    // view to changeUserName.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeUserName(p0);
      }
    });
    target.mPhoneNumView = Utils.findRequiredView(source, R.id.layout_phone_num, "field 'mPhoneNumView'");
    target.mEmailView = Utils.findRequiredView(source, R.id.layout_email, "field 'mEmailView'");
    target.mDeptView = Utils.findRequiredView(source, R.id.layout_dept, "field 'mDeptView'");
    target.mCompanyView = Utils.findRequiredView(source, R.id.layout_company, "field 'mCompanyView'");
    target.userNameCircle = Utils.findRequiredViewAsType(source, R.id.user_name_circle, "field 'userNameCircle'", RoundTextView.class);
    target.userImage = Utils.findRequiredViewAsType(source, R.id.user_image, "field 'userImage'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
    target.meetKeyTx = Utils.findRequiredViewAsType(source, R.id.meet_key_tx, "field 'meetKeyTx'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_user_meet_key, "field 'layoutUserMeetKey' and method 'clickmeetKey'");
    // castView checks that the found view is a LinearLayout and names the field if it is not.
    target.layoutUserMeetKey = Utils.castView(view, R.id.layout_user_meet_key, "field 'layoutUserMeetKey'", LinearLayout.class);
    meetKeyLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickmeetKey(p0);
      }
    });
    target.kt_arrow_right = Utils.findRequiredViewAsType(source, R.id.kt_arrow_right, "field 'kt_arrow_right'", ImageView.class);
    // This view is bound only for its click handler, so no activity field receives it.
    view = Utils.findRequiredView(source, R.id.ll_user_image_layout, "method 'clickUserImage'");
    userImageLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickUserImage(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first turns any later unbind call into an IllegalStateException.
    this.target = null;

    target.mUserNameView = null;
    target.mPhoneNumView = null;
    target.mEmailView = null;
    target.mDeptView = null;
    target.mCompanyView = null;
    target.userNameCircle = null;
    target.userImage = null;
    target.tvName = null;
    target.tvValue = null;
    target.meetKeyTx = null;
    target.layoutUserMeetKey = null;
    target.kt_arrow_right = null;

    // No null checks are needed because the required lookups guarantee that all three views were
    // found and given listeners.
    userNameView.setOnClickListener(null);
    userNameView = null;
    meetKeyLayoutView.setOnClickListener(null);
    meetKeyLayoutView = null;
    userImageLayoutView.setOnClickListener(null);
    userImageLayoutView = null;
  }
}
