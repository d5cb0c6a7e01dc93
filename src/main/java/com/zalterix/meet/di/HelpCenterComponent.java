/*
 * Declares the activity-scoped Dagger component for HelpCenterActivity, built on AppComponent with
 * ActivityRxPermissionsModule2. Its builder needs a FileUploadContract.View2, bound as an instance
 * for injection, and an AppComponent; build() fails if either was never supplied.
 */
package com.zalterix.meet.di;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.zalterix.meet.component.module.ActivityRxPermissionsModule2;
import com.zalterix.meet.mvp.contract.FileUploadContract;
import com.zalterix.meet.mvp.ui.activity.HelpCenterActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(
  modules = ActivityRxPermissionsModule2.class,
  dependencies = AppComponent.class
)
public interface HelpCenterComponent {

    void inject(HelpCenterActivity activity);

    @Component.Builder
    interface Builder {

        @BindsInstance
        Builder view(FileUploadContract.View2 view);

        Builder appComponent(AppComponent appComponent);

        HelpCenterComponent build();

    }
}
