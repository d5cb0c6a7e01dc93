/*
 * Declares the activity-scoped Dagger component for EnterpriseGroupContactActivity, built on
 * AppComponent with EmptyModule27. Its builder needs a GroupContactContract.View2, bound as an
 * instance for injection, and an AppComponent; build() fails if either was never supplied.
 */
package com.zalterix.meet.di;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.zalterix.meet.component.module.EmptyModule27;
import com.zalterix.meet.mvp.contract.GroupContactContract;
import com.zalterix.meet.mvp.ui.activity.contacts.EnterpriseGroupContactActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(
  modules = EmptyModule27.class,
  dependencies = AppComponent.class
)
public interface EnterpriseGroupContactComponent {

    void inject(EnterpriseGroupContactActivity activity);

    @Component.Builder
    interface Builder {

        @BindsInstance
        Builder view(GroupContactContract.View2 view);

        Builder appComponent(AppComponent appComponent);

        EnterpriseGroupContactComponent build();

    }
}
