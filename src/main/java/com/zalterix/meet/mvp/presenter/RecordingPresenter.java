/*
 * Presenter for the recording list screen, typed on the MicContract model and view; like the
 * record detail presenter it adds no requests and only keeps three field-injected framework
 * objects.
 */
package com.zalterix.meet.mvp.presenter;

import android.app.Application;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.zalterix.meet.mvp.contract.MicContract;

import javax.inject.Inject;

/**
 * 会议录制列表页面
 */
@ActivityScope
public class RecordingPresenter extends BaseConferencePresenter<MicContract.MicModel, MicContract.MicView> {
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;

    @Inject
    public RecordingPresenter(MicContract.MicModel model, MicContract.MicView rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The base teardown runs first, then the injected references are cleared so they do not
        // outlive the screen.
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }
}
