/*
 * Declares the fragment-scoped Dagger component for HomeFragment, built on AppComponent with
 * FragmentRecordModule. Its builder needs a JoinConferenceContract.View2, bound as an instance for
 * injection, and an AppComponent; build() fails if either was never supplied.
 */
package com.zalterix.meet.di;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;
import com.zalterix.meet.component.module.FragmentRecordModule;
import com.zalterix.meet.mvp.contract.JoinConferenceContract;
import com.zalterix.meet.mvp.ui.fragment.HomeFragment;

import dagger.BindsInstance;
import dagger.Component;

@FragmentScope
@Component(
  modules = FragmentRecordModule.class,
  dependencies = AppComponent.class
)
public interface HomeFragmentComponent {

    void inject(HomeFragment activity);

    @Component.Builder
    interface Builder {

        @BindsInstance
        Builder view(JoinConferenceContract.View2 view);

        Builder appComponent(AppComponent appComponent);

        HomeFragmentComponent build();

    }
}
