/*
 * Declares the activity-scoped injector for VoteMainForWebActivity, built from a
 * PassiveContract.View2 instance plus the AppComponent it depends on.
 */
package com.zalterix.meet.di;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.zalterix.meet.component.module.EmptyModule9;
import com.zalterix.meet.mvp.contract.PassiveContract;
import com.zalterix.meet.mvp.ui.activity.VoteMainForWebActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(
  modules = EmptyModule9.class,
  dependencies = AppComponent.class
)
public interface VoteMainForWebComponent {

    void inject(VoteMainForWebActivity activity);

    @Component.Builder
    interface Builder {

        /**
         * Bound as an instance, so each request for PassiveContract.View2 in this graph yields
         * this object; build() requires both builder calls.
         */
        @BindsInstance
        Builder view(PassiveContract.View2 view);

        Builder appComponent(AppComponent appComponent);

        VoteMainForWebComponent build();

    }
}
