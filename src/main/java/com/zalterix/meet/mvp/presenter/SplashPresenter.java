/*
 * Signs the user in with a cloud token at startup and caches the resulting session. On a
 * successful response, login stores the meeting key, the full login bean, the live-stream URL and
 * the session token, and only then tells the view. On a failure code or a thrown error, it reports
 * the error and calls onLoginTokenEmpty, so the view hears of both outcomes.
 */
package com.zalterix.meet.mvp.presenter;

import android.app.Application;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.utils.RxLifecycleUtils;
import com.zalterix.meet.R;
import com.zalterix.meet.config.Constans;
import com.zalterix.meet.mvp.contract.LoginSsoContract;
import com.zalterix.meet.mvp.model.entity.BaseResponse;
import com.zalterix.meetlib.http.response.LoginResponseBean;
import com.zalterix.meetlib.util.CacheDataUtil;
import com.zalterix.meetlib.util.SPUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@ActivityScope
public class SplashPresenter extends BaseConferencePresenter<LoginSsoContract.LoginSsoModel, LoginSsoContract.LoginSsoView> {
    @Inject
    Application application;
    @Inject
    AppManager appManager;
    @Inject
    ImageLoader imageLoader;

    @Inject
    public SplashPresenter(LoginSsoContract.LoginSsoModel model, LoginSsoContract.LoginSsoView rootView) {
        super(model, rootView);
    }

    public void login(String cloudToken) {
        mRootView.showLoading();
        mModel.loginByToken(cloudToken)
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<LoginResponseBean>>(errorHandler) {
                    @Override
                    public void onNext(BaseResponse<LoginResponseBean> data) {
                        handleResponse(data);
                    }

                    public void handleResponse(BaseResponse<LoginResponseBean> result) {
                        mRootView.hideLoading();
                        if (result.isSuccess() && result.getData() != null) {
                            // The cache writes come before onLoginByTokenSuccess so that code the
                            // view runs next can read the meeting key, login bean, RTMP_URL and
                            // saved token.
                            CacheDataUtil.setMeetingKey(result.getData().getMeetingKey());
                            CacheDataUtil.setLoginBean(result.getData());
                            // RTMP_URL is a static field on Constans, so this assignment changes
                            // the URL for every reader in the process.
                            Constans.RTMP_URL = result.getData().getLiveUrl();
                            // The token is saved through SPUtil under the key "token" with the
                            // view's context.
                            SPUtil.save(mRootView.getContext2(), "token", result.getData().getToken());
                            mRootView.onLoginByTokenSuccess(result.getData());
                        } else {
                            // A failure flag or a success with null data both end here: the code
                            // goes to handleErrorCode and the view is still told
                            // onLoginTokenEmpty.
                            handleErrorCode(result.getCode());
                            mRootView.onLoginTokenEmpty();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        mRootView.hideLoading();
                        // The login_failed message is shown before onLoginTokenEmpty, and both
                        // happen before super.onError hands the throwable to the inherited
                        // errorHandler.
                        mRootView.showMessage(application.getString(R.string.login_failed));
                        mRootView.onLoginTokenEmpty();
                        super.onError(t);
                        checkTokenOverdue(t.getMessage());
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }
}
