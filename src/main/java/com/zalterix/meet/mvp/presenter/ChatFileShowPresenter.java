/*
 * Presenter for the chat-file viewing screen. It is built by injection with its model and view and
 * holds the injected error handler, application, image loader and app manager, adding no behaviour
 * beyond releasing them when destroyed.
 */
package com.zalterix.meet.mvp.presenter;

import android.app.Application;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.zalterix.meet.mvp.contract.StubContract;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * 功    能      :    聊天文件查看业务处理
 */
@ActivityScope
public class ChatFileShowPresenter extends BaseConferencePresenter<StubContract.Model, StubContract.View2> {

    @Inject RxErrorHandler rxErrorHandler;
    @Inject Application application;
    @Inject ImageLoader imageLoader;
    @Inject AppManager appManager;

    @Inject
    public ChatFileShowPresenter(StubContract.Model model, StubContract.View2 rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // These are cleared only after base teardown, so this presenter holds none of the injected
        // instances once the screen is gone.
        rxErrorHandler = null;
        appManager = null;
        imageLoader = null;
        application = null;
    }
}
