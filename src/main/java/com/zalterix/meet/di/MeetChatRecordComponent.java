/*
 * Declares an activity-scoped component that depends on AppComponent and injects
 * MeetChatRecordActivity. Its builder binds a MemberView instance; both the view and the
 * AppComponent must be given before build().
 */
package com.zalterix.meet.di;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.zalterix.meet.component.module.EmptyModule13;
import com.zalterix.meet.mvp.contract.MemberContract;
import com.zalterix.meet.mvp.ui.activity.MeetChatRecordActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(
  modules = EmptyModule13.class,
  dependencies = AppComponent.class
)
public interface MeetChatRecordComponent {

    void inject(MeetChatRecordActivity activity);

    @Component.Builder
    interface Builder {

        @BindsInstance
        Builder view(MemberContract.MemberView view);

        Builder appComponent(AppComponent appComponent);

        MeetChatRecordComponent build();

    }
}
