/*
 * Declares the activity-scoped Dagger component for InstantConferenceActivity, built on
 * AppComponent with ActivityRxPermissionsModule3. Its builder needs a GroupContract.GroupView,
 * bound as an instance for injection, and an AppComponent; build() fails if either was never
 * supplied.
 */
package com.zalterix.meet.di;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.zalterix.meet.component.module.ActivityRxPermissionsModule3;
import com.zalterix.meet.mvp.contract.GroupContract;
import com.zalterix.meet.mvp.ui.activity.conference.InstantConferenceActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(
  modules = ActivityRxPermissionsModule3.class,
  dependencies = AppComponent.class
)
public interface InstantConferenceComponent {

    void inject(InstantConferenceActivity activity);

    @Component.Builder
    interface Builder {

        @BindsInstance
        Builder view(GroupContract.GroupView view);

        Builder appComponent(AppComponent appComponent);

        InstantConferenceComponent build();

    }
}
