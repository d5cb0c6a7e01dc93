/*
 * Declares the activity-scoped injector for UpdatePasswordActivity, assembled from a
 * PasswordUpdateContract.PasswordUpdateView instance and the AppComponent it depends on.
 */
package com.zalterix.meet.di;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.zalterix.meet.component.module.EmptyModule02;
import com.zalterix.meet.mvp.contract.PasswordUpdateContract;
import com.zalterix.meet.mvp.ui.activity.user.UpdatePasswordActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(
  modules = EmptyModule02.class,
  dependencies = AppComponent.class
)
public interface UpdatePasswordComponent {

    void inject(UpdatePasswordActivity activity);

    @Component.Builder
    interface Builder {

        /**
         * Bound as an instance, so anything in this graph asking for PasswordUpdateView receives
         * this object; build() fails unless both builder calls were made.
         */
        @BindsInstance
        Builder view(PasswordUpdateContract.PasswordUpdateView view);

        Builder appComponent(AppComponent appComponent);

        UpdatePasswordComponent build();

    }
}
