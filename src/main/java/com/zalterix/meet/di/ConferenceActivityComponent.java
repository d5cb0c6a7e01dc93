package com.zalterix.meet.di;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.zalterix.meet.di.module.ConferenceModule;
import com.zalterix.meet.mvp.contract.MeetingRoomContract;
import com.zalterix.meet.mvp.ui.activity.conference.ConferenceActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = ConferenceModule.class)
public interface ConferenceActivityComponent {
    void inject(ConferenceActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder view(MeetingRoomContract.View2 view);

        Builder appComponent(AppComponent appComponent);

        ConferenceActivityComponent build();
    }
}
