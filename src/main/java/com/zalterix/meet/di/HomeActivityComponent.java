/*
 * Declares the activity-scoped Dagger component for HomeActivity, built on AppComponent with
 * EmptyModule3. Its builder needs a DormantContract.View2, bound as an instance for injection, and
 * an AppComponent; build() fails if either was never supplied.
 */
package com.zalterix.meet.di;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.zalterix.meet.component.module.EmptyModule3;
import com.zalterix.meet.mvp.contract.DormantContract;
import com.zalterix.meet.mvp.ui.activity.HomeActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(
  modules = EmptyModule3.class,
  dependencies = AppComponent.class
)
public interface HomeActivityComponent {

    void inject(HomeActivity activity);

    @Component.Builder
    interface Builder {

        @BindsInstance
        Builder view(DormantContract.View2 view);

        Builder appComponent(AppComponent appComponent);

        HomeActivityComponent build();

    }
}
