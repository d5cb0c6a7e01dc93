/*
 * Dagger module with one activity-scoped binding: an RxPermissions built over the activity that an
 * UploadContract.UploadView exposes.
 */
package com.zalterix.meet.component.module;

import androidx.fragment.app.FragmentActivity;

import com.jess.arms.di.scope.ActivityScope;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zalterix.meet.mvp.contract.UploadContract;

import dagger.Module;
import dagger.Provides;

@Module
public abstract class ActivityRxPermissionsModule6 {

    @ActivityScope
    @Provides
    static RxPermissions provideRxPermissions(UploadContract.UploadView view){
        // The cast fails with ClassCastException unless getActivity returns a FragmentActivity.
        return new RxPermissions((FragmentActivity) view.getActivity());
    }
}
