/*
 * Backs the feedback screen with two entry points. submitFeedback shows the loading state, then
 * sends the cached login token and the fields of a FeedBackRequestBean to the model's
 * uploadConferenceFiles. The result comes back on the main thread as either onUploadSuccess or
 * onUploadFailed on the view. requestMediaPermissions asks for camera and storage access through
 * the view's RxPermissions, and on success the view begins an upload. onDestroy runs the base
 * teardown first and then drops the injected helpers.
 */
package com.zalterix.meet.mvp.presenter;

import android.Manifest;
import android.app.Application;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.utils.PermissionUtil;
import com.jess.arms.utils.RxLifecycleUtils;
import com.zalterix.meet.mvp.contract.FileUploadContract;
import com.zalterix.meet.mvp.model.entity.BaseResponse;
import com.zalterix.meet.mvp.model.entity.EmptyResponseBean;
import com.zalterix.meet.mvp.model.request.FeedBackRequestBean;
import com.zalterix.meetlib.util.CacheDataUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@ActivityScope
public class HelpCenterPresenter extends BaseConferencePresenter<FileUploadContract.Model, FileUploadContract.View2> {
    /**
     * Used both as the upload subscriber's error handler and by the permission request, so both
     * methods need it to still be set, which is only before onDestroy.
     */
    @Inject
    RxErrorHandler errorHandler7;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;

    @Inject
    public HelpCenterPresenter(FileUploadContract.Model model, FileUploadContract.View2 rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler7 = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }

    /**
     * requestBean must be non-null, and the token is read from CacheDataUtil each time this runs.
     * A response or an error hides the loading state and ends in exactly one of onUploadSuccess or
     * onUploadFailed.
     */
    public void submitFeedback(FeedBackRequestBean requestBean) {
        mRootView.showLoading();
        // The arguments are positional (images, description, name, contact, userAgent,
        // appVersion), so their order has to match the model method. The upload runs on the IO
        // scheduler, results arrive on the main thread, and the subscription is tied to the view's
        // lifecycle.
        mModel.uploadConferenceFiles(CacheDataUtil.getLoginToken(), requestBean.getImages(), requestBean.getDescription(),
                requestBean.getName(), requestBean.getContact(), requestBean.getUserAgent(), requestBean.getAppVersion())
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(errorHandler7) {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        // The raw BaseResponse is handed to the generic handleResponse unchecked;
                        // the body is only treated as EmptyResponseBean.
                        handleResponse(baseResponse);
                    }

                    public void handleResponse(BaseResponse<EmptyResponseBean> response) {
                        mRootView.hideLoading();
                        // Both checks must pass, so a response flagged successful but with null
                        // data still counts as a failure, and its code goes to handleErrorCode.
                        if (response.isSuccess() && response.getData() != null) {
                            mRootView.onUploadSuccess();
                        } else {
                            mRootView.onUploadFailed();
                            handleErrorCode(response.getCode());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        mRootView.hideLoading();
                        mRootView.onUploadFailed();
                        // The view is reset before the throwable reaches errorHandler7. Its
                        // message is then passed to checkTokenOverdue, and that message may be
                        // null.
                        super.onError(t);
                        checkTokenOverdue(t.getMessage());
                    }
                });
    }

    /**
     * 请求多媒体权限
     */
    public void requestMediaPermissions() {
        // All three permissions are requested in one call, and a granted result moves the view
        // straight into its upload step.
        PermissionUtil.requestPermission(new PermissionUtil.RequestPermission() {
                    @Override
                    public void onRequestPermissionSuccess() {
                        mRootView.onUploadStart();
                    }

                    @Override
                    public void onRequestPermissionFailure(List<String> permissions) {
                        mRootView.onPermissionsResult(permissions);
                    }

                    @Override
                    public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
                        // Denied and never-ask-again lists go to the same view method, so the view
                        // gets the same call for both cases.
                        mRootView.onPermissionsResult(permissions);
                    }
                }, mRootView.getRxPermissions(), errorHandler7,
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }
}
