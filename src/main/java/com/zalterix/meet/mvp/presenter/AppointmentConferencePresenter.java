/*
 * Drives the scheduling screen's server calls: loading a conference's details, creating a
 * conference, and updating one through either of two model endpoints. Every request carries the
 * cached login token, subscribes on the IO scheduler, is observed on the main thread and is bound
 * to the view's lifecycle. Each public method shows loading, and each response or error path hides
 * it before giving the view the outcome. In the detail and update calls, non-success codes other
 * than -618 go to handleErrorCode from the base presenter.
 */
package com.zalterix.meet.mvp.presenter;

import android.app.Application;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.utils.RxLifecycleUtils;
import com.zalterix.meet.mvp.contract.ScheduleConferenceContract;
import com.zalterix.meet.mvp.model.entity.BaseResponse;
import com.zalterix.meet.mvp.model.entity.ConferenceDetailResponseBean;
import com.zalterix.meet.mvp.model.entity.ScheduleConferenceIdsResponseBean;
import com.zalterix.meet.mvp.model.entity.ScheduleConferenceResponseBean;
import com.zalterix.meet.mvp.model.request.ScheduleConferenceRequestBean;
import com.zalterix.meet.mvp.model.request.UpdateConferenceRequestBean;
import com.zalterix.meetlib.util.CacheDataUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@ActivityScope
public class AppointmentConferencePresenter extends BaseConferencePresenter<ScheduleConferenceContract.Model, ScheduleConferenceContract.View2> {
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;

    int pageIndex = 0;
    String keyword = "";

    @Inject
    public AppointmentConferencePresenter(ScheduleConferenceContract.Model model, ScheduleConferenceContract.View2 view) {
        super(model, view);
    }

    /**
     * 查看详情
     *
     * @param id
     */
    public void getConferenceDetail(String id, int type) {
        mRootView.showLoading();
        // The id and type are forwarded unchanged to the model; the presenter does not interpret
        // type.
        mModel.getConferenceDetail(CacheDataUtil.getLoginToken(), id, type)
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        // ErrorHandleSubscriber is used raw, so onNext gets Object and casts it to
                        // the expected response type; any other emitted type would throw
                        // ClassCastException here.
                        handleResponse((BaseResponse<ConferenceDetailResponseBean>) o);
                    }

                    public void handleResponse(BaseResponse<ConferenceDetailResponseBean> response) {
                        mRootView.hideLoading();
                        // There are three outcomes: success passes the detail data to the view,
                        // code -618 goes to onScheduleError, and any other code goes to
                        // handleErrorCode. Transport errors skip this handler and only hide
                        // loading before the default handling.
                        if (response.isSuccess()) {
                            mRootView.showConferenceDetail(response.getData());
                        } else if (response.getCode() == -618) {
                            mRootView.onScheduleError();
                        } else {
                            handleErrorCode(response.getCode());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        mRootView.hideLoading();
                        super.onError(t);
                    }
                });
    }

    public void updateConference(UpdateConferenceRequestBean bean, boolean isRepeant, boolean isFinish) {
        // isFinish picks the endpoint: true sends the bean through updateScheduledConference to
        // the model's updateConference, and false sends it through updateRecurringConference to
        // updateConferenceIds. Both handle the reply the same way.
        if (isFinish) {
            updateScheduledConference(bean);
        } else {
            updateRecurringConference(bean);
        }
    }

    /**
     * 修改会议
     */
    public void updateScheduledConference(UpdateConferenceRequestBean bean) {
        mRootView.showLoading();
        mModel.updateConference(CacheDataUtil.getLoginToken(), bean)
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((BaseResponse<ScheduleConferenceIdsResponseBean>) o);
                    }

                    public void handleResponse(BaseResponse<ScheduleConferenceIdsResponseBean> response) {
                        mRootView.hideLoading();
                        if (response.isSuccess()) {
                            // Success calls onScheduleFinish without passing any data from the
                            // response body.
                            mRootView.onScheduleFinish();
                        } else if (response.getCode() == -618) {
                            mRootView.onScheduleError();
                        } else {
                            handleErrorCode(response.getCode());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        mRootView.hideLoading();
                        super.onError(t);
                    }
                });
    }

    /**
     * 修改会议
     */
    public void updateRecurringConference(UpdateConferenceRequestBean bean) {
        // Follows the same flow as updateScheduledConference but uses the model's
        // updateConferenceIds call, so the view cannot tell the two endpoints apart by their
        // callbacks.
        mRootView.showLoading();
        mModel.updateConferenceIds(CacheDataUtil.getLoginToken(), bean)
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((BaseResponse<ScheduleConferenceIdsResponseBean>) o);
                    }

                    public void handleResponse(BaseResponse<ScheduleConferenceIdsResponseBean> response) {
                        mRootView.hideLoading();
                        if (response.isSuccess()) {
                            mRootView.onScheduleFinish();
                        } else if (response.getCode() == -618) {
                            mRootView.onScheduleError();
                        } else {
                            handleErrorCode(response.getCode());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        mRootView.hideLoading();
                        super.onError(t);
                    }
                });
    }

    /**
     * 创建会议
     *
     * @param bean
     */
    public void createConference(ScheduleConferenceRequestBean bean) {
        // scheduleConference does not show loading itself, so this wrapper is where the indicator
        // starts; every path in scheduleConference hides it again.
        mRootView.showLoading();
        scheduleConference(bean);
    }

    /**
     * 创建会议
     *
     * @param bean
     */
    private void scheduleConference(ScheduleConferenceRequestBean bean) {
        mModel.scheduleConference(CacheDataUtil.getLoginToken(), bean)
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((BaseResponse<ScheduleConferenceResponseBean>) o);
                    }

                    public void handleResponse(BaseResponse<ScheduleConferenceResponseBean> response) {
                        // Unlike the update and detail calls, creation has no -618 check and does
                        // not use handleErrorCode. A failure passes the server's message to
                        // onConferenceCreated, while success calls onScheduleStart with no
                        // response data.
                        if (response.isSuccess()) {
                            mRootView.hideLoading();
                            mRootView.onScheduleStart();
                        } else {
                            mRootView.hideLoading();
                            mRootView.onConferenceCreated(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        mRootView.hideLoading();
                        super.onError(t);
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the injected references after the base teardown.
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }


}
