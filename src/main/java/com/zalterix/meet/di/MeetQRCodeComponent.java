/*
 * Declares an activity-scoped component that depends on AppComponent and injects
 * MeetQRCodeActivity. Its builder binds an InviteView instance; both the view and the AppComponent
 * must be given before build().
 */
package com.zalterix.meet.di;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.zalterix.meet.component.module.EmptyModule03;
import com.zalterix.meet.mvp.contract.InviteContract;
import com.zalterix.meet.mvp.ui.activity.MeetQRCodeActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(
  modules = EmptyModule03.class,
  dependencies = AppComponent.class
)
public interface MeetQRCodeComponent {

    void inject(MeetQRCodeActivity activity);

    @Component.Builder
    interface Builder {

        @BindsInstance
        Builder view(InviteContract.InviteView view);

        Builder appComponent(AppComponent appComponent);

        MeetQRCodeComponent build();

    }
}
