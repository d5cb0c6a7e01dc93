/*
 * Declares the activity-scoped injector for ResetPwdActivity, assembled from a
 * ResetPwdContract.ResetPwdView instance and the AppComponent dependency.
 */
package com.zalterix.meet.di;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.zalterix.meet.component.module.EmptyModule16;
import com.zalterix.meet.mvp.contract.ResetPwdContract;
import com.zalterix.meet.mvp.ui.activity.ResetPwdActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(
  modules = EmptyModule16.class,
  dependencies = AppComponent.class
)
public interface ResetPwdComponent {

    void inject(ResetPwdActivity activity);

    @Component.Builder
    interface Builder {

        /**
         * The given view is handed unchanged to whatever in this graph asks for ResetPwdView;
         * build() needs it and appComponent first.
         */
        @BindsInstance
        Builder view(ResetPwdContract.ResetPwdView view);

        Builder appComponent(AppComponent appComponent);

        ResetPwdComponent build();

    }
}
