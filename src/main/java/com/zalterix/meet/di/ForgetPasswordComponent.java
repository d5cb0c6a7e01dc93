/*
 * Declares the activity-scoped Dagger component for ForgetPasswordActivity, built on AppComponent
 * with EmptyModule1. Its builder needs a VerifyCodeContract.View2, bound as an instance for
 * injection, and an AppComponent; build() fails if either was never supplied.
 */
package com.zalterix.meet.di;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.zalterix.meet.component.module.EmptyModule1;
import com.zalterix.meet.mvp.contract.VerifyCodeContract;
import com.zalterix.meet.mvp.ui.activity.ForgetPasswordActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(
  modules = EmptyModule1.class,
  dependencies = AppComponent.class
)
public interface ForgetPasswordComponent {

    void inject(ForgetPasswordActivity activity);

    @Component.Builder
    interface Builder {

        @BindsInstance
        Builder view(VerifyCodeContract.View2 view);

        Builder appComponent(AppComponent appComponent);

        ForgetPasswordComponent build();

    }
}
