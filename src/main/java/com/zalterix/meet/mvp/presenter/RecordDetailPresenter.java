/*
 * Presenter for the record detail screen, typed on the CameraContract model and view; it makes no
 * requests of its own and only holds three field-injected framework objects until teardown.
 */
package com.zalterix.meet.mvp.presenter;

import android.app.Application;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.zalterix.meet.mvp.contract.CameraContract;

import javax.inject.Inject;

/**
 * 会议记录详情页面
 */
@ActivityScope
public class RecordDetailPresenter extends BaseConferencePresenter<CameraContract.CameraModel, CameraContract.CameraView> {
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;

    @Inject
    public RecordDetailPresenter(CameraContract.CameraModel model, CameraContract.CameraView rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The base teardown runs first, then the injected references are dropped so nothing
        // outlives the screen.
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }
}
