/*
 * Binds the share model and view in a fragment-scoped presenter that issues no requests of its
 * own.
 */
package com.zalterix.meet.mvp.presenter;

import android.app.Application;

import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.zalterix.meet.mvp.contract.ShareContract;

import javax.inject.Inject;

@FragmentScope
public class MinePresenter extends BaseConferencePresenter<ShareContract.ShareModel, ShareContract.ShareView> {
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;

    @Inject
    public MinePresenter(ShareContract.ShareModel model, ShareContract.ShareView rootView) {
        super(model, rootView);
    }

    /**
     * The base teardown runs first, then the three injected references are dropped, so the
     * presenter keeps none of them after the fragment ends.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }

}
