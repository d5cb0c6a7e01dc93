/*
 * Presenter for picking a person, scoped to a fragment rather than an activity, so one instance
 * lives per fragment component; it binds the speaker model and view contract and adds nothing
 * beyond construction and teardown.
 */
package com.zalterix.meet.mvp.presenter;

import android.app.Application;

import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.zalterix.meet.mvp.contract.SpeakerContract;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@FragmentScope
public class SelectPersonPresenter extends BaseConferencePresenter<SpeakerContract.SpeakerModel, SpeakerContract.SpeakerView> {
    @Inject
    RxErrorHandler errorHandler18;
    @Inject
    AppManager appManager;
    @Inject
    ImageLoader imageLoader;
    @Inject
    Application application;

    @Inject
    public SelectPersonPresenter(SpeakerContract.SpeakerModel model, SpeakerContract.SpeakerView rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        // Drops errorHandler18 and the other injected references once the parent has torn down.
        super.onDestroy();
        this.errorHandler18 = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }
}
