/*
 * Fragment-scoped data source for the join-conference screen: each contract method builds one
 * request and returns the Retrofit Observable unchanged, with no caching, mapping or threading of
 * its own. All four calls use ServerConfig.restUrl as base address. Listing and schedule ids go
 * through MeetingApi, and ending and joining go through ConferenceApi. The repositoryManager
 * inherited from BaseConferenceModel supplies the service proxies, so it must still be set when
 * these methods run. onDestroy runs the parent teardown first and then clears the two injected
 * fields.
 */
package com.zalterix.meet.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.IRepositoryManager;
import com.zalterix.meet.config.ServerConfig;
import com.zalterix.meet.mvp.contract.JoinConferenceContract;
import com.zalterix.meet.mvp.model.conference.ConferenceApi;
import com.zalterix.meet.mvp.model.entity.BaseResponse;
import com.zalterix.meet.mvp.model.entity.ConferenceRecordResponseBean;
import com.zalterix.meet.mvp.model.entity.JoinResponseBean;
import com.zalterix.meet.mvp.model.entity.ScheduleConferenceIdsResponseBean;
import com.zalterix.meet.mvp.model.meeting.MeetingApi;
import com.zalterix.meet.mvp.model.request.EndConferenceRequestBean;
import com.zalterix.meet.mvp.model.request.JoinRequestBean;
import com.zalterix.meet.mvp.model.request.ScheduleConferenceListRequestBean;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

@FragmentScope
public class HomeFragmentModel extends BaseConferenceModel implements JoinConferenceContract.Model {
    @Inject
    Gson gson;
    @Inject
    Application application;

    /**
     * Dagger builds the model through this constructor and only then fills the gson and
     * application fields, so both are still null inside the constructor.
     */
    @Inject
    public HomeFragmentModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * Clears the injected references only after the parent teardown has run.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        gson = null;
        application = null;
    }

    /**
     * Always sends ScheduleConferenceListRequestBean(20, 1), so every call carries the same two
     * constructor arguments; MainModel.queryConferenceRecords takes the bean from its caller
     * instead.
     */
    @Override
    public Observable<BaseResponse<List<ConferenceRecordResponseBean>>> listConferenceRecords(String token) {
        return repositoryManager.obtainRetrofitService(MeetingApi.class).getScheduledConferences(ServerConfig.restUrl, token, new ScheduleConferenceListRequestBean(20, 1));
    }

    @Override
    public Observable<BaseResponse<ScheduleConferenceIdsResponseBean>> endConference(String token, EndConferenceRequestBean bean) {
        return repositoryManager.obtainRetrofitService(ConferenceApi.class).endConference(ServerConfig.restUrl, token, bean);
    }

    /**
     * Forwards to MeetingApi.deleteScheduledConference with agenda, token and scheduleSign in that
     * order, and types the reply as ScheduleConferenceIdsResponseBean.
     */
    @Override
    public Observable<BaseResponse<ScheduleConferenceIdsResponseBean>> getScheduleConferenceIds(String agenda, String token, Integer scheduleSign) {
        return repositoryManager.obtainRetrofitService(MeetingApi.class).deleteScheduledConference(ServerConfig.restUrl, agenda, token, scheduleSign);
    }

    /**
     * Sends the join request to restUrl, while PersonConferenceModel.joinMeeting sends the same
     * ConferenceApi call to restServiceUrl.
     */
    @Override
    public Observable<BaseResponse<JoinResponseBean>> joinConference(JoinRequestBean bean) {
        return repositoryManager.obtainRetrofitService(ConferenceApi.class).joinConference(ServerConfig.restUrl, bean);
    }
}
