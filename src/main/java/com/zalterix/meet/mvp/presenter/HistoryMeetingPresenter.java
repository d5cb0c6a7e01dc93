/*
 * Loads pages of ended conferences for a history list. loadHistory shows the loading state and
 * sends the cached token with a GetMeetingEndRequestBean made from the offset, a fixed size of 20
 * and the keyword. On success it hands the data and the caller's isRefresh flag to
 * showConferenceEndDetail. On failure or error it calls showConferenceEnd with no data and passes
 * the code or message to the base presenter's handlers. onDestroy clears the injected helpers
 * after the base teardown.
 */
package com.zalterix.meet.mvp.presenter;

import android.app.Application;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.utils.RxLifecycleUtils;
import com.zalterix.meet.mvp.contract.ConferenceEndContract;
import com.zalterix.meet.mvp.model.entity.BaseResponse;
import com.zalterix.meet.mvp.model.entity.GetConferenceEndResponse;
import com.zalterix.meet.mvp.model.request.GetMeetingEndRequestBean;
import com.zalterix.meetlib.util.CacheDataUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@ActivityScope
public class HistoryMeetingPresenter extends BaseConferencePresenter<ConferenceEndContract.Model, ConferenceEndContract.View2> {
    @Inject
    RxErrorHandler errorHandler8;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;

    @Inject
    public HistoryMeetingPresenter(ConferenceEndContract.Model model, ConferenceEndContract.View2 rootView) {
        super(model, rootView);
    }

    /**
     * The offset is passed unchanged next to the page size 20, so a later page means the caller
     * supplies a larger offset. isRefresh is captured by the subscriber and only forwarded to the
     * view.
     */
    public void loadHistory(String keyword, int offset, boolean isRefresh) {
        mRootView.showLoading();
        mModel.getConferenceEnd(CacheDataUtil.getLoginToken(), new GetMeetingEndRequestBean(offset, 20, keyword))
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(errorHandler8) {

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        handleResponse(baseResponse);
                    }

                    public void handleResponse(BaseResponse<GetConferenceEndResponse> getConferenceEndResponse) {
                        // Any successful response goes to the view, including one whose data is
                        // null; only a null or unsuccessful response takes the else branch.
                        if (getConferenceEndResponse != null && getConferenceEndResponse.isSuccess()) {
                            GetConferenceEndResponse data = getConferenceEndResponse.getData();
                            mRootView.showConferenceEndDetail(data, isRefresh);
                        } else {
                            mRootView.showConferenceEnd();
                            // The view is told first, then the response code is passed to the base
                            // presenter's handleErrorCode.
                            handleErrorCode(getConferenceEndResponse.getCode());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // The view is reset first, then super.onError hands the throwable to
                        // errorHandler8, and last the message is checked by checkTokenOverdue.
                        mRootView.hideLoading();
                        mRootView.showConferenceEnd();
                        super.onError(t);
                        // token过期
                        checkTokenOverdue(t.getMessage());
                    }
                });
    }

    @Override
    public void onDestroy() {
        // The base teardown runs before the fields are cleared, and loadHistory must not be called
        // after this because errorHandler8 becomes null.
        super.onDestroy();
        this.errorHandler8 = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }
}
