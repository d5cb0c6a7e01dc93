/*
 * Dagger module for an activity-scoped graph: it binds an RxPermissions over the view's host
 * activity, an empty record list, and a MainRecordAdapter built on that list. Being
 * activity-scoped, each binding is made once per component, so the adapter wraps the same list the
 * component injects elsewhere.
 */
package com.zalterix.meet.component.module;

import androidx.fragment.app.FragmentActivity;

import com.jess.arms.di.scope.ActivityScope;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zalterix.meet.mvp.contract.ConferenceContract;
import com.zalterix.meet.mvp.model.entity.ConferenceRecordResponseBean;
import com.zalterix.meet.mvp.ui.adapter.MainRecordAdapter;

import dagger.Module;
import dagger.Provides;

import java.util.ArrayList;
import java.util.List;

@Module
public abstract class ActivityMainRecordModule {

    @ActivityScope
    @Provides
    static RxPermissions provideRxPermissions(ConferenceContract.ConferenceView view){
        // Throws ClassCastException if getHostActivity does not return a FragmentActivity.
        return new RxPermissions(
                (FragmentActivity) view.getHostActivity());
    }

    @ActivityScope
    @Provides
    static MainRecordAdapter provideMainRecordAdapter(List<ConferenceRecordResponseBean> beans){
        return new MainRecordAdapter(beans);
    }

    @Provides
    @ActivityScope
    static List<ConferenceRecordResponseBean> provideMainRecordList(){
        return new ArrayList<>();
    }
}
