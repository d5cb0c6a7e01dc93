/*
 * Loads a paged list of past conference records for a fragment and passes a tapped record to the
 * view. requestRecords asks the model for one page of 20 between the given start and end times,
 * using the cached login token. It observes the result on the main thread, bound to the view's
 * lifecycle, and fills the injected records list. The item click listener reads that same list by
 * position. initItemClickListener needs recordAdapter and records still set, since onDestroy nulls
 * both.
 */
package com.zalterix.meet.mvp.presenter;

import android.app.Application;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.utils.RxLifecycleUtils;
import com.zalterix.meet.mvp.contract.ConferenceRecordContract;
import com.zalterix.meet.mvp.model.entity.BaseResponse;
import com.zalterix.meet.mvp.model.entity.MainRecordBean;
import com.zalterix.meet.mvp.model.entity.RecordResponseBean;
import com.zalterix.meet.mvp.model.request.ConferenceRecordRequestBean;
import com.zalterix.meet.mvp.ui.adapter.RecordAdapter;
import com.zalterix.meetlib.util.CacheDataUtil;
import com.zalterix.meetlib.util.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * 功    能      :    会议记录业务处理
 */
@FragmentScope
public class ConferenceRecordPresenter extends BaseConferencePresenter<ConferenceRecordContract.Model, ConferenceRecordContract.View> {

    @Inject Application application;
    @Inject ImageLoader imageLoader;
    @Inject AppManager appManager;
    @Inject List<RecordResponseBean> records;
    @Inject RecordAdapter recordAdapter;

    @Inject
    public ConferenceRecordPresenter(ConferenceRecordContract.Model model, ConferenceRecordContract.View rootView) {
        super(model, rootView);
    }

    /**
     * 列表点击事件
     */
    public void initItemClickListener() {
        // The position is used directly as an index into records, so the adapter's rows must stay
        // in the same order as this list.
        recordAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mRootView.showRecordResult(records.get(position));
            }
        });
    }

    /**
     * 请求列表
     */
    public void requestRecords(String startTime, String endTime, int currentPageNum) {
        LogUtils.debugInfo("start-time:---->" + startTime);
        LogUtils.debugInfo("end-time:---->" + endTime);
        // The page size is fixed at 20 and currentPageNum selects the page. Server failures go to
        // handleErrorCode, and stream errors go to the error handler and then to the token-expiry
        // check.
        mModel.getConferenceRecords(CacheDataUtil.getLoginToken(), new ConferenceRecordRequestBean(startTime, endTime, currentPageNum, 20))
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object obj) {
                        // The model stream is typed Object, so the response is cast to the
                        // record-page type here.
                        BaseResponse<MainRecordBean> response = (BaseResponse<MainRecordBean>) obj;
                        if (response.isSuccess()) {
                            // Later pages append. For example, page 2 adds its items after page
                            // 1's. Page 1, or any lower number, clears the list first so a new
                            // query replaces the old rows.
                            if (currentPageNum > 1) {
                                mRootView.hideLoading();
                                records.addAll(response.getData().getConferenceList());
                                mRootView.showRecordLoading();
                            } else {
                                records.clear();
                                records.addAll(response.getData().getConferenceList());
                                mRootView.showRecordLoading();
                            }
                        } else {
                            // On a non-success code only the record loader is hidden before the
                            // code is handled.
                            mRootView.hideRecordLoading();
                            handleErrorCode(response.getCode());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Both loaders are hidden before the base handler reports the error, and
                        // then the message is checked for an expired token.
                        mRootView.hideLoading();
                        mRootView.hideRecordLoading();
                        super.onError(t);
                        checkTokenOverdue(t.getMessage());
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        recordAdapter = null;
        records = null;
        appManager = null;
        imageLoader = null;
        application = null;
    }
}
