/*
 * Activity-scoped presenter that passes a FeedbackContract model and view to the base presenter
 * and holds injected application, image-loader and app-manager references. It sends no requests of
 * its own; onDestroy clears those references after the base cleanup has run.
 */
package com.zalterix.meet.mvp.presenter;

import android.app.Application;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.zalterix.meet.mvp.contract.FeedbackContract;

import javax.inject.Inject;

@ActivityScope
public class ManuallyAddUserContactPresenter extends BaseConferencePresenter<FeedbackContract.FeedbackModel, FeedbackContract.FeedbackView> {
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;

    @Inject
    public ManuallyAddUserContactPresenter(FeedbackContract.FeedbackModel model, FeedbackContract.FeedbackView rootView) {
        super(model, rootView);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }
}
