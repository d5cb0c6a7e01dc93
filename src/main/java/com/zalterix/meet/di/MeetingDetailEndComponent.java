/*
 * Declares an activity-scoped component that depends on AppComponent and injects
 * MeetingDetailEndActivity. Its builder binds a VoteView instance; both the view and the
 * AppComponent must be given before build().
 */
package com.zalterix.meet.di;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.zalterix.meet.component.module.EmptyModule14;
import com.zalterix.meet.mvp.contract.VoteContract;
import com.zalterix.meet.mvp.ui.activity.MeetingDetailEndActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(
  modules = EmptyModule14.class,
  dependencies = AppComponent.class
)
public interface MeetingDetailEndComponent {

    void inject(MeetingDetailEndActivity activity);

    @Component.Builder
    interface Builder {

        @BindsInstance
        Builder view(VoteContract.VoteView view);

        Builder appComponent(AppComponent appComponent);

        MeetingDetailEndComponent build();

    }
}
