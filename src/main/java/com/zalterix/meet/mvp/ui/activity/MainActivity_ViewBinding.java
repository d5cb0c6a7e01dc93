/*
 * Binds MainActivity's view fields from a source view and routes every clickable view to the
 * target's clickHy method. Views looked up as optional may be absent from the layout. For those,
 * the field may stay null and the listener is attached only when the view exists. Required lookups
 * fail with an exception naming the field when the id is missing. Each view that gets a listener
 * is also stored in a private field. unbind uses those fields to detach every listener and clear
 * the target's fields, and it may run only once.
 */
package com.zalterix.meet.mvp.ui.activity;

import android.view.View;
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalterix.meet.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the binding as cleared.
   */
  private MainActivity target;

  /**
   * Views kept only so unbind can remove the click listeners attached to them.
   */
  private View mainSettingView;
  private View jshyLayoutView;
  private View yyhyLayoutView;
  private View jrhyLayoutView;
  private View layoutNetErrorView;
  private View scanView;
  private View xmateView;
  private View historyMeetView;

  /**
   * Must run on the UI thread before the target uses any bound field, because each field is filled
   * in here.
   */
  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in error text, naming both the field and the click
    // method tied to this id.
    view = Utils.findOptionalViewAsType(source, R.id.main_setting, "field 'mainSetting' and method 'clickHy'", View.class);
    target.mainSetting = Utils.castView(view, R.id.main_setting, "field 'mainSetting'", ImageView.class);
    if (view != null) {
      mainSettingView = view;
      // Debouncing listeners suppress rapid repeated clicks. All eight click targets call the same
      // clickHy and pass the clicked view.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.clickHy(v);
        }
      });
    }
    // Optional text views get a field but no listener; only the surrounding layout is clickable.
    target.jshyTextView = Utils.findOptionalViewAsType(source, R.id.jshy_text_view, "field 'jshyTextView'", TextView.class);
    view = Utils.findOptionalViewAsType(source, R.id.jshy_text_view_layout, "field 'jshyTextViewLayout' and method 'clickHy'", View.class);
    target.jshyTextViewLayout = Utils.castView(view, R.id.jshy_text_view_layout, "field 'jshyTextViewLayout'", LinearLayout.class);
    if (view != null) {
      jshyLayoutView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.clickHy(v);
        }
      });
    }
    target.yyhyTextView = Utils.findOptionalViewAsType(source, R.id.yyhy_text_view, "field 'yyhyTextView'", TextView.class);
    view = Utils.findOptionalViewAsType(source, R.id.yyhy_text_view_layout, "field 'yyhyTextViewLayout' and method 'clickHy'", View.class);
    target.yyhyTextViewLayout = Utils.castView(view, R.id.yyhy_text_view_layout, "field 'yyhyTextViewLayout'", LinearLayout.class);
    if (view != null) {
      yyhyLayoutView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.clickHy(v);
        }
      });
    }
    target.jrhyTextView = Utils.findOptionalViewAsType(source, R.id.jrhy_text_view, "field 'jrhyTextView'", TextView.class);
    view = Utils.findOptionalViewAsType(source, R.id.jrhy_text_view_layout, "field 'jrhyTextViewLayout' and method 'clickHy'", View.class);
    target.jrhyTextViewLayout = Utils.castView(view, R.id.jrhy_text_view_layout, "field 'jrhyTextViewLayout'", LinearLayout.class);
    if (view != null) {
      jrhyLayoutView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.clickHy(v);
        }
      });
    }
    target.conferenceRecyclerView = Utils.findOptionalViewAsType(source, R.id.conference_recycler_view, "field 'conferenceRecyclerView'", RecyclerView.class);
    target.srlRefresh = Utils.findOptionalViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", SmartRefreshLayout.class);
    target.userName = Utils.findOptionalViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    // Required views have no null check: a missing id throws here. That guarantee is why unbind
    // detaches these listeners without checking.
    view = Utils.findRequiredView(source, R.id.layout_net_error, "field 'layoutNetError' and method 'clickHy'");
    target.layoutNetError = Utils.castView(view, R.id.layout_net_error, "field 'layoutNetError'", LinearLayout.class);
    layoutNetErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickHy(v);
      }
    });
    // Required as well, so a layout without the network error tip or its arrow fails to bind.
    target.tvNetErrorTip = Utils.findRequiredViewAsType(source, R.id.tv_net_error_tip, "field 'tvNetErrorTip'", TextView.class);
    target.ivNetErrorArrow = Utils.findRequiredViewAsType(source, R.id.iv_net_error_arrow, "field 'ivNetErrorArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.main_scan, "field 'imgScan' and method 'clickHy'");
    target.imgScan = Utils.castView(view, R.id.main_scan, "field 'imgScan'", ImageView.class);
    scanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickHy(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_xmate, "field 'main_xmate' and method 'clickHy'");
    target.main_xmate = Utils.castView(view, R.id.main_xmate, "field 'main_xmate'", ImageView.class);
    xmateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickHy(v);
      }
    });
    target.stickHeader = Utils.findRequiredViewAsType(source, R.id.stick_header, "field 'stickHeader'", RelativeLayout.class);
    // Bound for its click only; no field on the target receives this view, so unbind has nothing
    // to clear for it except the listener.
    view = Utils.findOptionalViewAsType(source, R.id.history_meet_btn, "method 'clickHy'", View.class);
    if (view != null) {
      historyMeetView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.clickHy(v);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws instead of silently doing nothing, so the caller must call it exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the field cleanup, so the binding counts as released even if a
    // later step throws.
    this.target = null;

    // Nulling the target's fields drops its references to views from the old layout. Any code that
    // runs after unbind must treat them as absent.
    target.mainSetting = null;
    target.jshyTextView = null;
    target.jshyTextViewLayout = null;
    target.yyhyTextView = null;
    target.yyhyTextViewLayout = null;
    target.jrhyTextView = null;
    target.jrhyTextViewLayout = null;
    target.conferenceRecyclerView = null;
    target.srlRefresh = null;
    target.userName = null;
    target.layoutNetError = null;
    target.tvNetErrorTip = null;
    target.ivNetErrorArrow = null;
    target.imgScan = null;
    target.main_xmate = null;
    target.stickHeader = null;

    // Optional views may never have been found, so each is checked before its listener is removed.
    if (mainSettingView != null) {
      mainSettingView.setOnClickListener(null);
      mainSettingView = null;
    }
    if (jshyLayoutView != null) {
      jshyLayoutView.setOnClickListener(null);
      jshyLayoutView = null;
    }
    if (yyhyLayoutView != null) {
      yyhyLayoutView.setOnClickListener(null);
      yyhyLayoutView = null;
    }
    if (jrhyLayoutView != null) {
      jrhyLayoutView.setOnClickListener(null);
      jrhyLayoutView = null;
    }
    // These three came from required lookups and were always stored, so they are detached
    // unconditionally.
    layoutNetErrorView.setOnClickListener(null);
    layoutNetErrorView = null;
    scanView.setOnClickListener(null);
    scanView = null;
    xmateView.setOnClickListener(null);
    xmateView = null;
    if (historyMeetView != null) {
      historyMeetView.setOnClickListener(null);
      historyMeetView = null;
    }
  }
}
