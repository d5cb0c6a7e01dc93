/*
 * Declares the activity-scoped injector for SipUserActivity, assembled from a SipContract.SipView
 * instance and the AppComponent dependency.
 */
package com.zalterix.meet.di;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.zalterix.meet.component.module.EmptyModule03;
import com.zalterix.meet.mvp.contract.SipContract;
import com.zalterix.meet.mvp.ui.activity.conference.SipUserActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(
  modules = EmptyModule03.class,
  dependencies = AppComponent.class
)
public interface SipUserComponent {

    void inject(SipUserActivity activity);

    @Component.Builder
    interface Builder {

        /**
         * Bound as an instance, so requests for SipView in this graph get this object; both
         * builder calls must precede build().
         */
        @BindsInstance
        Builder view(SipContract.SipView view);

        Builder appComponent(AppComponent appComponent);

        SipUserComponent build();

    }
}
