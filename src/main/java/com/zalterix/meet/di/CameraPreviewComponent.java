/*
 * Declares the activity-scoped graph that injects CameraPreviewActivity, combining objects exposed
 * by AppComponent with the bindings of LinkedPermissionsModule.
 */
package com.zalterix.meet.di;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.zalterix.meet.component.module.LinkedPermissionsModule;
import com.zalterix.meet.mvp.contract.LinkedContract;
import com.zalterix.meet.mvp.ui.activity.CameraPreviewActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(
  modules = LinkedPermissionsModule.class,
  dependencies = AppComponent.class
)
public interface CameraPreviewComponent {

    void inject(CameraPreviewActivity activity);

    @Component.Builder
    interface Builder {

        /**
         * Binds the supplied LinkedContract.View2 instance so the module and other objects in this
         * graph can receive it by injection. build() needs both it and AppComponent set.
         */
        @BindsInstance
        Builder view(LinkedContract.View2 view);

        Builder appComponent(AppComponent appComponent);

        CameraPreviewComponent build();

    }
}
