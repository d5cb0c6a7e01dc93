/*
 * Binds the search screen's views to fields of a SearchContactActivity and routes taps on the
 * cancel view to its searchCancel method. The constructor looks up each view by id in the source
 * view. unbind nulls those fields and detaches the click listener, and may run only once per
 * binding.
 */
package com.zalterix.meet.mvp.ui.activity.contacts;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalterix.meet.R;

public class SearchContactActivity_ViewBinding implements Unbinder {
  private SearchContactActivity target;

  /**
   * Kept so unbind can remove the listener; stays null when the layout has no cancel view.
   */
  private View viewSearchCancel;

  @UiThread
  public SearchContactActivity_ViewBinding(final SearchContactActivity target, View source) {
    this.target = target;

    View view;
    view = source.findViewById(R.id.search_cancel);
    // castView passes a null view through, so a layout without the cancel view leaves the field
    // null instead of failing.
    target.searchCancelTV = Utils.castView(view, R.id.search_cancel, "field 'searchCancelTV'", TextView.class);
    if (view != null) {
      viewSearchCancel = view;
      // The debouncing listener ignores a click that follows too soon after another, so a burst of
      // taps calls searchCancel once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.searchCancel(v);
        }
      });
    }
    // Optional lookups return null for a missing id instead of throwing, so code using these
    // fields must allow for null.
    target.searchView = Utils.findOptionalViewAsType(source, R.id.search_view, "field 'searchView'", SearchView.class);
    target.noResultTextView = Utils.findOptionalViewAsType(source, R.id.no_result_search, "field 'noResultTextView'", TextView.class);
    target.recyclerView = Utils.findOptionalViewAsType(source, R.id.search_result, "field 'recyclerView'", RecyclerView.class);
    target.resultLy = Utils.findOptionalViewAsType(source, R.id.result_fragment, "field 'resultLy'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchContactActivity target = this.target;
    // A second call throws, so the fields of an activity are cleared at most once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops this binding's view references once the activity is done with them.
    target.searchCancelTV = null;
    target.searchView = null;
    target.noResultTextView = null;
    target.recyclerView = null;
    target.resultLy = null;

    if (viewSearchCancel != null) {
      viewSearchCancel.setOnClickListener(null);
      viewSearchCancel = null;
    }
  }
}
