package com.zalterix.meet.di;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.zalterix.meet.di.module.ChatModule;
import com.zalterix.meet.mvp.contract.WaitingContract;
import com.zalterix.meet.mvp.ui.activity.conference.ChatActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = ChatModule.class)
public interface ChatActivityComponent {
    void inject(ChatActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder view(WaitingContract.View2 view);

        Builder appComponent(AppComponent appComponent);

        ChatActivityComponent build();
    }
}
