/*
 * Declares an activity-scoped component for SelectMeetingkeyActivity that depends on AppComponent
 * and installs ExtendedPermissionsModule. The Builder takes the ExtendedView and the AppComponent.
 */
package com.zalterix.meet.di;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.zalterix.meet.component.module.ExtendedPermissionsModule;
import com.zalterix.meet.mvp.contract.ExtendedContract;
import com.zalterix.meet.mvp.ui.activity.SelectMeetingkeyActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(
  modules = ExtendedPermissionsModule.class,
  dependencies = AppComponent.class
)
public interface SelectMeetingkeyComponent {

    void inject(SelectMeetingkeyActivity activity);

    @Component.Builder
    interface Builder {

        @BindsInstance
        Builder view(ExtendedContract.ExtendedView view);

        Builder appComponent(AppComponent appComponent);

        SelectMeetingkeyComponent build();

    }
}
