/*
 * Declares the activity-scoped Dagger component that injects AllChatRoomActivity, drawing app-wide
 * objects from AppComponent and bindings from CountdownChatInfoModule. Its builder must receive a
 * CountdownContract.View2, bound as an instance for injection, and an AppComponent before build()
 * succeeds.
 */
package com.zalterix.meet.di;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.zalterix.meet.component.module.CountdownChatInfoModule;
import com.zalterix.meet.mvp.contract.CountdownContract;
import com.zalterix.meet.mvp.ui.activity.conference.AllChatRoomActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(
        modules = CountdownChatInfoModule.class,
        dependencies = AppComponent.class)
public interface AllChatRoomComponent {
    void inject(AllChatRoomActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        AllChatRoomComponent.Builder view(CountdownContract.View2 view);
        AllChatRoomComponent.Builder appComponent(AppComponent appComponent);
        AllChatRoomComponent build();
    }
}
