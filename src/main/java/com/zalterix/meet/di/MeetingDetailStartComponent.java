/*
 * Declares an activity-scoped component, with ActivityRxPermissionsModule5 installed and
 * AppComponent as its dependency, that injects MeetingDetailStartActivity. Its builder binds a
 * VoteResultView instance and requires the AppComponent before build().
 */
package com.zalterix.meet.di;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.zalterix.meet.component.module.ActivityRxPermissionsModule5;
import com.zalterix.meet.mvp.contract.VoteResultContract;
import com.zalterix.meet.mvp.ui.activity.MeetingDetailStartActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(
  modules = ActivityRxPermissionsModule5.class,
  dependencies = AppComponent.class
)
public interface MeetingDetailStartComponent {

    void inject(MeetingDetailStartActivity activity);

    @Component.Builder
    interface Builder {

        @BindsInstance
        Builder view(VoteResultContract.VoteResultView view);

        Builder appComponent(AppComponent appComponent);

        MeetingDetailStartComponent build();

    }
}
