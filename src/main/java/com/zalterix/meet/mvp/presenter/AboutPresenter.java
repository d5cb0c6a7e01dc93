/*
 * Runs a two-step app-update check for an about screen: an anonymous request first, then a request
 * carrying the cached login token when the first does not report an update. Both requests go
 * through the injected model, subscribe on the IO scheduler, deliver on the main thread and are
 * bound to the view's lifecycle. Results reach the view only through showUpdateDialog, whose
 * boolean tells which step produced them: false for the first step, true for the token step.
 */
package com.zalterix.meet.mvp.presenter;

import android.app.Application;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.utils.RxLifecycleUtils;
import com.zalterix.meet.mvp.contract.AppUpdateContract;
import com.zalterix.meet.mvp.model.entity.BaseResponse;
import com.zalterix.meet.mvp.model.entity.UpdateApkBean;
import com.zalterix.meetlib.util.CacheDataUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@ActivityScope
public class AboutPresenter extends BaseConferencePresenter<AppUpdateContract.AppUpdateModel, AppUpdateContract.AppUpdateView> {
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;
    @Inject
    public AboutPresenter(AppUpdateContract.AppUpdateModel model, AppUpdateContract.AppUpdateView rootView) {
        super(model,rootView);
    }

    /**
     * Shows loading once and hides it in both the result and error paths here, so the token step
     * that may follow never has to hide it. An error ends the chain, because the token step only
     * runs after a response arrives.
     */
    public void checkUpdate(String version){
        mRootView.showLoading();
        mModel.requestUpdateApk(version).subscribeOn(Schedulers.io()).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    // ErrorHandleSubscriber is used raw, so onNext receives Object and the handler
                    // casts it back to BaseResponse<UpdateApkBean>.
                    @Override
                    public void onNext(Object o) {
                        //收到消息，检测更新
                        handleUpdateResponse((BaseResponse<UpdateApkBean>) o);
                    }

                    @Override
                    public void onError(Throwable t) {
                        mRootView.hideLoading();
                        super.onError(t);
                        // After the shared error handling, the exception message is passed to
                        // checkTokenOverdue from the base presenter.
                        checkTokenOverdue(t.getMessage());
                    }

                    public void handleUpdateResponse(BaseResponse<UpdateApkBean> response) {
                        mRootView.hideLoading();
                        // A failed response and a successful one without a pending update both
                        // fall back to the token request. For example, isSuccess true with
                        // isNeedUpdate false goes to checkUpdateWithToken(version).
                        if (response != null && response.isSuccess()) {
                            if (response.getData() != null && response.getData().isNeedUpdate()) {
                                //需要更新，弹框提示
                                mRootView.showUpdateDialog(response.getData(),false);

                            } else {
                                checkUpdateWithToken(version);
                            }
                        } else {
                            checkUpdateWithToken(version);
                        }
                    }
                });
    }
    /**
     * Every response ends in a dialog flagged true: it carries the update data when an update is
     * needed and null otherwise. This method shows no loading itself, so a direct call gets no
     * indicator, and errors get only the default handling.
     */
    public void checkUpdateWithToken(String version) {
        mModel.requestUpdateApk(CacheDataUtil.getLoginToken(), version).subscribeOn(Schedulers.io()).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        //收到消息，检测更新
                        handleUpdateResponse((BaseResponse<UpdateApkBean>) o);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }

                    public void handleUpdateResponse(BaseResponse<UpdateApkBean> response) {
                        if (response != null && response.isSuccess()) {
                            if (response.getData() != null && response.getData().isNeedUpdate()) {
                                //需要更新，弹框提示
                                mRootView.showUpdateDialog(response.getData(),true);
                            } else {
                                mRootView.showUpdateDialog(null,true);
                            }
                        } else {
                            //不需要更新，弹框提示
                            mRootView.showUpdateDialog(null,true);
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the injected references after the base teardown, so the presenter holds no
        // application or manager objects once it is destroyed.
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }
}
