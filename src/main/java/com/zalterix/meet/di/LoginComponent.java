/*
 * Declares the activity-scoped Dagger component that injects two login activities and four login
 * fragments, built on AppComponent with ActivityRxPermissionsModule4. Its builder needs a
 * LoginContract.LoginView, bound as an instance, and an AppComponent; build() fails if either was
 * never supplied.
 */
package com.zalterix.meet.di;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.zalterix.meet.component.module.ActivityRxPermissionsModule4;
import com.zalterix.meet.mvp.contract.LoginContract;
import com.zalterix.meet.mvp.ui.activity.LoginActivity;
import com.zalterix.meet.mvp.ui.activity.LoginSwitchActivity;
import com.zalterix.meet.mvp.ui.fragment.LoginAccountFragment;
import com.zalterix.meet.mvp.ui.fragment.LoginFragment;
import com.zalterix.meet.mvp.ui.fragment.LoginSsoFragment;
import com.zalterix.meet.mvp.ui.fragment.LoginStudyFragment;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(
  modules = ActivityRxPermissionsModule4.class,
  dependencies = AppComponent.class
)
public interface LoginComponent {

    /**
     * Each of these six methods injects one screen type. Screens injected through the same
     * component instance share the single bound LoginView and any activity-scoped bindings, while
     * separately built components each get their own.
     */
    void injectLoginActivity(LoginActivity activity);
    void injectLoginSwitchActivity(LoginSwitchActivity activity);
    void injectLoginStudyFragment(LoginStudyFragment activity);
    void injectLoginAccountFragment(LoginAccountFragment activity);
    void injectLoginSsoFragment(LoginSsoFragment activity);
    void injectLoginFragment(LoginFragment activity);

    @Component.Builder
    interface Builder {

        @BindsInstance
        Builder view(LoginContract.LoginView view);

        Builder appComponent(AppComponent appComponent);

        LoginComponent build();

    }
}
