/*
 * Fragment-scoped Dagger module: it binds an RxPermissions over the host activity of a
 * JoinConferenceContract.View2, an empty record list, and a ConferenceRecordAdapter built on that
 * list. Under @FragmentScope each binding is created once per component, so the adapter wraps the
 * same list instance the component injects elsewhere.
 */
package com.zalterix.meet.component.module;

import androidx.fragment.app.FragmentActivity;

import com.jess.arms.di.scope.FragmentScope;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zalterix.meet.mvp.contract.JoinConferenceContract;
import com.zalterix.meet.mvp.model.entity.ConferenceRecordResponseBean;
import com.zalterix.meet.mvp.ui.adapter.ConferenceRecordAdapter;

import dagger.Module;
import dagger.Provides;

import java.util.ArrayList;
import java.util.List;

@Module
public abstract class FragmentRecordModule {

    @FragmentScope
    @Provides
    static RxPermissions provideRxPermissions(JoinConferenceContract.View2 view){
        // ClassCastException if the host activity is not a FragmentActivity.
        return new RxPermissions(
                (FragmentActivity) view.getHostActivity());
    }

    @FragmentScope
    @Provides
    static ConferenceRecordAdapter provideRecordAdapter(List<ConferenceRecordResponseBean> beans){
        return new ConferenceRecordAdapter(beans);
    }

    @Provides
    @FragmentScope
    static List<ConferenceRecordResponseBean> provideRecordList(){
        return new ArrayList<>();
    }
}
