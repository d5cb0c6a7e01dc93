/*
 * Requests a meeting's vote list and submits a vote through the injected model. Each call runs off
 * the main thread, delivers its result on the main thread and ends with the view's lifecycle. Each
 * request shows the view's loading indicator first and hides it on the reply or on an error, so
 * the indicator does not stay up after a request ends. The injected references are released in
 * onDestroy after the base teardown.
 */
package com.zalterix.meet.mvp.presenter;

import android.app.Application;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.utils.RxLifecycleUtils;
import com.zalterix.meet.mvp.contract.VoteContract;
import com.zalterix.meet.mvp.model.entity.BaseResponse;
import com.zalterix.meet.mvp.model.request.VoteBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@ActivityScope
public class MeetingDetailEndPresenter extends BaseConferencePresenter<VoteContract.VoteModel, VoteContract.VoteView> {
    /**
     * Given to the subscriber of each request below, so failures go to the shared error handling
     * rather than to this presenter.
     */
    @Inject
    RxErrorHandler errorHandler13;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;

    @Inject
    public MeetingDetailEndPresenter(VoteContract.VoteModel model, VoteContract.VoteView rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler13 = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }

    /**
     * Shows loading, then subscribes to the model's vote list for meetingId. The source subscribes
     * on the io scheduler because the subscribeOn nearest the source decides that thread.
     * observeOn moves results to the main thread before the view is touched, and the lifecycle
     * binding ends the stream with the view.
     */
    public void loadVotes(String meetingId) {
        mRootView.showLoading();
        mModel.loadVotes(meetingId)
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.<BaseResponse<List<VoteBean>>>bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<List<VoteBean>>>(errorHandler13) {
                    @Override
                    public void onNext(BaseResponse<List<VoteBean>> voteBeanListResponse) {
                        handleVotesResponse(voteBeanListResponse);
                    }

                    // Hides loading on every reply. A null or unsuccessful reply shows nothing, so
                    // the view keeps what it already displays.
                    public void handleVotesResponse(BaseResponse<List<VoteBean>> votes) {
                        mRootView.hideLoading();
                        if (votes != null && votes.isSuccess()) {
                            mRootView.showVotes(votes.getData());
                        }
                    }

                    // Hides the indicator before delegating, because the base onError only
                    // forwards the error to the handler and does not touch the view.
                    @Override
                    public void onError(Throwable e) {
                        mRootView.hideLoading();
                        super.onError(e);
                    }
                });
    }

    /**
     * Submits the vote identified by sid, with the same loading, threading and lifecycle steps as
     * loadVotes.
     */
    public void submitVote(String sid) {
        mRootView.showLoading();
        mModel.submitVote(sid)
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.<BaseResponse<String>>bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<String>>(errorHandler13) {
                    @Override
                    public void onNext(BaseResponse<String> submit) {
                        handleSubmitResponse(submit);
                    }

                    public void handleSubmitResponse(BaseResponse<String> submit) {
                        mRootView.hideLoading();
                        // The reply's data must be exactly the string "true". Putting the literal
                        // first keeps a null payload from throwing, so data of "false" or null
                        // only hides the indicator and leaves the view as it is.
                        if (submit != null && submit.isSuccess() && "true".equals(submit.getData())) {
                            mRootView.showEmpty();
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
