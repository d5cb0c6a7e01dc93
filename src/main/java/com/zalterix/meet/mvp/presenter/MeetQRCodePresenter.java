/*
 * Activity-scoped presenter that passes an InviteContract model and view to the base presenter and
 * holds injected references, including its own RxErrorHandler field. It sends no requests of its
 * own; onDestroy clears every injected field after the base cleanup.
 */
package com.zalterix.meet.mvp.presenter;

import android.app.Application;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.zalterix.meet.mvp.contract.InviteContract;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@ActivityScope
public class MeetQRCodePresenter extends BaseConferencePresenter<InviteContract.InviteModel, InviteContract.InviteView> {
    /**
     * A separately injected RxErrorHandler kept in its own field; onDestroy sets it to null.
     */
    @Inject
    RxErrorHandler errorHandler12;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;

    @Inject
    public MeetQRCodePresenter(InviteContract.InviteModel model, InviteContract.InviteView rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler12 = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }
}
