/*
 * Presenter for the manual customer-service screen that adds no behaviour to
 * BaseConferencePresenter. It is created by injection with its model and view, holds the injected
 * application, image loader and app manager, and drops them after base teardown in onDestroy.
 */
package com.zalterix.meet.mvp.presenter;

import android.app.Application;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.zalterix.meet.mvp.contract.NullContract;

import javax.inject.Inject;

/**
 * 功    能      :    人工服务业务处理
 */
@ActivityScope
public class CustomServicerPresenter extends BaseConferencePresenter<NullContract.Model, NullContract.View2> {

    @Inject Application application;
    @Inject ImageLoader imageLoader;
    @Inject AppManager appManager;

    @Inject
    public CustomServicerPresenter(NullContract.Model model, NullContract.View2 rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        appManager = null;
        imageLoader = null;
        application = null;
    }
}
