/*
 * Serves the schedule-conference screen with four meeting-service calls: loading a conference's
 * details, creating a scheduled conference, and two updates that post the same
 * UpdateConferenceRequestBean to different endpoints. Each call obtains MeetingApi from the
 * inherited repository manager, targets ServerConfig.restUrl and returns the Observable unchanged.
 * Threading, retries and error handling are therefore left to the subscriber.
 */
package com.zalterix.meet.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.zalterix.meet.config.ServerConfig;
import com.zalterix.meet.mvp.contract.ScheduleConferenceContract;
import com.zalterix.meet.mvp.model.meeting.MeetingApi;
import com.zalterix.meet.mvp.model.entity.BaseResponse;
import com.zalterix.meet.mvp.model.entity.ConferenceDetailResponseBean;
import com.zalterix.meet.mvp.model.entity.ScheduleConferenceIdsResponseBean;
import com.zalterix.meet.mvp.model.entity.ScheduleConferenceResponseBean;
import com.zalterix.meet.mvp.model.request.ScheduleConferenceRequestBean;
import com.zalterix.meet.mvp.model.request.UpdateConferenceRequestBean;

import io.reactivex.Observable;

import javax.inject.Inject;

/**
 * Describe: 预约会议
 */
@ActivityScope
public class AppointmentConferenceModel extends BaseConferenceModel implements ScheduleConferenceContract.Model {
    @Inject
    Gson gson;
    @Inject
    Application application;

    @Inject
    public AppointmentConferenceModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        // The base nulls the repository manager here, so every request method in this class must
        // be finished with before onDestroy runs.
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }

    @Override
    public Observable<BaseResponse<ConferenceDetailResponseBean>> getConferenceDetail(String token, String conferenceId, Integer type) {
        // type is a nullable Integer and is passed through as is; the model supplies no default
        // when it is null.
        return repositoryManager.obtainRetrofitService(MeetingApi.class).getConferenceDetail(ServerConfig.restUrl, token, conferenceId, type);
    }

    @Override
    public Observable<BaseResponse<ScheduleConferenceIdsResponseBean>> updateConference(String token, UpdateConferenceRequestBean requestBean) {
        // Goes to updateScheduledConference, while updateConferenceIds below sends the same bean
        // to updateSchedule; both yield the ids bean.
        return repositoryManager.obtainRetrofitService(MeetingApi.class).updateScheduledConference(ServerConfig.restUrl, token, requestBean);
    }

    @Override
    public Observable<BaseResponse<ScheduleConferenceIdsResponseBean>> updateConferenceIds(String token, UpdateConferenceRequestBean requestBean) {
        return repositoryManager.obtainRetrofitService(MeetingApi.class).updateSchedule(ServerConfig.restUrl, token, requestBean);
    }

    @Override
    public Observable<BaseResponse<ScheduleConferenceResponseBean>> scheduleConference(String token, ScheduleConferenceRequestBean requestBean) {
        // Creates a new scheduled conference and yields ScheduleConferenceResponseBean, not the
        // ids bean that the two update calls return.
        return repositoryManager.obtainRetrofitService(MeetingApi.class).scheduleConference(ServerConfig.restUrl, token, requestBean);
    }
}
