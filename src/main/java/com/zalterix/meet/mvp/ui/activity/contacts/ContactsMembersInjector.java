/*
 * Fills a ContactsActivity's dependencies in Dagger's members-injection style: each injection asks
 * both providers for a value, passes the presenter to the base-activity injector and writes the
 * RxPermissions instance straight into the activity's field.
 */
package com.zalterix.meet.mvp.ui.activity.contacts;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zalterix.meet.mvp.presenter.ContactsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContactsMembersInjector implements MembersInjector<ContactsActivity> {
  private Provider<ContactsPresenter> contactsPresenterProvider;

  private Provider<RxPermissions> rxPermissionsProvider;

  public ContactsMembersInjector(Provider<ContactsPresenter> contactsPresenterProvider,
      Provider<RxPermissions> rxPermissionsProvider) {
    this.contactsPresenterProvider = contactsPresenterProvider;
    this.rxPermissionsProvider = rxPermissionsProvider;
  }

  @Override
  public void injectMembers(ContactsActivity instance) {
    // All work is delegated, so calling injectFields2 directly has the same effect.
    injectFields2(instance);
  }

  public void injectFields2(ContactsActivity instance) {
    // The presenter is set before RxPermissions.
    BaseActivity_MembersInjector.injectMPresenter(instance, contactsPresenterProvider.get());
    injectRxPermissions(instance, rxPermissionsProvider.get());
  }

  /**
   * Static, so it can be called with an already obtained instance and needs no injector object.
   */
  public static void injectRxPermissions(
      ContactsActivity instance, RxPermissions rxPermissions) {
    instance.rxPermissions = rxPermissions;
  }
}
