/*
 * Dagger component for the about screen: it draws app-wide bindings from AppComponent and
 * ActivityRxPermissionsModule, and its builder must receive both the AppUpdateView instance and
 * the AppComponent before build() so that inject can fill an AboutActivity.
 */
package com.zalterix.meet.di;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.zalterix.meet.component.module.ActivityRxPermissionsModule;
import com.zalterix.meet.mvp.contract.AppUpdateContract;
import com.zalterix.meet.mvp.ui.activity.other.AboutActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * 关于
 */
@ActivityScope
@Component(dependencies = AppComponent.class, modules = {ActivityRxPermissionsModule.class})
public interface AboutActivityComponent {
    void inject(AboutActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        AboutActivityComponent.Builder view(AppUpdateContract.AppUpdateView view);

        AboutActivityComponent.Builder setAppComponent(AppComponent appComponent);

        AboutActivityComponent build();
    }
}
