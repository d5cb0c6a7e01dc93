/*
 * Connects a LoginActivity to the views under a given layout root and routes their clicks to the
 * activity's handler methods, then undoes all of it on unbind. The constructor looks up each view
 * by resource id, stores it in the activity's fields, and attaches a debounced click listener
 * where a handler exists, remembering those views in its own fields. unbind may run only once
 * after construction; it clears both the activity's fields and the listeners recorded here.
 */
package com.zalterix.meet.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.xw.repo.XEditText;
import com.zalterix.meet.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, and a second unbind detects that state.
   */
  private LoginActivity target;

  /**
   * This and the following View fields are kept only so unbind can detach each listener; a field
   * stays null when the layout lacks that view.
   */
  private View loginButtonView;

  private View joinConferenceButtonView;

  private View joinConferenceButton2View;

  private View fullLayoutView;

  private View registerView;

  private View forgetPwdView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    View view;
    target.loginBg = Utils.findOptionalViewAsType(source, R.id.login_bg, "field 'loginBg'", ImageView.class);
    target.phoneNumEdit = Utils.findOptionalViewAsType(source, R.id.phone_num_edit, "field 'phoneNumEdit'", XEditText.class);
    target.passwordEdit = Utils.findOptionalViewAsType(source, R.id.password_edit, "field 'passwordEdit'", XEditText.class);
    // The view is looked up once and used both for the typed field and as the click target, so the
    // field and the listener refer to the same view.
    view = source.findViewById(R.id.login_button);
    // A view of the wrong type makes castView throw, rather than leave the field holding a
    // mistyped view.
    target.loginButton = Utils.castView(view, R.id.login_button, "field 'loginButton'", RoundTextView.class);
    if (view != null) {
      loginButtonView = view;
      // DebouncingOnClickListener drops a click that arrives before an earlier one has been
      // handled, so a quick double tap calls clickLoginButton only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.clickLoginButton(p0);
        }
      });
    }
    view = source.findViewById(R.id.join_conference_button);
    target.joinConferenceButton = Utils.castView(view, R.id.join_conference_button, "field 'joinConferenceButton'", RoundTextView.class);
    if (view != null) {
      joinConferenceButtonView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.clickJoinConferenceButton(p0);
        }
      });
    }
    target.loginLayout = Utils.findOptionalViewAsType(source, R.id.login_layout, "field 'loginLayout'", LinearLayout.class);
    target.conferenceIdEdit = Utils.findOptionalViewAsType(source, R.id.conference_id_edit, "field 'conferenceIdEdit'", XEditText.class);
    target.userNameEdit = Utils.findOptionalViewAsType(source, R.id.user_name_edit, "field 'userNameEdit'", XEditText.class);
    view = source.findViewById(R.id.join_conference_button2);
    target.joinConferenceButton2 = Utils.castView(view, R.id.join_conference_button2, "field 'joinConferenceButton2'", RoundTextView.class);
    if (view != null) {
      joinConferenceButton2View = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.clickJoinConferenceButton2(p0);
        }
      });
    }
    target.joinConferenceLayout = Utils.findOptionalViewAsType(source, R.id.join_conference_layout, "field 'joinConferenceLayout'", LinearLayout.class);
    target.versionCode = Utils.findOptionalViewAsType(source, R.id.version_code, "field 'versionCode'", TextView.class);
    view = source.findViewById(R.id.full_layout);
    target.fullLayout = Utils.castView(view, R.id.full_layout, "field 'fullLayout'", RelativeLayout.class);
    if (view != null) {
      fullLayoutView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.clickFullLayout(p0);
        }
      });
    }
    target.joinBgImageView = Utils.findOptionalViewAsType(source, R.id.join_bg_image_view, "field 'joinBgImageView'", ImageView.class);
    // The register and forgot-password views get only a click listener and no activity field.
    view = source.findViewById(R.id.register);
    if (view != null) {
      registerView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.register(p0);
        }
      });
    }
    view = source.findViewById(R.id.forget_pwd_btn);
    if (view != null) {
      forgetPwdView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.forgetPwd(p0);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind fails here with a clear message instead of a NullPointerException on the
    // field writes below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields makes the activity drop its references to the views of the unbound
    // layout.
    target.loginBg = null;
    target.phoneNumEdit = null;
    target.passwordEdit = null;
    target.loginButton = null;
    target.joinConferenceButton = null;
    target.loginLayout = null;
    target.conferenceIdEdit = null;
    target.userNameEdit = null;
    target.joinConferenceButton2 = null;
    target.joinConferenceLayout = null;
    target.versionCode = null;
    target.fullLayout = null;
    target.joinBgImageView = null;

    // Removing each listener ends the view's reference to the anonymous listener, which holds the
    // activity. A null field means that view was absent and has no listener to remove.
    if (loginButtonView != null) {
      loginButtonView.setOnClickListener(null);
      this.loginButtonView = null;
    }
    if (joinConferenceButtonView != null) {
      joinConferenceButtonView.setOnClickListener(null);
      this.joinConferenceButtonView = null;
    }
    if (joinConferenceButton2View != null) {
      joinConferenceButton2View.setOnClickListener(null);
      this.joinConferenceButton2View = null;
    }
    if (fullLayoutView != null) {
      fullLayoutView.setOnClickListener(null);
      this.fullLayoutView = null;
    }
    if (registerView != null) {
      registerView.setOnClickListener(null);
      this.registerView = null;
    }
    if (forgetPwdView != null) {
      forgetPwdView.setOnClickListener(null);
      this.forgetPwdView = null;
    }
  }
}
