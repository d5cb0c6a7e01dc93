/*
 * Holds the injected application, image loader and app manager for a device view and clears them
 * on destroy, after the base presenter's teardown. Every other behaviour comes from
 * BaseConferencePresenter with the DeviceContract model and view.
 */
package com.zalterix.meet.mvp.presenter;

import android.app.Application;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.zalterix.meet.mvp.contract.DeviceContract;

import javax.inject.Inject;

@ActivityScope
public class AccountSafePresenter extends BaseConferencePresenter<DeviceContract.DeviceModel, DeviceContract.DeviceView> {
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;
    @Inject
    public AccountSafePresenter(DeviceContract.DeviceModel model, DeviceContract.DeviceView rootView) {
        super(model,rootView);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }
}
