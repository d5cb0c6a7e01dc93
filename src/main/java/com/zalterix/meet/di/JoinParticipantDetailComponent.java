/*
 * Declares an activity-scoped injector for JoinParticipantDetailActivity that depends on
 * AppComponent and installs EmptyModule4. Its builder takes a SimpleContract.SimpleView and an
 * AppComponent before build.
 */
package com.zalterix.meet.di;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.zalterix.meet.component.module.EmptyModule4;
import com.zalterix.meet.mvp.contract.SimpleContract;
import com.zalterix.meet.mvp.ui.activity.JoinParticipantDetailActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(
  modules = EmptyModule4.class,
  dependencies = AppComponent.class
)
public interface JoinParticipantDetailComponent {

    void inject(JoinParticipantDetailActivity activity);

    @Component.Builder
    interface Builder {

        @BindsInstance
        Builder view(SimpleContract.SimpleView view);

        Builder appComponent(AppComponent appComponent);

        JoinParticipantDetailComponent build();

    }
}
