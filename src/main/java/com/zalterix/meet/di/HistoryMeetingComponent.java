/*
 * Declares the activity-scoped Dagger component for HistoryMeetingActivity, built on AppComponent
 * with EmptyModule2. Its builder needs a ConferenceEndContract.View2, bound as an instance for
 * injection, and an AppComponent; build() fails if either was never supplied.
 */
package com.zalterix.meet.di;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.zalterix.meet.component.module.EmptyModule2;
import com.zalterix.meet.mvp.contract.ConferenceEndContract;
import com.zalterix.meet.mvp.ui.activity.HistoryMeetingActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(
  modules = EmptyModule2.class,
  dependencies = AppComponent.class
)
public interface HistoryMeetingComponent {

    void inject(HistoryMeetingActivity activity);

    @Component.Builder
    interface Builder {

        @BindsInstance
        Builder view(ConferenceEndContract.View2 view);

        Builder appComponent(AppComponent appComponent);

        HistoryMeetingComponent build();

    }
}
