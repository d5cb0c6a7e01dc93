/*
 * Presenter for a conference screen that hands its model and View2 view to the base presenter and
 * gets four framework helpers through field injection; the fields are set after the constructor
 * runs and cleared on destroy.
 */
package com.zalterix.meet.mvp.presenter;

import android.app.Application;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.zalterix.meet.mvp.contract.PassiveContract;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@ActivityScope
public class VoteMainForWebPresenter extends BaseConferencePresenter<PassiveContract.Model, PassiveContract.View2> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;

    @Inject
    public VoteMainForWebPresenter(PassiveContract.Model model, PassiveContract.View2 rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulls the injected references after the base teardown, so any use after onDestroy sees
        // null.
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }

}
