/*
 * Declares a fragment-scoped component that depends on AppComponent and injects MineFragment
 * through injectMineFragment. Its builder binds a ShareView instance and needs the AppComponent
 * before build().
 */
package com.zalterix.meet.di;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;
import com.zalterix.meet.component.module.EmptyModule23;
import com.zalterix.meet.mvp.contract.ShareContract;
import com.zalterix.meet.mvp.ui.fragment.MineFragment;

import dagger.BindsInstance;
import dagger.Component;

@FragmentScope
@Component(
  modules = EmptyModule23.class,
  dependencies = AppComponent.class
)
public interface MineFragmentComponent {

    void injectMineFragment(MineFragment fragment);

    @Component.Builder
    interface Builder {

        @BindsInstance
        Builder view(ShareContract.ShareView view);

        Builder appComponent(AppComponent appComponent);

        MineFragmentComponent build();

    }
}
