/*
 * Declares the fragment-scoped Dagger component shared by JoinFragment and LoginAttendFragment,
 * built on AppComponent with FragmentRxPermissionsModule. Its builder needs a
 * JoinRecordContract.JoinRecordView and an AppComponent before build() succeeds.
 */
package com.zalterix.meet.di;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;
import com.zalterix.meet.component.module.FragmentRxPermissionsModule;
import com.zalterix.meet.mvp.contract.JoinRecordContract;
import com.zalterix.meet.mvp.ui.fragment.JoinFragment;
import com.zalterix.meet.mvp.ui.fragment.LoginAttendFragment;

import dagger.BindsInstance;
import dagger.Component;

@FragmentScope
@Component(
  modules = FragmentRxPermissionsModule.class,
  dependencies = AppComponent.class
)
public interface JoinAttendComponent {

    /**
     * Either fragment can be injected through one component instance; both then receive bindings
     * built around the same bound JoinRecordView.
     */
    void injectJoinFragment(JoinFragment activity);
    void injectLoginAttendFragment(LoginAttendFragment activity);

    @Component.Builder
    interface Builder {

        @BindsInstance
        Builder view(JoinRecordContract.JoinRecordView view);

        Builder appComponent(AppComponent appComponent);

        JoinAttendComponent build();

    }
}
