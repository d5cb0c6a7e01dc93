/*
 * Declares the activity-scoped graph that injects CallBoardActivity, drawing shared objects from
 * AppComponent and bindings from EmptyModule8. The builder needs both values set before build().
 */
package com.zalterix.meet.di;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.zalterix.meet.component.module.EmptyModule8;
import com.zalterix.meet.mvp.contract.IdleContract;
import com.zalterix.meet.mvp.ui.activity.CallBoardActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(
  modules = EmptyModule8.class,
  dependencies = AppComponent.class
)
public interface CallBoardComponent {

    void inject(CallBoardActivity activity);

    @Component.Builder
    interface Builder {

        /**
         * The view is bound exactly as passed, so other objects in this graph can receive it by
         * injection.
         */
        @BindsInstance
        Builder view(IdleContract.View2 view);

        Builder appComponent(AppComponent appComponent);

        CallBoardComponent build();

    }
}
