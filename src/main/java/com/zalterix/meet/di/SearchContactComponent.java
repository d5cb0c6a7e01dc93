/*
 * Declares the activity-scoped injector for SearchContactActivity, built from an
 * EmptyMvpContract.EmptyMvpView instance and the AppComponent it depends on.
 */
package com.zalterix.meet.di;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.zalterix.meet.component.module.EmptyModule17;
import com.zalterix.meet.mvp.contract.EmptyMvpContract;
import com.zalterix.meet.mvp.ui.activity.contacts.SearchContactActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(
  modules = EmptyModule17.class,
  dependencies = AppComponent.class
)
public interface SearchContactComponent {

    void inject(SearchContactActivity activity);

    @Component.Builder
    interface Builder {

        /**
         * Bound as an instance, so every request for EmptyMvpView in this graph gets this object;
         * build() requires this call and appComponent.
         */
        @BindsInstance
        Builder view(EmptyMvpContract.EmptyMvpView view);

        Builder appComponent(AppComponent appComponent);

        SearchContactComponent build();

    }
}
