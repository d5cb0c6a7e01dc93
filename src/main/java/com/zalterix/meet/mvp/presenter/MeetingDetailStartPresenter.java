/*
 * Joins a meeting by asking the model for schedule ids with the cached login token, and loads a
 * meeting's vote results. Both calls run off the main thread, report on the main thread and end
 * with the view's lifecycle. The join path hides loading and then either tells the view the vote
 * is finished or passes the server code to the inherited handleErrorCode. On a transport error it
 * also passes the error message to the inherited checkTokenOverdue. The vote path shows the result
 * list only on success, and the injected references are cleared in onDestroy.
 */
package com.zalterix.meet.mvp.presenter;

import android.app.Application;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.utils.RxLifecycleUtils;
import com.zalterix.meet.mvp.contract.VoteResultContract;
import com.zalterix.meet.mvp.model.entity.BaseResponse;
import com.zalterix.meet.mvp.model.entity.ScheduleConferenceIdsResponseBean;
import com.zalterix.meet.mvp.model.request.VoteBean;
import com.zalterix.meetlib.util.CacheDataUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@ActivityScope
public class MeetingDetailStartPresenter extends BaseJoinConferencePresenter<VoteResultContract.VoteResultModel, VoteResultContract.VoteResultView> {
    /**
     * Shared by both subscribers below as the target for failures.
     */
    @Inject
    RxErrorHandler errorHandler14;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;

    @Inject
    public MeetingDetailStartPresenter(VoteResultContract.VoteResultModel model, VoteResultContract.VoteResultView rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler14 = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }

    /**
     * Shows loading before the query. conferenceCode and conferenceId go to the model unchanged
     * beside the token that CacheDataUtil returns at call time, so the token is fixed for a
     * request once it has started.
     */
    public void joinConference(String conferenceCode, int conferenceId) {
        mRootView.showLoading();
        mModel.queryResultScheduleIds(CacheDataUtil.getLoginToken(), conferenceCode, conferenceId)
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.<BaseResponse<ScheduleConferenceIdsResponseBean>>bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<ScheduleConferenceIdsResponseBean>>(errorHandler14) {
                    @Override
                    public void onNext(BaseResponse<ScheduleConferenceIdsResponseBean> scheduleConferenceIdsResponseBeanBaseResponse) {
                        handleScheduleResponse(scheduleConferenceIdsResponseBeanBaseResponse);
                    }

                    // The view is checked for null because the reply can arrive after the view is
                    // gone, and in that case nothing is hidden or shown.
                    public void handleScheduleResponse(BaseResponse<ScheduleConferenceIdsResponseBean> scheduleConferenceIdsResponseBeanBaseResponse) {
                        if (mRootView != null) {
                            mRootView.hideLoading();
                            // Only a successful reply counts as finished. Any other reply, for
                            // example a failure code, goes to handleErrorCode, and onVoteFinished
                            // is not called.
                            if (scheduleConferenceIdsResponseBeanBaseResponse.isSuccess()) {
                                mRootView.onVoteFinished();
                            } else {
                                handleErrorCode(scheduleConferenceIdsResponseBeanBaseResponse.getCode());
                            }
                        }
                    }

                    // The handler is notified only while the view exists, but checkTokenOverdue
                    // receives the message in every case, even after the view is cleared.
                    @Override
                    public void onError(Throwable exception) {
                        if (mRootView != null) {
                            mRootView.hideLoading();
                            super.onError(exception);
                        }
                        checkTokenOverdue(exception.getMessage());
                    }
                });
    }

    /**
     * Loads vote results rather than the vote list, with the same loading, threading and lifecycle
     * steps as joinConference but without the view null checks or token handling.
     */
    public void loadVotes(String meetingId) {
        mRootView.showLoading();
        mModel.loadVoteResults(meetingId)
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.<BaseResponse<List<VoteBean>>>bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<List<VoteBean>>>(errorHandler14) {
                    @Override
                    public void onNext(BaseResponse<List<VoteBean>> voteBeanListResponse) {
                        handleVoteResultResponse(voteBeanListResponse);
                    }

                    // Hides loading on every reply and shows results only for a non-null,
                    // successful reply.
                    public void handleVoteResultResponse(BaseResponse<List<VoteBean>> votes) {
                        mRootView.hideLoading();
                        if (votes != null && votes.isSuccess()) {
                            mRootView.showVoteResults(votes.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mRootView.hideLoading();
                        super.onError(e);
                    }
                });
    }

}
