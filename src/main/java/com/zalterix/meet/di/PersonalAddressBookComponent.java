/*
 * Declares the activity-scoped injector for PersonalAddressBookActivity, assembled from an
 * ExternalContactView instance and the AppComponent it depends on for app-wide objects.
 */
package com.zalterix.meet.di;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.zalterix.meet.component.module.EmptyModule21;
import com.zalterix.meet.mvp.contract.ExternalContactContract;
import com.zalterix.meet.mvp.ui.activity.contacts.PersonalAddressBookActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(
  modules = EmptyModule21.class,
  dependencies = AppComponent.class
)
public interface PersonalAddressBookComponent {

    void inject(PersonalAddressBookActivity activity);

    @Component.Builder
    interface Builder {

        /**
         * Bound as an instance, so any request for ExternalContactView inside this graph receives
         * this exact object; build() needs both builder calls made first.
         */
        @BindsInstance
        Builder view(ExternalContactContract.ExternalContactView view);

        Builder appComponent(AppComponent appComponent);

        PersonalAddressBookComponent build();

    }
}
