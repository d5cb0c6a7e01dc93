/*
 * Fetches conference records through the model as an Observable wrapped in BaseResponse, and gives
 * the view loading, result and hide-loading hooks for that request. The view takes a
 * RecordResponseBean while the model emits a MainRecordBean, so whatever sits between them must
 * map one to the other.
 */
package com.zalterix.meet.mvp.contract;

import com.zalterix.meet.mvp.model.entity.BaseResponse;
import com.zalterix.meet.mvp.model.entity.MainRecordBean;
import com.zalterix.meet.mvp.model.entity.RecordResponseBean;
import com.zalterix.meet.mvp.model.request.ConferenceRecordRequestBean;

import io.reactivex.Observable;

public interface ConferenceRecordContract {
    interface Model extends MeetModel {
        Observable<BaseResponse<MainRecordBean>> getConferenceRecords(String token,
                                                                      ConferenceRecordRequestBean body);
    }

    interface View extends MeetView {
        void showRecordLoading();

        void showRecordResult(RecordResponseBean result);

        void hideRecordLoading();
    }
}
