/*
 * Activity-scoped Dagger component for the audio and video settings screen. Its builder binds a
 * UserPermissionContract.View2 instance and the app component, and inject fills
 * AudioAndVideoSettingActivity using EmptyModule7.
 */
package com.zalterix.meet.di;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.zalterix.meet.component.module.EmptyModule7;
import com.zalterix.meet.mvp.contract.UserPermissionContract;
import com.zalterix.meet.mvp.ui.activity.other.AudioAndVideoSettingActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(
  modules = EmptyModule7.class,
  dependencies = AppComponent.class
)
public interface AudioAndVideoSettingComponent {

    void inject(AudioAndVideoSettingActivity activity);

    @Component.Builder
    interface Builder {

        /**
         * The view and appComponent must both be set before build(); Dagger's generated build()
         * throws when either is missing.
         */
        @BindsInstance
        Builder view(UserPermissionContract.View2 view);

        Builder appComponent(AppComponent appComponent);

        AudioAndVideoSettingComponent build();

    }
}
