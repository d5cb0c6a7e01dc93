/*
 * Declares the activity-scoped injector for SplashActivity, built from a
 * LoginSsoContract.LoginSsoView instance and the AppComponent it depends on.
 */
package com.zalterix.meet.di;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.zalterix.meet.component.module.EmptyModule19;
import com.zalterix.meet.mvp.contract.LoginSsoContract;
import com.zalterix.meet.mvp.ui.activity.SplashActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(
  modules = EmptyModule19.class,
  dependencies = AppComponent.class
)
public interface SplashComponent {

    void inject(SplashActivity activity);

    @Component.Builder
    interface Builder {

        /**
         * The view becomes a binding handed unchanged to consumers in this graph; build() requires
         * it and appComponent to be set.
         */
        @BindsInstance
        Builder view(LoginSsoContract.LoginSsoView view);

        Builder appComponent(AppComponent appComponent);

        SplashComponent build();

    }
}
