package com.zalterix.meet.di;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.zalterix.meet.di.module.ContactsModule;
import com.zalterix.meet.mvp.contract.PermissionContract;
import com.zalterix.meet.mvp.ui.activity.contacts.ContactsActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = ContactsModule.class)
public interface ContactsActivityComponent {
    void inject(ContactsActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder view(PermissionContract.View2 view);

        Builder appComponent(AppComponent appComponent);

        ContactsActivityComponent build();
    }
}
