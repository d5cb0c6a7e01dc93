/*
 * A presenter for a GroupContract view that adds no behaviour of its own to
 * BaseJoinConferencePresenter. Dagger passes the model and view to the constructor and injects
 * three app-level objects into fields. onDestroy runs the base cleanup first and then clears those
 * fields.
 */
package com.zalterix.meet.mvp.presenter;

import android.app.Application;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.zalterix.meet.mvp.contract.GroupContract;

import javax.inject.Inject;

@ActivityScope
public class InstantConferencePresenter extends BaseJoinConferencePresenter<GroupContract.GroupModel,GroupContract.GroupView>{

    @Inject
    Application mApplication;
    @Inject
    ImageLoader mImageLoader;
    @Inject
    AppManager mAppManager;

    @Inject
    public InstantConferencePresenter(GroupContract.GroupModel model, GroupContract.GroupView rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The fields are cleared only after super.onDestroy() has finished with its own teardown.
        mAppManager = null;
        mImageLoader = null;
        mApplication = null;
    }
}
