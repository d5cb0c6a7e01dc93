/*
 * Declares the activity-scoped injector for ViewDocumentActivity, whose builder takes a
 * DocumentContract.DocumentView instance and the AppComponent.
 */
package com.zalterix.meet.di;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.zalterix.meet.component.module.EmptyModule20;
import com.zalterix.meet.mvp.contract.DocumentContract;
import com.zalterix.meet.mvp.ui.activity.ViewDocumentActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(
  modules = EmptyModule20.class,
  dependencies = AppComponent.class
)
public interface ViewDocumentComponent {

    void inject(ViewDocumentActivity activity);

    @Component.Builder
    interface Builder {

        /**
         * The view becomes an injectable binding returned as-is to every consumer in this graph;
         * build() requires it and appComponent to be set.
         */
        @BindsInstance
        Builder view(DocumentContract.DocumentView view);

        Builder appComponent(AppComponent appComponent);

        ViewDocumentComponent build();

    }
}
