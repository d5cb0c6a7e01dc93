/*
 * Activity-scoped Dagger graph for ZhuLiXiaoYunActivity that takes shared bindings from
 * AppComponent and adds EmptyModule11. Callers set the view and the AppComponent, build, then
 * inject.
 */
package com.zalterix.meet.di;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.zalterix.meet.component.module.EmptyModule11;
import com.zalterix.meet.mvp.contract.ConferenceInviteContract;
import com.zalterix.meet.mvp.ui.activity.ZhuLiXiaoYunActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(
  modules = EmptyModule11.class,
  dependencies = AppComponent.class
)
public interface ZhuLiXiaoYunComponent {

    void inject(ZhuLiXiaoYunActivity activity);

    @Component.Builder
    interface Builder {

        /**
         * Puts the given view into the graph, so objects created for the activity can receive it
         * as ConferenceInviteContract.View2.
         */
        @BindsInstance
        Builder view(ConferenceInviteContract.View2 view);

        Builder appComponent(AppComponent appComponent);

        ZhuLiXiaoYunComponent build();

    }
}
