/*
 * Sends three personal-room settings changes (password, name and whether the meeting is open)
 * through the model with the cached login token. Each request runs on an IO thread, delivers its
 * result on the main thread and is bound to the view's lifecycle. A success response writes the
 * new value into the cached login bean and then tells the view which setting changed. A failure
 * code goes through handleErrorCode and the view's failure callback. A transport error hides
 * loading, reports failure, reaches the shared RxErrorHandler and is checked for an expired token.
 */
package com.zalterix.meet.mvp.presenter;

import android.app.Application;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.utils.RxLifecycleUtils;
import com.zalterix.meet.mvp.contract.MeetingSettingsContract;
import com.zalterix.meet.mvp.model.entity.BaseResponse;
import com.zalterix.meet.mvp.model.entity.EmptyResponseBean;
import com.zalterix.meet.mvp.model.request.UpdateMeetingLevelRequestBean;
import com.zalterix.meet.mvp.model.request.UpdateUserRoomNameRequestBean;
import com.zalterix.meet.mvp.model.request.UpdateUserRoomPwdRequestBean;
import com.zalterix.meetlib.http.response.LoginResponseBean;
import com.zalterix.meetlib.util.CacheDataUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@ActivityScope
public class PersonalRoomSeetingPresenter extends BaseConferencePresenter<MeetingSettingsContract.MeetingSettingsModel, MeetingSettingsContract.MeetingSettingsView> {

    /**
     * Handed to every ErrorHandleSubscriber below, which receives each error when onError calls
     * super.onError.
     */
    @Inject
    RxErrorHandler rxErrorHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;

    /**
     * The model and view go to the base class, which exposes them as mModel and mRootView; Dagger
     * fills the annotated fields only after this constructor returns.
     */
    @Inject
    public PersonalRoomSeetingPresenter(MeetingSettingsContract.MeetingSettingsModel model, MeetingSettingsContract.MeetingSettingsView view) {
        super(model, view);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared after the base teardown so the presenter holds no application or manager
        // references once its activity is gone.
        this.rxErrorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }



    /**
     * 修改会议房间密码
     */
    public void updateRoomPassword(String password) {
        // Loading is shown before subscribing, and both onNext and onError hide it again.
        mRootView.showLoading();
        // The token is read from the cache at call time, while the request bean carries only the
        // new password.
        mModel.updateRoomPassword(CacheDataUtil.getLoginToken(), new UpdateUserRoomPwdRequestBean(password))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<EmptyResponseBean>>(rxErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<EmptyResponseBean> emptyResponseBeanBaseResponse) {
                        handlePasswordResponse(emptyResponseBeanBaseResponse);
                    }

                    public void handlePasswordResponse(BaseResponse<EmptyResponseBean> response) {
                        mRootView.hideLoading();
                        // A server-side rejection still arrives through onNext, so isSuccess
                        // separates it from transport failures, which go to onError.
                        if (response.isSuccess()) {
                            // The cache is updated only when a login bean exists, but the view is
                            // told of success either way.
                            if (CacheDataUtil.getLoginResponseBean() != null) {
                                LoginResponseBean loginResponseBean = CacheDataUtil.getLoginResponseBean();
                                loginResponseBean.setPersonalRoomPassword(password);
                                // The edited bean is written back so the stored copy holds the new
                                // password; the getter is called twice, once for the null check
                                // and once for the value.
                                CacheDataUtil.setLoginBean(loginResponseBean);
                            }
                            mRootView.onRoomPwdUpdated();
                        } else {
                            // The server's code goes to the base class's handler before the view
                            // is told the update failed.
                            handleErrorCode(response.getCode());
                            mRootView.onUpdateFailed();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        mRootView.hideLoading();
                        mRootView.onUpdateFailed();
                        // The view is reset first, then the throwable is passed on to
                        // rxErrorHandler through the base subscriber.
                        super.onError(t);
                        // The token check works from the message text, which is null for
                        // exceptions created without one.
                        checkTokenOverdue(t.getMessage());
                    }
                });
    }

    /**
     * 修改会议房间名称
     */
    public void updateRoomName(String roomName) {
        mRootView.showLoading();
        // Same flow as the password change, with only the new name in the request body.
        mModel.updateRoomName(CacheDataUtil.getLoginToken(), new UpdateUserRoomNameRequestBean(roomName))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<EmptyResponseBean>>(rxErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<EmptyResponseBean> emptyResponseBeanBaseResponse) {
                        handleNameResponse(emptyResponseBeanBaseResponse);
                    }

                    public void handleNameResponse(BaseResponse<EmptyResponseBean> response) {
                        mRootView.hideLoading();
                        if (response.isSuccess()) {
                            if (CacheDataUtil.getLoginResponseBean() != null) {
                                LoginResponseBean loginResponseBean = CacheDataUtil.getLoginResponseBean();
                                // Stores the roomName captured from the method argument, the same
                                // value that was sent.
                                loginResponseBean.setPersonalRoomName(roomName);
                                CacheDataUtil.setLoginBean(loginResponseBean);
                            }
                            mRootView.onRoomNameUpdated();
                        } else {
                            handleErrorCode(response.getCode());
                            mRootView.onUpdateFailed();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        mRootView.hideLoading();
                        mRootView.onUpdateFailed();
                        super.onError(t);
                        // Runs after the generic error handling, as in the password flow.
                        checkTokenOverdue(t.getMessage());
                    }
                });
    }

    /**
     * 修改会议参与级别
     */
    public void updateMeetingLevel(boolean isOpen) {
        mRootView.showLoading();
        // isOpen becomes 1 when true and 0 otherwise; for example, true sends level 1.
        mModel.updateMeetingLevel(CacheDataUtil.getLoginToken(), new UpdateMeetingLevelRequestBean(isOpen ? 1 : 0))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<EmptyResponseBean>>(rxErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<EmptyResponseBean> emptyResponseBeanBaseResponse) {
                        handleLevelResponse(emptyResponseBeanBaseResponse);
                    }

                    public void handleLevelResponse(BaseResponse<EmptyResponseBean> response) {
                        mRootView.hideLoading();
                        if (response.isSuccess()) {
                            if (CacheDataUtil.getLoginResponseBean() != null) {
                                LoginResponseBean loginResponseBean = CacheDataUtil.getLoginResponseBean();
                                // Uses the same mapping as the request, so a true isOpen caches
                                // meetingLevel 1 to match what the server accepted.
                                loginResponseBean.setMeetingLevel(isOpen ? 1 : 0);
                                CacheDataUtil.setLoginBean(loginResponseBean);
                            }
                            mRootView.onLevelUpdated();
                        } else {
                            handleErrorCode(response.getCode());
                            // The failure callback is shared by all three updates, so the view
                            // cannot tell from it which setting failed.
                            mRootView.onUpdateFailed();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        mRootView.hideLoading();
                        mRootView.onUpdateFailed();
                        super.onError(t);
                        // Runs the token check last, after the view and the error handler have
                        // handled the failure.
                        checkTokenOverdue(t.getMessage());
                    }
                });
    }
}
