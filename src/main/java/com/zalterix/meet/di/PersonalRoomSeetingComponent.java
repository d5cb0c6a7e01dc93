/*
 * Declares an activity-scoped component for PersonalRoomSeetingActivity, backed by AppComponent
 * and EmptyModule02. Its Builder requires a MeetingSettingsView instance and the AppComponent
 * before build().
 */
package com.zalterix.meet.di;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.zalterix.meet.component.module.EmptyModule02;
import com.zalterix.meet.mvp.contract.MeetingSettingsContract;
import com.zalterix.meet.mvp.ui.activity.PersonalRoomSeetingActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(
  modules = EmptyModule02.class,
  dependencies = AppComponent.class
)
public interface PersonalRoomSeetingComponent {

    void inject(PersonalRoomSeetingActivity activity);

    @Component.Builder
    interface Builder {

        /**
         * Binding the view as an instance lets graph members request MeetingSettingsView without a
         * module method.
         */
        @BindsInstance
        Builder view(MeetingSettingsContract.MeetingSettingsView view);

        Builder appComponent(AppComponent appComponent);

        PersonalRoomSeetingComponent build();

    }
}
