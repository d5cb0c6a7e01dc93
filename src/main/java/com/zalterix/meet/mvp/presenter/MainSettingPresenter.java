/*
 * Switches the logged-in account: changeUser sends a mobile number and SMS code with the current
 * login token, and on success stores the returned login data in CacheDataUtil, in the shared
 * Constans.RTMP_URL and in shared preferences before telling the view. The request runs on the io
 * scheduler, reports on the main thread and is bound to the view's lifecycle; onDestroy drops the
 * injected references after the base cleanup.
 */
package com.zalterix.meet.mvp.presenter;

import android.app.Application;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.utils.RxLifecycleUtils;
import com.zalterix.meet.R;
import com.zalterix.meet.config.Constans;
import com.zalterix.meet.mvp.contract.ChangeUserContract;
import com.zalterix.meet.mvp.model.entity.BaseResponse;
import com.zalterix.meet.mvp.model.request.ChangeUserRequestBean;
import com.zalterix.meetlib.http.response.LoginResponseBean;
import com.zalterix.meetlib.util.CacheDataUtil;
import com.zalterix.meetlib.util.SPUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@ActivityScope
public class MainSettingPresenter extends BaseConferencePresenter<ChangeUserContract.ChangeUserModel, ChangeUserContract.ChangeUserView> {
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;

    @Inject
    public MainSettingPresenter(ChangeUserContract.ChangeUserModel model, ChangeUserContract.ChangeUserView rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }

    /**
     * Shows loading first; both the reply path and the error path hide it again.
     */
    public void changeUser(String mobile, String smsCode) {
        mRootView.showLoading();
        mModel.changeUser(CacheDataUtil.getLoginToken(), new ChangeUserRequestBean(mobile, smsCode))
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object loginResponseBaseResponse) {
                        handleResponse((BaseResponse) loginResponseBaseResponse);
                    }

                    public void handleResponse(BaseResponse<LoginResponseBean> response) {
                        mRootView.hideLoading();
                        // A successful reply without data also falls into the else branch and is
                        // passed to handleErrorCode with its code.
                        if (response.isSuccess() && response.getData() != null) {
                            // The caches are updated before the view callback, so the new
                            // account's meeting key, login bean, live URL and token are already in
                            // place when onChangeUserSuccess runs.
                            CacheDataUtil.setMeetingKey(response.getData().getMeetingKey());
                            CacheDataUtil.setLoginBean(response.getData());
                            Constans.RTMP_URL = response.getData().getLiveUrl();
                            // The token is also saved under the "token" key in shared preferences,
                            // using the view's context.
                            SPUtil.save(mRootView.getContext2(), "token", response.getData().getToken());

                            mRootView.onChangeUserSuccess(response.getData(), true);

                        } else {
                            handleErrorCode(response.getCode());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        mRootView.hideLoading();
                        // Transport failures show the login_failed string, then pass through the
                        // error handler and the token check.
                        mRootView.showMessage(application.getString(R.string.login_failed));
                        super.onError(t);
                        checkTokenOverdue(t.getMessage());
                    }
                });
    }


}
