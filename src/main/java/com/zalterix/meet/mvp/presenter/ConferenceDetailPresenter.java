/*
 * Presenter for the conference detail screen whose behaviour all comes from
 * BaseJoinConferencePresenter. It only holds the injected application, image loader and app
 * manager, and clears them together with the inherited errorHandler on destroy.
 */
package com.zalterix.meet.mvp.presenter;

import android.app.Application;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.zalterix.meet.mvp.contract.ApiView;
import com.zalterix.meet.mvp.contract.ForwardingContract;

import javax.inject.Inject;

/**
 * 功    能      :   会议详细业务处理
 */
@ActivityScope
public class ConferenceDetailPresenter extends BaseJoinConferencePresenter<ForwardingContract, ApiView> {

    @Inject Application application;
    @Inject ImageLoader imageLoader;
    @Inject AppManager appManager;

    @Override
    public void onDestroy() {
        super.onDestroy();
        errorHandler = null;
        appManager = null;
        imageLoader = null;
        application = null;
    }
}
