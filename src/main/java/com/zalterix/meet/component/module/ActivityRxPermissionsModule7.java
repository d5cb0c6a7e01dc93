/*
 * Dagger module with a single activity-scoped binding: RxPermissions over the activity that a
 * JoinContract.JoinView returns.
 */
package com.zalterix.meet.component.module;

import androidx.fragment.app.FragmentActivity;

import com.jess.arms.di.scope.ActivityScope;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zalterix.meet.mvp.contract.JoinContract;

import dagger.Module;
import dagger.Provides;

@Module
public abstract class ActivityRxPermissionsModule7 {

    @ActivityScope
    @Provides
    static RxPermissions provideRxPermissions(JoinContract.JoinView view){
        // Fails with ClassCastException if getActivity does not return a FragmentActivity.
        return new RxPermissions((FragmentActivity) view.getActivity());
    }
}
