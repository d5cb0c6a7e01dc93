/*
 * Creates, updates and reads scheduled conferences. Every model call takes a token and returns an
 * Observable of BaseResponse: one schedules from a request body, two update from an update body,
 * and one reads a detail by conference id and type. The view gets a start hook, the fetched
 * detail, the new conference id, a finish hook and an error hook.
 */
package com.zalterix.meet.mvp.contract;

import com.zalterix.meet.mvp.model.entity.BaseResponse;
import com.zalterix.meet.mvp.model.entity.ConferenceDetailResponseBean;
import com.zalterix.meet.mvp.model.entity.ScheduleConferenceIdsResponseBean;
import com.zalterix.meet.mvp.model.entity.ScheduleConferenceResponseBean;
import com.zalterix.meet.mvp.model.request.ScheduleConferenceRequestBean;
import com.zalterix.meet.mvp.model.request.UpdateConferenceRequestBean;

import io.reactivex.Observable;

import retrofit2.http.Body;

public interface ScheduleConferenceContract {
    interface Model extends MeetModel {
        Observable<BaseResponse<ScheduleConferenceResponseBean>> scheduleConference(String token,
                                                                                     @Body ScheduleConferenceRequestBean body);

        /**
         * updateConference and updateConferenceIds take the same token and request type and emit
         * the same response type, so only their implementations tell them apart.
         */
        Observable<BaseResponse<ScheduleConferenceIdsResponseBean>> updateConference(String token,
                                                                                     UpdateConferenceRequestBean body);

        /**
         * type is an Integer, so null can be passed.
         */
        Observable<BaseResponse<ConferenceDetailResponseBean>> getConferenceDetail(String token,
                                                                                   String confID,
                                                                                   Integer type);

        Observable<BaseResponse<ScheduleConferenceIdsResponseBean>> updateConferenceIds(String token,
                                                                                        UpdateConferenceRequestBean body);
    }

    interface View2 extends MeetView {
        void onScheduleStart();

        void showConferenceDetail(ConferenceDetailResponseBean detail);

        void onConferenceCreated(String confID);

        void onScheduleFinish();

        void onScheduleError();
    }
}
