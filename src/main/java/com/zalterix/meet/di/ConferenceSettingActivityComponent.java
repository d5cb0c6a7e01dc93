/*
 * Declares the Dagger component that injects ConferenceSettingActivity under activity scope,
 * depending on AppComponent and using EmptyModule25.
 */
package com.zalterix.meet.di;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.zalterix.meet.component.module.EmptyModule25;
import com.zalterix.meet.mvp.contract.SwitchContract;
import com.zalterix.meet.mvp.ui.activity.ConferenceSettingActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = EmptyModule25.class)
public interface ConferenceSettingActivityComponent {
    void inject(ConferenceSettingActivity activity);

    @Component.Builder
    interface Builder {
        /**
         * The view is bound into the graph as SwitchContract.View2, and it must be supplied along
         * with an AppComponent before build() succeeds.
         */
        @BindsInstance
        Builder view(SwitchContract.View2 view);

        Builder appComponent(AppComponent appComponent);

        ConferenceSettingActivityComponent build();
    }
}
