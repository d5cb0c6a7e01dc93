/*
 * Connects a HelpCenterActivity to the views in its inflated layout. The constructor looks up each
 * view by id and stores it in the activity's fields. It also attaches click handlers that forward
 * taps to the activity's uploadPics and clickUserImage methods. unbind reverses this by nulling
 * those fields and removing the two listeners, and it may be called only once per binding.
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

import com.flyco.roundview.RoundTextView;
import com.xw.repo.XEditText;
import com.zalterix.meet.R;

public class HelpCenterActivity_ViewBinding implements Unbinder {
  private HelpCenterActivity target;

  /**
   * Kept so unbind can remove the confirm button's listener after the activity's own field has
   * been cleared.
   */
  private View confirmButtonView;

  private View fullImgView;

  @UiThread
  public HelpCenterActivity_ViewBinding(final HelpCenterActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from source or the view has another type,
    // and the quoted text names the field in that error.
    target.toolbarBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'toolbarBack'", ImageView.class);
    target.titleClose = Utils.findRequiredViewAsType(source, R.id.title_close, "field 'titleClose'", TextView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.headLine = Utils.findRequiredView(source, R.id.head_line, "field 'headLine'");
    target.problemEdit = Utils.findRequiredViewAsType(source, R.id.problem_edit, "field 'problemEdit'", XEditText.class);
    target.pictureRecyclerView = Utils.findRequiredViewAsType(source, R.id.picture_recycler_view, "field 'pictureRecyclerView'", RecyclerView.class);
    target.nameEdit = Utils.findRequiredViewAsType(source, R.id.name_edit, "field 'nameEdit'", XEditText.class);
    target.connectEdit = Utils.findRequiredViewAsType(source, R.id.connect_edit, "field 'connectEdit'", XEditText.class);
    target.helpZybbh = Utils.findRequiredViewAsType(source, R.id.help_zybbh, "field 'helpZybbh'", TextView.class);
    target.helpXtbb = Utils.findRequiredViewAsType(source, R.id.help_xtbb, "field 'helpXtbb'", TextView.class);
    // Fetched as a plain View first so the same object can be cast into the field and can also
    // receive the click listener.
    view = Utils.findRequiredView(source, R.id.confirm_button, "field 'confirmButton' and method 'uploadPics'");
    target.confirmButton = Utils.castView(view, R.id.confirm_button, "field 'confirmButton'", RoundTextView.class);
    confirmButtonView = view;
    // The debouncing listener drops taps that arrive right after an earlier one, so a fast double
    // tap does not run uploadPics twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.uploadPics(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.full_img, "field 'fullImg' and method 'clickUserImage'");
    target.fullImg = Utils.castView(view, R.id.full_img, "field 'fullImg'", ImageView.class);
    fullImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickUserImage(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpCenterActivity target = this.target;
    // Nulling this.target before anything else makes a second unbind fail at this check instead of
    // working on fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarBack = null;
    target.titleClose = null;
    target.toolbarTitle = null;
    target.toolbar = null;
    target.headLine = null;
    target.problemEdit = null;
    target.pictureRecyclerView = null;
    target.nameEdit = null;
    target.connectEdit = null;
    target.helpZybbh = null;
    target.helpXtbb = null;
    target.confirmButton = null;
    target.fullImg = null;

    // Removing the listeners detaches the anonymous handlers from the views, since those handlers
    // hold a reference to the activity.
    confirmButtonView.setOnClickListener(null);
    confirmButtonView = null;
    fullImgView.setOnClickListener(null);
    fullImgView = null;
  }
}
