package com.zalterix.meet.di;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.zalterix.meet.di.module.CustomServicerModule;
import com.zalterix.meet.mvp.contract.NullContract;
import com.zalterix.meet.mvp.ui.activity.other.CustomServicerActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = CustomServicerModule.class)
public interface CustomServicerActivityComponent {
    void inject(CustomServicerActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder view(NullContract.View2 view);

        Builder appComponent(AppComponent appComponent);

        CustomServicerActivityComponent build();
    }
}
