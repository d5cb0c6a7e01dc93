package com.zalterix.meet.di;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.zalterix.meet.di.module.ChatFileShowModule;
import com.zalterix.meet.mvp.contract.StubContract;
import com.zalterix.meet.mvp.ui.activity.ChatFileShowActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = ChatFileShowModule.class)
public interface ChatFileShowActivityComponent {
    void inject(ChatFileShowActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder view(StubContract.View2 view);

        Builder appComponent(AppComponent appComponent);

        ChatFileShowActivityComponent build();
    }
}
