/*
 * Declares the activity-scoped injector for WaterSettingActivity, assembled from a
 * ReservedContract.View2 instance and the AppComponent dependency.
 */
package com.zalterix.meet.di;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.zalterix.meet.component.module.EmptyModule10;
import com.zalterix.meet.mvp.contract.ReservedContract;
import com.zalterix.meet.mvp.ui.activity.WaterSettingActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(
  modules = EmptyModule10.class,
  dependencies = AppComponent.class
)
public interface WaterSettingComponent {

    void inject(WaterSettingActivity activity);

    @Component.Builder
    interface Builder {

        /**
         * The given view is handed unchanged to whatever in this graph needs
         * ReservedContract.View2; build() fails unless it and appComponent are set.
         */
        @BindsInstance
        Builder view(ReservedContract.View2 view);

        Builder appComponent(AppComponent appComponent);

        WaterSettingComponent build();

    }
}
