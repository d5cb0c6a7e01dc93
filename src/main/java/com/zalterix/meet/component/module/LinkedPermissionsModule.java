/*
 * Binds one RxPermissions per activity component from the linked view's host activity, which must
 * be a FragmentActivity or the cast throws ClassCastException.
 */
package com.zalterix.meet.component.module;

import androidx.fragment.app.FragmentActivity;

import com.jess.arms.di.scope.ActivityScope;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zalterix.meet.mvp.contract.LinkedContract;

import dagger.Module;
import dagger.Provides;

@Module
public abstract class LinkedPermissionsModule {
    @ActivityScope
    @Provides
    static RxPermissions providePermissions(LinkedContract.View2 view) {
        return new RxPermissions((FragmentActivity) view.getHostActivity());
    }
}
