/*
 * Presenter for the contacts screen. Its one action asks for the READ_CONTACTS permission through
 * PermissionUtil, using the view's RxPermissions and the inherited error handler, and forwards
 * each outcome to the view.
 */
package com.zalterix.meet.mvp.presenter;

import android.Manifest;
import android.app.Application;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.utils.PermissionUtil;
import com.zalterix.meet.mvp.contract.PermissionContract;

import java.util.List;

import javax.inject.Inject;

@ActivityScope
public class ContactsPresenter extends BaseConferencePresenter<PermissionContract.Model, PermissionContract.View2> {

    @Inject Application application;
    @Inject ImageLoader imageLoader;
    @Inject AppManager appManager;

    @Inject
    public ContactsPresenter(PermissionContract.Model model, PermissionContract.View2 rootView) {
        super(model, rootView);
    }

    public void requestContactsPermission() {
        // A plain refusal and a refusal with never-ask-again both pass the refused permissions to
        // onPermissionsResult, so the view cannot tell these two cases apart from this call alone.
        PermissionUtil.requestPermission(new PermissionUtil.RequestPermission() {
            @Override
            public void onRequestPermissionSuccess() {
                mRootView.onPermissionDenied();
            }

            @Override
            public void onRequestPermissionFailure(List<String> permissions) {
                mRootView.onPermissionsResult(permissions);
            }

            @Override
            public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
                mRootView.onPermissionsResult(permissions);
            }
        }, mRootView.getRxPermissions(), errorHandler, Manifest.permission.READ_CONTACTS);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        appManager = null;
        imageLoader = null;
        application = null;
    }
}
