/*
 * Declares the activity-scoped Dagger component for EnterpriseContactActivity, built on
 * AppComponent with EmptyModule26. Its builder needs a ContactDeptContract.View2, bound as an
 * instance for injection, and an AppComponent; build() fails if either was never supplied.
 */
package com.zalterix.meet.di;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.zalterix.meet.component.module.EmptyModule26;
import com.zalterix.meet.mvp.contract.ContactDeptContract;
import com.zalterix.meet.mvp.ui.activity.contacts.EnterpriseContactActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(
  modules = EmptyModule26.class,
  dependencies = AppComponent.class
)
public interface EnterpriseContactComponent {

    void inject(EnterpriseContactActivity activity);

    @Component.Builder
    interface Builder {

        @BindsInstance
        Builder view(ContactDeptContract.View2 view);

        Builder appComponent(AppComponent appComponent);

        EnterpriseContactComponent build();

    }
}
