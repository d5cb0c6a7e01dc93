/*
 * Covers joining a conference and handling past conference records. Each model call returns an
 * Observable of BaseResponse: join with a request body, list records, end a conference and look up
 * scheduled conference ids. The view provides RxPermissions and its host Activity for permission
 * checks, and receives join progress, password prompts, per-user join status, record display and
 * deletion, and errors that carry both a message and a numeric code.
 */
package com.zalterix.meet.mvp.contract;

import android.app.Activity;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zalterix.meet.mvp.model.entity.BaseResponse;
import com.zalterix.meet.mvp.model.entity.ConferenceRecordResponseBean;
import com.zalterix.meet.mvp.model.entity.JoinResponseBean;
import com.zalterix.meet.mvp.model.entity.ScheduleConferenceIdsResponseBean;
import com.zalterix.meet.mvp.model.request.EndConferenceRequestBean;
import com.zalterix.meet.mvp.model.request.JoinRequestBean;

import io.reactivex.Observable;

import java.util.List;

public interface JoinConferenceContract {
    interface Model extends MeetModel {
        /**
         * The only model call here with no token argument; the other three each take one.
         */
        Observable<BaseResponse<JoinResponseBean>> joinConference(JoinRequestBean body);

        Observable<BaseResponse<List<ConferenceRecordResponseBean>>> listConferenceRecords(String token);

        Observable<BaseResponse<ScheduleConferenceIdsResponseBean>> endConference(String token,
                                                                                  EndConferenceRequestBean body);

        /**
         * state is an Integer rather than an int, so null can be passed through.
         */
        Observable<BaseResponse<ScheduleConferenceIdsResponseBean>> getScheduleConferenceIds(String token,
                                                                                             String confId,
                                                                                             Integer state);
    }

    interface View2 extends MeetView {
        RxPermissions getRxPermissions();

        void showConferenceRecord(ConferenceRecordResponseBean data);

        void onPermissionsResult(List<String> permissions);

        void onJoinPasswordNeeded(String password);

        void setJoinStatus(String userID, int state);

        Activity getHostActivity();

        void onConferenceRecordDeleted(ConferenceRecordResponseBean item);

        void showJoinError(String message, int code);

        void onJoinStart();

        void onJoinSuccess();

        void onJoinFailed();
    }
}
