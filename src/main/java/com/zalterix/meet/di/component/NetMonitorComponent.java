/*
 * Activity-scoped Dagger graph for NetMonitorActivity, built from AppComponent plus EmptyModule18.
 * The builder takes the view and the AppComponent before build and injectNetMonitorActivity.
 */
package com.zalterix.meet.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.zalterix.meet.component.module.EmptyModule18;
import com.zalterix.meet.mvp.contract.MediaStatsContract;
import com.zalterix.meet.mvp.ui.activity.NetMonitorActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(
  modules = EmptyModule18.class,
  dependencies = AppComponent.class
)
public interface NetMonitorComponent {

    void injectNetMonitorActivity(NetMonitorActivity activity);

    @Component.Builder
    interface Builder {

        /**
         * Binds the activity as MediaStatsContract.MediaStatsView, so anything the graph creates
         * for it can be handed that view.
         */
        @BindsInstance
        Builder setView(MediaStatsContract.MediaStatsView view);

        Builder setComponent(AppComponent appComponent);

        NetMonitorComponent build();

    }
}
