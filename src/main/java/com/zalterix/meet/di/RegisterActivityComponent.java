/*
 * Declares the activity-scoped injector for RegisterActivityActivity, built from a
 * TvRegisterContract.TvRegisterView instance plus the AppComponent it depends on.
 */
package com.zalterix.meet.di;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.zalterix.meet.component.module.EmptyModule15;
import com.zalterix.meet.mvp.contract.TvRegisterContract;
import com.zalterix.meet.mvp.ui.activity.RegisterActivityActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(
  modules = EmptyModule15.class,
  dependencies = AppComponent.class
)
public interface RegisterActivityComponent {

    void inject(RegisterActivityActivity activity);

    @Component.Builder
    interface Builder {

        /**
         * Bound as an instance, so anything in this graph needing TvRegisterView gets this object;
         * leaving it or appComponent unset makes build() fail.
         */
        @BindsInstance
        Builder view(TvRegisterContract.TvRegisterView view);

        Builder appComponent(AppComponent appComponent);

        RegisterActivityComponent build();

    }
}
