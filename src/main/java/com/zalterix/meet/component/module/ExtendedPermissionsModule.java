/*
 * Binds one RxPermissions per activity component, built around the extended view's host activity.
 */
package com.zalterix.meet.component.module;

import androidx.fragment.app.FragmentActivity;

import com.jess.arms.di.scope.ActivityScope;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zalterix.meet.mvp.contract.ExtendedContract;

import dagger.Module;
import dagger.Provides;

@Module
public abstract class ExtendedPermissionsModule {
    @ActivityScope
    @Provides
    static RxPermissions providePermissions(ExtendedContract.ExtendedView view) {
        // Throws ClassCastException when getHostActivity() returns something that is not a
        // FragmentActivity.
        return new RxPermissions((FragmentActivity) view.getHostActivity());
    }
}
