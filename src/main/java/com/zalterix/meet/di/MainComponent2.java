/*
 * Declares the activity-scoped Dagger component for MainActivity, built on AppComponent with
 * ActivityMainRecordModule. Its builder needs a ConferenceContract.ConferenceView, bound as an
 * instance for injection, and an AppComponent; build() fails if either was never supplied.
 */
package com.zalterix.meet.di;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.zalterix.meet.component.module.ActivityMainRecordModule;
import com.zalterix.meet.mvp.contract.ConferenceContract;
import com.zalterix.meet.mvp.ui.activity.MainActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(
  modules = ActivityMainRecordModule.class,
  dependencies = AppComponent.class
)
public interface MainComponent2 {

    void inject(MainActivity activity);

    @Component.Builder
    interface Builder {

        @BindsInstance
        Builder view(ConferenceContract.ConferenceView view);

        Builder appComponent(AppComponent appComponent);

        MainComponent2 build();

    }
}
