/*
 * Activity-scoped Dagger component for the account safety screen. Its builder takes the app
 * component and binds a DeviceContract.DeviceView instance, and inject fills AccountSafeActivity
 * from that graph plus EmptyModule5.
 */
package com.zalterix.meet.di;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.zalterix.meet.component.module.EmptyModule5;
import com.zalterix.meet.mvp.contract.DeviceContract;
import com.zalterix.meet.mvp.ui.activity.user.AccountSafeActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(
  modules = EmptyModule5.class,
  dependencies = AppComponent.class
)
public interface AccountSafeComponent {

    void inject(AccountSafeActivity activity);

    @Component.Builder
    interface Builder {

        /**
         * The view and appComponent must both be set before build(); Dagger's generated build()
         * throws when either is missing.
         */
        @BindsInstance
        Builder view(DeviceContract.DeviceView view);

        Builder appComponent(AppComponent appComponent);

        AccountSafeComponent build();

    }
}
