/*
 * Connects JoinLiveActivity's fields to views in a source view and clears them again. The four
 * toolbar views are looked up as optional and may come back null. The other views are required,
 * and a missing or mistyped one makes the lookup throw. The next button's click goes through a
 * debouncing listener to clickNext. unbind nulls every field, detaches that listener, and can run
 * only once.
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

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.zalterix.meet.R;

public class JoinLiveActivity_ViewBinding implements Unbinder {
  private JoinLiveActivity target;

  /**
   * Holds the next button so unbind can remove its listener after target.nextBtn has been cleared.
   */
  private View nextBtnView;

  @UiThread
  public JoinLiveActivity_ViewBinding(final JoinLiveActivity target, View source) {
    this.target = target;

    View view;
    // An optional lookup returns null when the id is absent instead of failing.
    target.toolbarBack = Utils.findOptionalViewAsType(source, R.id.toolbar_back, "field 'toolbarBack'", ImageView.class);
    target.titleClose = Utils.findOptionalViewAsType(source, R.id.title_close, "field 'titleClose'", TextView.class);
    target.toolbarTitle = Utils.findOptionalViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // A required lookup throws, naming the field in its message, when the id is missing or the
    // view has the wrong type.
    target.liveSubject = Utils.findRequiredViewAsType(source, R.id.live_subject, "field 'liveSubject'", TextView.class);
    target.etQyym = Utils.findRequiredViewAsType(source, R.id.et_qyym, "field 'etQyym'", EditText.class);
    target.viewClearQyym = Utils.findRequiredViewAsType(source, R.id.view_clear_qyym, "field 'viewClearQyym'", ImageView.class);
    target.llAccountChild = Utils.findRequiredViewAsType(source, R.id.ll_account_child, "field 'llAccountChild'", LinearLayout.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.viewClearName = Utils.findRequiredViewAsType(source, R.id.view_clear_name, "field 'viewClearName'", ImageView.class);
    target.llNameChild = Utils.findRequiredViewAsType(source, R.id.ll_name_child, "field 'llNameChild'", LinearLayout.class);
    // The button is fetched as a plain View and cast afterwards, so this same reference can be
    // stored for unbinding.
    view = Utils.findRequiredView(source, R.id.next_btn, "field 'nextBtn'");
    target.nextBtn = Utils.castView(view, R.id.next_btn, "field 'nextBtn'", RoundTextView.class);
    nextBtnView = view;
    // DebouncingOnClickListener drops clicks that arrive before its re-enable post runs.
    // ClickUtils.isFastClick in clickNext filters on top of this.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickNext(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    JoinLiveActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so any repeat call is caught by the check
    // above.
    this.target = null;

    target.toolbarBack = null;
    target.titleClose = null;
    target.toolbarTitle = null;
    target.toolbar = null;
    target.liveSubject = null;
    target.etQyym = null;
    target.viewClearQyym = null;
    target.llAccountChild = null;
    target.etName = null;
    target.viewClearName = null;
    target.llNameChild = null;
    target.nextBtn = null;

    // Removing the listener stops the button from calling clickNext on a detached activity.
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
  }
}
