/*
 * Binds MineFragment's views through optional lookups and wires four rows' clicks to updatePwd,
 * personCenter, personConference and setting. A missing id leaves that field null and attaches no
 * listener, and unbind only touches the listener views that were actually stored. unbind nulls all
 * fields and can run only once.
 */
package com.zalterix.meet.mvp.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.zalterix.meet.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets this to null, and a null here means the bindings are
   * already cleared.
   */
  private MineFragment target;

  /**
   * Each stored row view is non-null only if it was found, and exists so unbind can detach its
   * listener.
   */
  private View userLayoutView;

  private View personConferenceView;

  private View updatePwdView;

  private View settingView;

  @UiThread
  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    View view;
    // toolbarBack is a plain View, so a bare findViewById is enough, with no type check.
    target.toolbarBack = source.findViewById(R.id.toolbar_back);
    // Optional lookups return null for a missing id but still throw if the view has the wrong
    // type.
    target.toolbarTitle = Utils.findOptionalViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.userImage = Utils.findOptionalViewAsType(source, R.id.user_image, "field 'userImage'", RoundTextView.class);
    target.userName = Utils.findOptionalViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.userCompany = Utils.findOptionalViewAsType(source, R.id.user_company, "field 'userCompany'", TextView.class);
    view = source.findViewById(R.id.user_layout);
    // castView lets a null view through, so the check below decides whether a listener is
    // attached.
    target.userLayout = Utils.castView(view, R.id.user_layout, "field 'userLayout'", LinearLayout.class);
    if (view != null) {
      // Stored only when found, which is why unbind checks each of these for null.
      userLayoutView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          // Calls personCenter through a debouncing listener that filters rapid repeat clicks.
          target.personCenter();
        }
      });
    }
    view = source.findViewById(R.id.person_conference_layout);
    target.personConferenceLayout = Utils.castView(view, R.id.person_conference_layout, "field 'personConferenceLayout'", RelativeLayout.class);
    if (view != null) {
      personConferenceView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.personConference();
        }
      });
    }
    view = source.findViewById(R.id.update_pwd_layout);
    target.updatePwdLayout = Utils.castView(view, R.id.update_pwd_layout, "field 'updatePwdLayout'", RelativeLayout.class);
    if (view != null) {
      updatePwdView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.updatePwd();
        }
      });
    }
    // arrowClose is looked up only; it has no click handler.
    target.arrowClose = Utils.findOptionalViewAsType(source, R.id.arrow_close, "field 'arrowClose'", ImageView.class);
    view = source.findViewById(R.id.setting_layout);
    // The settings row follows the same pattern as the other three clickable rows.
    target.settingLayout = Utils.castView(view, R.id.setting_layout, "field 'settingLayout'", RelativeLayout.class);
    if (view != null) {
      settingView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.setting();
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All fields are nulled whether or not they were found, since setting null to null is
    // harmless.
    target.toolbarBack = null;
    target.toolbarTitle = null;
    target.toolbar = null;
    target.userImage = null;
    target.userName = null;
    target.userCompany = null;
    target.userLayout = null;
    target.personConferenceLayout = null;
    target.updatePwdLayout = null;
    target.arrowClose = null;
    target.settingLayout = null;

    // These null checks mirror the optional lookups in the constructor; a row that was never found
    // has nothing to detach.
    if (userLayoutView != null) {
      userLayoutView.setOnClickListener(null);
      userLayoutView = null;
    }
    if (personConferenceView != null) {
      personConferenceView.setOnClickListener(null);
      personConferenceView = null;
    }
    if (updatePwdView != null) {
      updatePwdView.setOnClickListener(null);
      updatePwdView = null;
    }
    if (settingView != null) {
      settingView.setOnClickListener(null);
      settingView = null;
    }
  }
}
