/*
 * Presenter for the picture display screen, bound to the whiteboard model and view contract; it
 * issues no requests and only holds injected collaborators until teardown.
 */
package com.zalterix.meet.mvp.presenter;

import android.app.Application;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.zalterix.meet.mvp.contract.WhiteboardContract;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@ActivityScope
public class ShowPicturePresenter extends BaseConferencePresenter<WhiteboardContract.WhiteboardModel, WhiteboardContract.WhiteboardView> {
    @Inject
    RxErrorHandler errorHandler19;
    @Inject
    AppManager appManager;
    @Inject
    ImageLoader imageLoader;
    @Inject
    Application application;

    @Inject
    public ShowPicturePresenter(WhiteboardContract.WhiteboardModel model, WhiteboardContract.WhiteboardView rootView) {
        super(model, rootView);
    }
    @Override
    public void onDestroy() {
        // The parent teardown runs first; then errorHandler19 and the other injected references
        // are released.
        super.onDestroy();
        this.errorHandler19 = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }
}
