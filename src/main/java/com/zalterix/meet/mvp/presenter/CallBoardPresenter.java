/*
 * Presenter for the IdleContract screen. It adds only injected helpers to BaseConferencePresenter
 * and drops them when destroyed.
 */
package com.zalterix.meet.mvp.presenter;

import android.app.Application;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.zalterix.meet.mvp.contract.IdleContract;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@ActivityScope
public class CallBoardPresenter extends BaseConferencePresenter<IdleContract.Model, IdleContract.View2> {
    /**
     * Held alongside the inherited errorHandler; nothing in this class reads it.
     */
    @Inject
    RxErrorHandler errorHandler2;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;

    @Inject
    public CallBoardPresenter(IdleContract.Model model, IdleContract.View2 rootView) {
        super(model, rootView);
    }


    /**
     * Runs the parent teardown, which clears errorHandler, then drops the four references this
     * class holds.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler2 = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }

}
