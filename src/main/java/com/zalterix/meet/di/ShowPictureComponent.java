/*
 * Declares the activity-scoped injector for ShowPictureActivity, whose builder takes a
 * WhiteboardContract.WhiteboardView instance and the AppComponent.
 */
package com.zalterix.meet.di;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.zalterix.meet.component.module.EmptyModule07;
import com.zalterix.meet.mvp.contract.WhiteboardContract;
import com.zalterix.meet.mvp.ui.activity.ShowPictureActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(
  modules = EmptyModule07.class,
  dependencies = AppComponent.class
)
public interface ShowPictureComponent {

    void inject(ShowPictureActivity activity);

    @Component.Builder
    interface Builder {

        /**
         * The view becomes an injectable binding for this graph, returned as-is to each consumer;
         * build() fails unless it and appComponent are set.
         */
        @BindsInstance
        Builder view(WhiteboardContract.WhiteboardView view);

        Builder appComponent(AppComponent appComponent);

        ShowPictureComponent build();

    }
}
