package com.zalterix.meet.di;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.zalterix.meet.di.module.ConferenceSettingModule;
import com.zalterix.meet.mvp.contract.SwitchContract;
import com.zalterix.meet.mvp.ui.activity.ConferenceSettingActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = ConferenceSettingModule.class)
public interface ConferenceSettingActivityComponent {
    void inject(ConferenceSettingActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder view(SwitchContract.View2 view);

        Builder appComponent(AppComponent appComponent);

        ConferenceSettingActivityComponent build();
    }
}
