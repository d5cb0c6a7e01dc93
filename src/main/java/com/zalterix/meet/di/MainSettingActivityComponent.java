/*
 * Declares an activity-scoped component that depends on AppComponent and injects
 * MainSettingActivity. Its builder binds the ChangeUserView as an instance and takes the
 * AppComponent; both must be supplied before build().
 */
package com.zalterix.meet.di;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.zalterix.meet.component.module.EmptyModule22;
import com.zalterix.meet.mvp.contract.ChangeUserContract;
import com.zalterix.meet.mvp.ui.activity.MainSettingActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(
  modules = EmptyModule22.class,
  dependencies = AppComponent.class
)
public interface MainSettingActivityComponent {

    void inject(MainSettingActivity activity);

    @Component.Builder
    interface Builder {

        @BindsInstance
        Builder view(ChangeUserContract.ChangeUserView view);

        Builder appComponent(AppComponent appComponent);

        MainSettingActivityComponent build();

    }
}
