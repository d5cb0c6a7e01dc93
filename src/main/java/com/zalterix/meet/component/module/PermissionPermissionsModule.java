/*
 * Binds one RxPermissions per activity component from the permission view's host activity, which
 * the cast requires to be a FragmentActivity.
 */
package com.zalterix.meet.component.module;

import androidx.fragment.app.FragmentActivity;

import com.jess.arms.di.scope.ActivityScope;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zalterix.meet.mvp.contract.PermissionContract;

import dagger.Module;
import dagger.Provides;

@Module
public abstract class PermissionPermissionsModule {
    @ActivityScope
    @Provides
    static RxPermissions providePermissions(PermissionContract.View2 view) {
        return new RxPermissions((FragmentActivity) view.getHostActivity());
    }
}
