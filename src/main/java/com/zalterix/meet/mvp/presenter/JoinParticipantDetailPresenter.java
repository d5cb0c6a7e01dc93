/*
 * A presenter for a SimpleContract view that adds nothing to BaseConferencePresenter beyond four
 * Dagger-injected fields. The model and view go through the constructor. onDestroy runs the base
 * cleanup first, then drops the error handler, app manager, image loader and application
 * references.
 */
package com.zalterix.meet.mvp.presenter;

import android.app.Application;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.zalterix.meet.mvp.contract.SimpleContract;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@ActivityScope
public class JoinParticipantDetailPresenter extends BaseConferencePresenter<SimpleContract.SimpleModel, SimpleContract.SimpleView> {

    @Inject
    RxErrorHandler mRxErrorHandler;
    @Inject
    Application mApplication;
    @Inject
    ImageLoader mImageLoader;
    @Inject
    AppManager mAppManager;

    @Inject
    public JoinParticipantDetailPresenter(SimpleContract.SimpleModel model, SimpleContract.SimpleView rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The order matters: the base cleanup runs before these references become null.
        mRxErrorHandler = null;
        mAppManager = null;
        mImageLoader = null;
        mApplication = null;
    }
}
