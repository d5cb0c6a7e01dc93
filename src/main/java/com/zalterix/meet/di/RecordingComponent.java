/*
 * Declares the activity-scoped injector for RecordingActivity, whose builder takes a
 * MicContract.MicView instance and the AppComponent.
 */
package com.zalterix.meet.di;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.zalterix.meet.component.module.EmptyModule08;
import com.zalterix.meet.mvp.contract.MicContract;
import com.zalterix.meet.mvp.ui.activity.RecordingActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(
  modules = EmptyModule08.class,
  dependencies = AppComponent.class
)
public interface RecordingComponent {

    void inject(RecordingActivity activity);

    @Component.Builder
    interface Builder {

        /**
         * The view becomes an injectable binding for this graph; both it and appComponent must be
         * supplied before build() will succeed.
         */
        @BindsInstance
        Builder view(MicContract.MicView view);

        Builder appComponent(AppComponent appComponent);

        RecordingComponent build();

    }
}
