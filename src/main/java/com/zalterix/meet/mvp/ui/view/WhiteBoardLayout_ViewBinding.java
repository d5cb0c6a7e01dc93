/*
 * Binding class for WhiteBoardLayout: the constructor finds the three child views by id in source
 * and assigns them to the target's fields, and unbind sets them back to null. A required view that
 * is missing or of the wrong type fails at lookup, and the quoted field name goes into the error.
 */
package com.zalterix.meet.mvp.ui.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalterix.meet.R;
import com.zalterix.meetlib.widget.WhiteBoradView;

public class WhiteBoardLayout_ViewBinding implements Unbinder {
  private WhiteBoardLayout target;

  @UiThread
  public WhiteBoardLayout_ViewBinding(WhiteBoardLayout target) {
    this(target, target);
  }

  @UiThread
  public WhiteBoardLayout_ViewBinding(WhiteBoardLayout target, View source) {
    this.target = target;

    target.personName = Utils.findRequiredViewAsType(source, R.id.current_person_tx, "field 'personName'", TextView.class);
    target.whiteBoardView = Utils.findRequiredViewAsType(source, R.id.white_broad, "field 'whiteBoardView'", WhiteBoradView.class);
    target.currentPersonLayout = Utils.findRequiredViewAsType(source, R.id.current_person_layout, "field 'currentPersonLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WhiteBoardLayout target = this.target;
    // A second unbind throws here; WhiteBoardLayout.onDestroy nulls its Unbinder after the first
    // call, so it does not reach this.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.personName = null;
    target.whiteBoardView = null;
    target.currentPersonLayout = null;
  }
}
