/*
 * Declares an activity-scoped component, with ActivityRxPermissionsModule6 installed and
 * AppComponent as its dependency, that injects PersonCenterActivity. Its builder binds an
 * UploadView instance and requires the AppComponent before build().
 */
package com.zalterix.meet.di;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.zalterix.meet.component.module.ActivityRxPermissionsModule6;
import com.zalterix.meet.mvp.contract.UploadContract;
import com.zalterix.meet.mvp.ui.activity.user.PersonCenterActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(
  modules = ActivityRxPermissionsModule6.class,
  dependencies = AppComponent.class
)
public interface PersonCenterActivityComponent {

    void inject(PersonCenterActivity activity);

    @Component.Builder
    interface Builder {

        @BindsInstance
        Builder view(UploadContract.UploadView view);

        Builder appComponent(AppComponent appComponent);

        PersonCenterActivityComponent build();

    }
}
