/*
 * Fragment-scoped model for join records: it reads the join history and calls deleteJoinHistory.
 * Both calls go to MeetingApi at ServerConfig.restUrl and take only the agenda string as input.
 * The raw Observables go back to the caller. Injected Gson and Application are released in
 * onDestroy after the parent teardown.
 */
package com.zalterix.meet.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.IRepositoryManager;
import com.zalterix.meet.config.ServerConfig;
import com.zalterix.meet.mvp.contract.JoinRecordContract;
import com.zalterix.meet.mvp.model.entity.BaseResponse;
import com.zalterix.meet.mvp.model.entity.JoinRecordResponseBean;
import com.zalterix.meet.mvp.model.entity.ScheduleConferenceIdsResponseBean;
import com.zalterix.meet.mvp.model.meeting.MeetingApi;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

@FragmentScope
public class LoginAttendModel extends BaseJoinConferenceModel implements JoinRecordContract.JoinRecordModel {

    @Inject
    Gson gson;
    @Inject
    Application application;

    @Inject
    public LoginAttendModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        gson = null;
        application = null;
    }


    /**
     * agenda is the only argument, and no separate token is passed, unlike most calls in these
     * models.
     */
    @Override
    public Observable<BaseResponse<List<JoinRecordResponseBean>>> loadJoinRecords(String agenda) {
        return repositoryManager.obtainRetrofitService(MeetingApi.class).getJoinHistory(ServerConfig.restUrl, agenda);
    }

    /**
     * The call made is MeetingApi.deleteJoinHistory, and its reply is typed as
     * ScheduleConferenceIdsResponseBean.
     */
    @Override
    public Observable<BaseResponse<ScheduleConferenceIdsResponseBean>> loadScheduleConferenceIds(String agenda) {
        return repositoryManager.obtainRetrofitService(MeetingApi.class).deleteJoinHistory(ServerConfig.restUrl, agenda);
    }


}
