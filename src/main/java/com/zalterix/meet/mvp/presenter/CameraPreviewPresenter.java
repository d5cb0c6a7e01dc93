/*
 * Presenter for the LinkedContract screen. It takes the permission and join flow from
 * BaseJoinConferencePresenter and adds only injected helpers, which it drops when destroyed.
 */
package com.zalterix.meet.mvp.presenter;

import android.app.Application;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.zalterix.meet.mvp.contract.LinkedContract;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@ActivityScope
public class CameraPreviewPresenter extends BaseJoinConferencePresenter<LinkedContract.Model, LinkedContract.View2> {
    /**
     * Held alongside the inherited errorHandler that the permission requests use; nothing in this
     * class reads it.
     */
    @Inject
    RxErrorHandler errorHandler3;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;

    @Inject
    public CameraPreviewPresenter(LinkedContract.Model model, LinkedContract.View2 rootView) {
        super(model, rootView);
    }


    /**
     * Runs the parent teardown, which clears errorHandler, then drops the four references injected
     * here.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler3 = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }
}
