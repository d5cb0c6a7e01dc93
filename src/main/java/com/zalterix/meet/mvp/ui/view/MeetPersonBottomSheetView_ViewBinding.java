/*
 * Connects a MeetPersonBottomSheetView to its layout by looking up seventeen views by id into the
 * target's fields and giving five of them debounced click listeners that forward to the target's
 * handlers. The five clickable views are also held here so that unbind can remove their listeners.
 * unbind may run only once; it nulls all seventeen fields and detaches the listeners, after which
 * the target must not use these views.
 */
package com.zalterix.meet.mvp.ui.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.zalterix.meet.R;

public class MeetPersonBottomSheetView_ViewBinding implements Unbinder {
  private MeetPersonBottomSheetView target;

  private View tixingView;

  private View selectJoinView;

  private View selectWaitView;

  private View selectLiveAudienceView;

  private View clearSearchView;

  @UiThread
  public MeetPersonBottomSheetView_ViewBinding(MeetPersonBottomSheetView target) {
    // Searches the target's own view tree, so the layout must already be inflated into it.
    this(target, target);
  }

  @UiThread
  public MeetPersonBottomSheetView_ViewBinding(final MeetPersonBottomSheetView target, View source) {
    this.target = target;

    View view;
    // Every lookup throws, quoting its description, when the id is missing or the view is not of
    // the requested type, so a layout lacking any of these ids fails here and not at first use.
    target.tvPersonNums = Utils.findRequiredViewAsType(source, R.id.tv_person_nums, "field 'tvPersonNums'", TextView.class);
    target.ivSetting = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.layoutHeadView = Utils.findRequiredViewAsType(source, R.id.layout_head_view, "field 'layoutHeadView'", LinearLayout.class);
    target.tvButtonLeft = Utils.findRequiredViewAsType(source, R.id.tv_button_left, "field 'tvButtonLeft'", TextView.class);
    target.tvButtonCenter = Utils.findRequiredViewAsType(source, R.id.tv_button_center, "field 'tvButtonCenter'", TextView.class);
    target.tvButtonRight = Utils.findRequiredViewAsType(source, R.id.tv_button_right, "field 'tvButtonRight'", TextView.class);
    target.tvButtonFour = Utils.findRequiredViewAsType(source, R.id.tv_button_four, "field 'tvButtonFour'", TextView.class);
    // A clickable view is first found as a plain View and kept in a local so the listener can be
    // attached, then cast for the field.
    view = Utils.findRequiredView(source, R.id.tv_button_tixing, "field 'tvButtonTiXing'");
    target.tvButtonTiXing = Utils.castView(view, R.id.tv_button_tixing, "field 'tvButtonTiXing'", TextView.class);
    tixingView = view;
    // Rapid repeated taps reach tiXing only once; the clicked view is passed as the argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tiXing(p0);
      }
    });
    target.layoutBottomButton = Utils.findRequiredViewAsType(source, R.id.layout_bottom_button, "field 'layoutBottomButton'", LinearLayout.class);
    target.rvPersonList = Utils.findRequiredViewAsType(source, R.id.rv_person_list, "field 'rvPersonList'", RecyclerView.class);
    target.personListViewLayout = Utils.findRequiredViewAsType(source, R.id.person_list_view_layout, "field 'personListViewLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.title_select_join, "field 'titleSelectJoin'");
    target.titleSelectJoin = Utils.castView(view, R.id.title_select_join, "field 'titleSelectJoin'", RoundTextView.class);
    selectJoinView = view;
    // Each of the three title views forwards to its own handler on the target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectJoinTilte(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_select_wait, "field 'titleSelectWait'");
    target.titleSelectWait = Utils.castView(view, R.id.title_select_wait, "field 'titleSelectWait'", RoundTextView.class);
    selectWaitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectWaitTilte(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_select_live_audience, "field 'titleSelectLiveAudience'");
    target.titleSelectLiveAudience = Utils.castView(view, R.id.title_select_live_audience, "field 'titleSelectLiveAudience'", RoundTextView.class);
    selectLiveAudienceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectLiveAudience(p0);
      }
    });
    // titleSelectLl is bound without a listener, like the other plain lookups.
    target.titleSelectLl = Utils.findRequiredViewAsType(source, R.id.title_select_ll, "field 'titleSelectLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.view_clear_search, "field 'clearSearch'");
    target.clearSearch = Utils.castView(view, R.id.view_clear_search, "field 'clearSearch'", ImageView.class);
    clearSearchView = view;
    // The clear icon's handler has the same name as its field, clearSearch; the call here is to
    // the method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearSearch(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MeetPersonBottomSheetView target = this.target;
    if (target == null) {
      // Because this.target is nulled before the fields, a repeated unbind throws here instead of
      // running again.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvPersonNums = null;
    target.ivSetting = null;
    target.etSearch = null;
    target.layoutHeadView = null;
    target.tvButtonLeft = null;
    target.tvButtonCenter = null;
    target.tvButtonRight = null;
    target.tvButtonFour = null;
    target.tvButtonTiXing = null;
    target.layoutBottomButton = null;
    target.rvPersonList = null;
    target.personListViewLayout = null;
    target.titleSelectJoin = null;
    target.titleSelectWait = null;
    target.titleSelectLiveAudience = null;
    target.titleSelectLl = null;
    target.clearSearch = null;

    // The listeners are removed after the fields are cleared; each one captures the target, so
    // leaving them would keep it reachable from the views.
    tixingView.setOnClickListener(null);
    tixingView = null;
    selectJoinView.setOnClickListener(null);
    selectJoinView = null;
    selectWaitView.setOnClickListener(null);
    selectWaitView = null;
    selectLiveAudienceView.setOnClickListener(null);
    selectLiveAudienceView = null;
    clearSearchView.setOnClickListener(null);
    clearSearchView = null;
  }
}
