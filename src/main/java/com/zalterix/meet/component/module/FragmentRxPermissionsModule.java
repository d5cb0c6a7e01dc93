/*
 * Dagger module binding one fragment-scoped RxPermissions, built over whatever getContext2 returns
 * for a JoinRecordContract.JoinRecordView.
 */
package com.zalterix.meet.component.module;

import androidx.fragment.app.FragmentActivity;

import com.jess.arms.di.scope.FragmentScope;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zalterix.meet.mvp.contract.JoinRecordContract;

import dagger.Module;
import dagger.Provides;

@Module
public abstract class FragmentRxPermissionsModule {

    @FragmentScope
    @Provides
    static RxPermissions provideRxPermissions(JoinRecordContract.JoinRecordView view){
        // ClassCastException unless getContext2 returns a FragmentActivity.
        return new RxPermissions((FragmentActivity) view.getContext2());
    }
}
