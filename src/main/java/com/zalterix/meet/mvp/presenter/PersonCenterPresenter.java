/*
 * Uploads an avatar file and requests the camera and storage permissions used before an upload.
 * uploadAvatar wraps the file in a multipart part, sends it with the cached login token and
 * reports the server reply or failure to the view, calling onUploadFinish on every failing path.
 * requestCameraPermission reports a grant or a denial through the view's upload callbacks. The
 * errorHandler used by both is inherited from the base presenter, and the injected references are
 * cleared in onDestroy.
 */
package com.zalterix.meet.mvp.presenter;

import android.Manifest;
import android.app.Application;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.utils.PermissionUtil;
import com.jess.arms.utils.RxLifecycleUtils;
import com.zalterix.meet.mvp.contract.UploadContract;
import com.zalterix.meet.mvp.model.entity.BaseResponse;
import com.zalterix.meetlib.util.CacheDataUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

@ActivityScope
public class PersonCenterPresenter extends BaseConferencePresenter<UploadContract.UploadModel, UploadContract.UploadView> {
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;

    @Inject
    public PersonCenterPresenter(UploadContract.UploadModel model, UploadContract.UploadView rootView) {
        super(model, rootView);
    }

    /**
     * Loading is shown before anything that can fail, so each path below hides it again.
     */
    public void uploadAvatar(String fileName) {
        mRootView.showLoading();
        File file = null;
        try {
            file = new File(fileName);
            // The body is typed multipart/form-data, and the part is named "file" and carries the
            // file's own name, so a path ending in avatar.jpg is sent with the filename
            // avatar.jpg.
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            MultipartBody.Part body =
                    MultipartBody.Part.createFormData("file", file.getName(), requestFile);
            mModel.uploadFile(CacheDataUtil.getLoginToken(), body)
                    .subscribeOn(Schedulers.io())
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycleUtils.<BaseResponse<String>>bindToLifecycle(mRootView))
                    .subscribe(new ErrorHandleSubscriber<BaseResponse<String>>(errorHandler) {
                        @Override
                        public void onNext(BaseResponse<String> stringResponse) {
                            handleUploadResponse(stringResponse);
                        }

                        // A successful reply without data counts as a failure: it ends the upload
                        // and passes the code to handleErrorCode. With data, the data goes to
                        // showUploadTip, and onUploadFinish is not called here.
                        public void handleUploadResponse(BaseResponse<String> response) {
                            mRootView.hideLoading();
                            if (response.isSuccess() && response.getData() != null) {
                                mRootView.showUploadTip(response.getData());
                            } else {
                                mRootView.onUploadFinish();
                                handleErrorCode(response.getCode());
                            }
                        }

                        // Ends the upload on the view before handing the error to the handler,
                        // then passes the message to checkTokenOverdue.
                        @Override
                        public void onError(Throwable exception) {
                            mRootView.hideLoading();
                            mRootView.onUploadFinish();
                            super.onError(exception);
                            checkTokenOverdue(exception.getMessage());
                        }
                    });
        } catch (Exception e) {
            // Catches failures that happen while the request is built or subscribed, such as a
            // null fileName making new File throw, so the view still leaves its loading and upload
            // state.
            mRootView.hideLoading();
            mRootView.onUploadFinish();
            e.printStackTrace();
        }

    }

    /**
     * Asks for the camera and both external storage permissions through the view's RxPermissions.
     * A grant starts the upload on the view. A plain denial and a never-ask-again denial are
     * treated alike: both hand the refused permission list to onUploadPermissions.
     */
    public void requestCameraPermission() {
        PermissionUtil.requestPermission(new PermissionUtil.RequestPermission() {

            @Override
            public void onRequestPermissionSuccess() {
                mRootView.onUploadStart();
            }

            @Override
            public void onRequestPermissionFailure(List<String> permissions) {
                mRootView.onUploadPermissions(permissions);
            }

            @Override
            public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
                mRootView.onUploadPermissions(permissions);
            }
        }, mRootView.getRxPermissions(), errorHandler, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Override
    public void onDestroy() {
        // The base teardown runs first, then the injected references are dropped.
        super.onDestroy();
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }
}
