/*
 * Declares the activity-scoped injector for RecordDetailActivity, assembled from a
 * CameraContract.CameraView instance and the AppComponent it depends on.
 */
package com.zalterix.meet.di;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.zalterix.meet.component.module.EmptyModule09;
import com.zalterix.meet.mvp.contract.CameraContract;
import com.zalterix.meet.mvp.ui.activity.user.RecordDetailActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(
  modules = EmptyModule09.class,
  dependencies = AppComponent.class
)
public interface RecordDetailComponent {

    void inject(RecordDetailActivity activity);

    @Component.Builder
    interface Builder {

        /**
         * Bound as an instance, so each request for CameraView in this graph yields this same
         * object; build() requires it and appComponent to be set.
         */
        @BindsInstance
        Builder view(CameraContract.CameraView view);

        Builder appComponent(AppComponent appComponent);

        RecordDetailComponent build();

    }
}
