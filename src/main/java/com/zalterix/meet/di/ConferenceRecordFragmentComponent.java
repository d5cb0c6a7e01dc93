/*
 * Declares the Dagger component that injects ConferenceRecordFragment under fragment scope, taking
 * shared objects from AppComponent and further bindings from RecordAdapterModule.
 */
package com.zalterix.meet.di;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;
import com.zalterix.meet.component.module.RecordAdapterModule;
import com.zalterix.meet.mvp.contract.ConferenceRecordContract;
import com.zalterix.meet.mvp.ui.fragment.ConferenceRecordFragment;

import dagger.BindsInstance;
import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class, modules = RecordAdapterModule.class)
public interface ConferenceRecordFragmentComponent {
    void inject(ConferenceRecordFragment fragment);

    @Component.Builder
    interface Builder {
        /**
         * Binds the given view into the graph so that any binding needing
         * ConferenceRecordContract.View receives this instance. build() fails if the view or the
         * AppComponent is missing.
         */
        @BindsInstance
        Builder view(ConferenceRecordContract.View view);

        Builder appComponent(AppComponent appComponent);

        ConferenceRecordFragmentComponent build();
    }
}
