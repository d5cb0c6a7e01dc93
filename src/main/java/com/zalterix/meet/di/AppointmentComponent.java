/*
 * Activity-scoped Dagger component shared by two appointment screens. Its builder binds one
 * ScheduleConferenceContract.View2 and the app component, and each activity has its own inject
 * method on the same graph, which also uses EmptyModule6.
 */
package com.zalterix.meet.di;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.zalterix.meet.component.module.EmptyModule6;
import com.zalterix.meet.mvp.contract.ScheduleConferenceContract;
import com.zalterix.meet.mvp.ui.activity.conference.AppointmentConferenceActivity;
import com.zalterix.meet.mvp.ui.activity.conference.AppointmentLiveActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(
  modules = EmptyModule6.class,
  dependencies = AppComponent.class
)
public interface AppointmentComponent {

    void injectAppointmentConference(AppointmentConferenceActivity activity);

    void injectAppointmentLive(AppointmentLiveActivity activity);

    @Component.Builder
    interface Builder {

        /**
         * The view and appComponent must both be set before build(); Dagger's generated build()
         * throws when either is missing. Each screen supplies its own View2 when it builds the
         * component.
         */
        @BindsInstance
        Builder view(ScheduleConferenceContract.View2 view);

        Builder appComponent(AppComponent appComponent);

        AppointmentComponent build();

    }
}
