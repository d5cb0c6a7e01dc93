/*
 * Binds HomeActivity's pager and tab indicator fields from its layout and clears them on unbind,
 * which throws if it is called a second time.
 */
package com.zalterix.meet.mvp.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.viewpager.SViewPager;
import com.zalterix.meet.R;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    this.target = target;

    // These lookups are optional, so a missing id leaves the field null instead of throwing, while
    // a view of the wrong type still fails.
    target.tabMainViewPager = Utils.findOptionalViewAsType(source, R.id.tab_main_viewPager, "field 'tabMainViewPager'", SViewPager.class);
    target.tabMainIndicator = Utils.findOptionalViewAsType(source, R.id.tab_main_indicator, "field 'tabMainIndicator'", FixedIndicatorView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabMainViewPager = null;
    target.tabMainIndicator = null;
  }
}
