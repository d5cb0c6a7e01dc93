/*
 * Pairs a model call that fetches end-of-conference data, given a token and a request body, as an
 * RxJava Observable with a view that shows that data; the model also inherits login and avatar
 * upload from MeetModel.
 */
package com.zalterix.meet.mvp.contract;

import com.zalterix.meet.mvp.model.entity.BaseResponse;
import com.zalterix.meet.mvp.model.entity.GetConferenceEndResponse;
import com.zalterix.meet.mvp.model.request.GetMeetingEndRequestBean;

import io.reactivex.Observable;

public interface ConferenceEndContract {
    interface Model extends MeetModel {
        Observable<BaseResponse<GetConferenceEndResponse>> getConferenceEnd(String token,
                                                                            GetMeetingEndRequestBean body);
    }

    interface View2 extends MeetView {
        void showConferenceEnd();

        /**
         * Takes the unwrapped response together with a reconnect flag supplied by the caller.
         */
        void showConferenceEndDetail(GetConferenceEndResponse bean, boolean reconnect);
    }
}
