/*
 * Declares an activity-scoped component for SettingActivity, depending on AppComponent and
 * EmptyModule12. Its Builder is given the MuteView and the AppComponent.
 */
package com.zalterix.meet.di;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.zalterix.meet.component.module.EmptyModule12;
import com.zalterix.meet.mvp.contract.MuteContract;
import com.zalterix.meet.mvp.ui.activity.other.SettingActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(
  modules = EmptyModule12.class,
  dependencies = AppComponent.class
)
public interface SettingComponent {

    void inject(SettingActivity activity);

    @Component.Builder
    interface Builder {

        /**
         * The MuteView is bound as an instance, so injected types can receive it directly.
         */
        @BindsInstance
        Builder view(MuteContract.MuteView view);

        Builder appComponent(AppComponent appComponent);

        SettingComponent build();

    }
}
