/*
 * Builds meeting lists for a join-record view from two server calls. Both calls take the token
 * from the login response cached in CacheDataUtil. Both run on the IO scheduler, deliver on the
 * main thread tied to the view's lifecycle, and pass transport errors to the injected
 * RxErrorHandler. Server failures, including a success with null data, go to the inherited
 * handleErrorCode.
 */
package com.zalterix.meet.mvp.presenter;

import android.app.Application;

import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.utils.RxLifecycleUtils;
import com.zalterix.meet.mvp.contract.JoinRecordContract;
import com.zalterix.meet.mvp.model.entity.BaseResponse;
import com.zalterix.meet.mvp.model.entity.JoinRecord;
import com.zalterix.meet.mvp.model.entity.JoinRecordResponseBean;
import com.zalterix.meet.mvp.model.entity.ScheduleConferenceIdsResponseBean;
import com.zalterix.meetlib.util.CacheDataUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@FragmentScope
public class LoginAttendPresenter extends BaseJoinConferencePresenter<JoinRecordContract.JoinRecordModel,JoinRecordContract.JoinRecordView>{

    @Inject
    RxErrorHandler mRxErrorHandler;
    @Inject
    Application mApplication;
    @Inject
    ImageLoader mImageLoader;
    @Inject
    AppManager mAppManager;

    @Inject
    public LoginAttendPresenter(JoinRecordContract.JoinRecordModel model, JoinRecordContract.JoinRecordView rootView) {
        super(model, rootView);
    }

    /**
     * The token comes from getLoginResponseBean() with no null check, so this expects a cached
     * login. The loading indicator shown here is hidden by handleScheduleResponse or by onError.
     */
    public void createMeetingLog(){
        mRootView.showLoading();
        mModel.loadScheduleConferenceIds(CacheDataUtil.getLoginResponseBean().getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<ScheduleConferenceIdsResponseBean>>(mRxErrorHandler){
                    @Override
                    public void onNext(BaseResponse<ScheduleConferenceIdsResponseBean> response) {
                        handleScheduleResponse(response);
                    }

                    @Override
                    public void onError(Throwable t) {
                        mRootView.hideLoading();
                        super.onError(t);
                    }
                });


    }

    /**
     * Loading is hidden on every response before the result is checked.
     */
    private void handleScheduleResponse(BaseResponse<ScheduleConferenceIdsResponseBean> response){
        mRootView.hideLoading();
        if (response.isSuccess() && response.getData() != null){
            List<JoinRecord> records = new ArrayList<>();
            mRootView.showJoinRecords(records);
        }else {
            handleErrorCode(response.getCode());
        }
    }

    /**
     * 加载加入记录
     */
    public void loadJoinRecords(){
        // Unlike createMeetingLog, this request shows no loading indicator, and onError only
        // delegates to the RxErrorHandler.
        mModel.loadJoinRecords(CacheDataUtil.getLoginResponseBean().getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<List<JoinRecordResponseBean>>>(mRxErrorHandler ){
                    @Override
                    public void onNext(BaseResponse<List<JoinRecordResponseBean>> response) {
                        handleJoinRecordsResponse(response);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });

    }

    /**
     * Each server entry becomes a JoinRecord built from its subject and meeting key, in server
     * order. Example: two entries give a two-item list for showJoinRecords. An empty server list
     * still reaches the view as an empty list, while null data counts as a failure.
     */
    private void handleJoinRecordsResponse(BaseResponse<List<JoinRecordResponseBean>> response) {
        if (response.isSuccess() && response.getData() != null){
            List<JoinRecord> records = new ArrayList<>();
            for (JoinRecordResponseBean record : response.getData()){
                records.add(new JoinRecord(record.getSubject(),record.getMeetingKey()));
            }
            mRootView.showJoinRecords(records);
        }else {
            handleErrorCode(response.getCode());
        }
    }

    @Override
    public void onDestroy() {
        // The base cleanup runs before the injected references, mRxErrorHandler included, are set
        // to null.
        super.onDestroy();
        mRxErrorHandler = null;
        mAppManager = null;
        mImageLoader = null;
        mApplication = null;
    }
}
