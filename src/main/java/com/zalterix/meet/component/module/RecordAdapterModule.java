/*
 * Declares fragment-scoped Dagger bindings for the record screen: an empty ArrayList of
 * RecordResponseBean and a RecordAdapter built on that list. Scoping means the component keeps one
 * of each, and the adapter is given that one list.
 */
package com.zalterix.meet.component.module;

import com.jess.arms.di.scope.FragmentScope;
import com.zalterix.meet.mvp.model.entity.RecordResponseBean;
import com.zalterix.meet.mvp.ui.adapter.RecordAdapter;

import dagger.Module;
import dagger.Provides;

import java.util.ArrayList;
import java.util.List;

@Module
public abstract class RecordAdapterModule {
    @FragmentScope
    @Provides
    static List<RecordResponseBean> provideRecords() {
        // Starts empty; whatever fills the list works on this instance, not on a copy made here.
        return new ArrayList<>();
    }

    @FragmentScope
    @Provides
    static RecordAdapter provideRecordAdapter(List<RecordResponseBean> list) {
        return new RecordAdapter(list);
    }
}
