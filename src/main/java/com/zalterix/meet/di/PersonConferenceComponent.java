/*
 * Declares an activity-scoped component for PersonConferenceActivity that draws on AppComponent
 * and ActivityRxPermissionsModule7. It injects the JoinView passed to its Builder.
 */
package com.zalterix.meet.di;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.zalterix.meet.component.module.ActivityRxPermissionsModule7;
import com.zalterix.meet.mvp.contract.JoinContract;
import com.zalterix.meet.mvp.ui.activity.user.PersonConferenceActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(
  modules = ActivityRxPermissionsModule7.class,
  dependencies = AppComponent.class
)
public interface PersonConferenceComponent {

    void inject(PersonConferenceActivity activity);

    @Component.Builder
    interface Builder {

        /**
         * The view is bound as an instance, so types in this graph can depend on JoinView
         * directly.
         */
        @BindsInstance
        Builder view(JoinContract.JoinView view);

        Builder appComponent(AppComponent appComponent);

        PersonConferenceComponent build();

    }
}
