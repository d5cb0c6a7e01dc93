/*
 * Presenter for the contact search screen with no behaviour beyond construction and teardown; it
 * is built by injection with an empty model and view contract and holds the usual injected
 * collaborators, none of which it uses here.
 */
package com.zalterix.meet.mvp.presenter;

import android.app.Application;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.zalterix.meet.mvp.contract.EmptyMvpContract;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@ActivityScope
public class SearchContactActivityPresenter extends BasePresenter<EmptyMvpContract.EmptyMvpModel, EmptyMvpContract.EmptyMvpView> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    AppManager appManager;
    @Inject
    ImageLoader imageLoader;
    @Inject
    Application application;

    @Inject
    public SearchContactActivityPresenter(EmptyMvpContract.EmptyMvpModel model, EmptyMvpContract.EmptyMvpView rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        // The base teardown runs first, then the injected references are dropped.
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }
}
