/*
 * Binds ContactsActivity's views and click handlers to a layout root: the constructor looks up
 * each view by id, stores it in the activity's fields and attaches click listeners, and unbind()
 * undoes all of it. title_close forwards to clickCloseView, while enterprise_contact,
 * enterprise_group, personal_address_book and search share one listener that forwards to
 * clickView, so the activity tells them apart by the View it receives. The views kept in private
 * fields are held only so their listeners can be detached in unbind(), which may run once per
 * binding.
 */
package com.zalterix.meet.mvp.ui.activity.contacts;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalterix.meet.R;
import com.zalterix.meet.mvp.ui.view.MyBottomView;

public class ContactsActivity_ViewBinding implements Unbinder {
  private ContactsActivity target;

  private View clickCloseViewView;

  private View enterpriseContactView;

  private View enterpriseGroupView;

  private View personalAddressBookView;

  private View searchView;

  @UiThread
  public ContactsActivity_ViewBinding(final ContactsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source, so every id looked up here must
    // exist in the bound layout.
    target.toolbarBack = Utils.findRequiredView(source, R.id.toolbar_back, "field 'toolbarBack'");
    // title_close is looked up once and serves both as the titleClose field and as a click target,
    // so the raw view is also kept for detaching its listener in unbind().
    view = Utils.findRequiredView(source, R.id.title_close, "field 'titleClose' and method 'clickCloseView'");
    target.titleClose = Utils.castView(view, R.id.title_close, "field 'titleClose'", TextView.class);
    clickCloseViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCloseView(p0);
      }
    });
    target.phoneContactsRecyclerView = Utils.findRequiredViewAsType(source, R.id.phone_contacts_recycler_view, "field 'phoneContactsRecyclerView'", RecyclerView.class);
    target.my_bottom_view = Utils.findRequiredViewAsType(source, R.id.my_bottom_view, "field 'my_bottom_view'", MyBottomView.class);
    target.tipTextView = Utils.findRequiredViewAsType(source, R.id.bottom_tip, "field 'tipTextView'", TextView.class);
    // One debouncing listener instance is shared by the four views below, which drops rapid repeat
    // clicks across all of them together.
    DebouncingOnClickListener clickView = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    };
    enterpriseContactView = Utils.findRequiredView(source, R.id.enterprise_contact, "method 'clickView'");
    enterpriseContactView.setOnClickListener(clickView);
    enterpriseGroupView = Utils.findRequiredView(source, R.id.enterprise_group, "method 'clickView'");
    enterpriseGroupView.setOnClickListener(clickView);
    personalAddressBookView = Utils.findRequiredView(source, R.id.personal_address_book, "method 'clickView'");
    personalAddressBookView.setOnClickListener(clickView);
    searchView = Utils.findRequiredView(source, R.id.search, "method 'clickView'");
    searchView.setOnClickListener(clickView);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactsActivity target = this.target;
    // A second unbind() fails here because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarBack = null;
    target.titleClose = null;
    target.phoneContactsRecyclerView = null;
    target.my_bottom_view = null;
    target.tipTextView = null;

    // Listeners are detached before the references are dropped so the views stop holding the
    // anonymous listeners, which capture target.
    clickCloseViewView.setOnClickListener(null);
    clickCloseViewView = null;
    enterpriseContactView.setOnClickListener(null);
    enterpriseContactView = null;
    enterpriseGroupView.setOnClickListener(null);
    enterpriseGroupView = null;
    personalAddressBookView.setOnClickListener(null);
    personalAddressBookView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
