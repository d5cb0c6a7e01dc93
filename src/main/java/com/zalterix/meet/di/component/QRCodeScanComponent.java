/*
 * Activity-scoped Dagger graph for QRCodeScanActivity that combines AppComponent's bindings with
 * QrLoginPermissionsModule. Callers supply the view and the AppComponent, build, then inject.
 */
package com.zalterix.meet.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.zalterix.meet.component.module.QrLoginPermissionsModule;
import com.zalterix.meet.mvp.contract.QrLoginContract;
import com.zalterix.meet.mvp.ui.activity.other.QRCodeScanActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(
  modules = QrLoginPermissionsModule.class,
  dependencies = AppComponent.class
)
public interface QRCodeScanComponent {

    void inject(QRCodeScanActivity activity);

    @Component.Builder
    interface Builder {

        /**
         * Makes the activity available in the graph as QrLoginContract.QrLoginView, so
         * QrLoginPermissionsModule bindings and injected objects can depend on it.
         */
        @BindsInstance
        Builder view(QrLoginContract.QrLoginView view);

        Builder appComponent(AppComponent appComponent);

        QRCodeScanComponent build();

    }
}
