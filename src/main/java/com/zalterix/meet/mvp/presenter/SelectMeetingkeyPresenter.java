/*
 * Presenter for selecting a meeting key; it extends BaseJoinConferencePresenter with the extended
 * model and view contract and declares no requests of its own, only its injected collaborators and
 * their release.
 */
package com.zalterix.meet.mvp.presenter;

import android.app.Application;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.zalterix.meet.mvp.contract.ExtendedContract;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@ActivityScope
public class SelectMeetingkeyPresenter extends BaseJoinConferencePresenter<ExtendedContract.ExtendedModel, ExtendedContract.ExtendedView> {
    @Inject
    RxErrorHandler errorHandler17;
    @Inject
    AppManager appManager;
    @Inject
    ImageLoader imageLoader;
    @Inject
    Application application;

    @Inject
    public SelectMeetingkeyPresenter(ExtendedContract.ExtendedModel model, ExtendedContract.ExtendedView rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        // After the parent teardown, errorHandler17 and the other injected references are set to
        // null.
        super.onDestroy();
        this.errorHandler17 = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }
}
