/*
 * Activity-scoped model behind the main conference screen. It combines conference detail and
 * schedule queries, ending a conference, three version lookups and organisation tags. Each method
 * obtains a Retrofit service (MeetingApi, ConferenceApi or VersionApi) from the inherited
 * repositoryManager and returns its Observable untransformed, so error handling, threading and
 * unwrapping of BaseResponse are left to the subscriber. Every call uses ServerConfig.restUrl as
 * base address. Gson and Application are injected and then released in onDestroy after the parent
 * teardown.
 */
package com.zalterix.meet.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.zalterix.meet.config.ServerConfig;
import com.zalterix.meet.mvp.contract.ConferenceContract;
import com.zalterix.meet.mvp.model.conference.ConferenceApi;
import com.zalterix.meet.mvp.model.entity.BaseResponse;
import com.zalterix.meet.mvp.model.entity.ConferenceDetailResponseBean;
import com.zalterix.meet.mvp.model.entity.ConferenceRecordResponseBean;
import com.zalterix.meet.mvp.model.entity.OrgTagsBean;
import com.zalterix.meet.mvp.model.entity.ScheduleConferenceIdsResponseBean;
import com.zalterix.meet.mvp.model.entity.UpdateApkBean;
import com.zalterix.meet.mvp.model.meeting.MeetingApi;
import com.zalterix.meet.mvp.model.request.EndConferenceRequestBean;
import com.zalterix.meet.mvp.model.request.ScheduleConferenceListRequestBean;
import com.zalterix.meet.mvp.model.version.VersionApi;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

@ActivityScope
public class MainModel extends BaseJoinConferenceModel implements ConferenceContract.ConferenceModel2 {


    @Inject
    Gson gson;
    @Inject
    Application application;

    @Inject
    public MainModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * token, id and scheduleConferenceId are passed to getConferenceDetail in the same order they
     * arrive.
     */
    @Override
    public Observable<BaseResponse<ConferenceDetailResponseBean>> queryConferenceDetail(String token, String id, Integer scheduleConferenceId) {
        return repositoryManager.obtainRetrofitService(MeetingApi.class).getConferenceDetail(ServerConfig.restUrl, token, id, scheduleConferenceId);
    }

    /**
     * The caller supplies the listing request bean here, whereas
     * HomeFragmentModel.listConferenceRecords always sends ScheduleConferenceListRequestBean(20,
     * 1).
     */
    @Override
    public Observable<BaseResponse<List<ConferenceRecordResponseBean>>> queryConferenceRecords(String token, ScheduleConferenceListRequestBean requestBean) {
        return repositoryManager.obtainRetrofitService(MeetingApi.class).getScheduledConferences(ServerConfig.restUrl, token, requestBean);
    }

    /**
     * The string named agenda goes into the argument slot that HomeFragmentModel.endConference
     * fills with its token.
     */
    @Override
    public Observable<BaseResponse<ScheduleConferenceIdsResponseBean>> endConference(String agenda, EndConferenceRequestBean requestBean) {
        return repositoryManager.obtainRetrofitService(ConferenceApi.class).endConference(ServerConfig.restUrl, agenda, requestBean);
    }

    /**
     * Forwards token, agenda and scheduleConferenceId in that order to deleteScheduledConference,
     * as MeetingDetailStartModel.queryResultScheduleIds does.
     */
    @Override
    public Observable<BaseResponse<ScheduleConferenceIdsResponseBean>> queryScheduleIds(String token, String agenda, Integer scheduleConferenceId) {
        return repositoryManager.obtainRetrofitService(MeetingApi.class).deleteScheduledConference(ServerConfig.restUrl, token, agenda, scheduleConferenceId);
    }

    /**
     * The three version lookups differ only in endpoint and extra argument, and all parse into
     * UpdateApkBean; this one sends just the login token to getApkVersion.
     */
    @Override
    public Observable<BaseResponse<UpdateApkBean>> checkUpdate(String loginToken) {
        return repositoryManager.obtainRetrofitService(VersionApi.class).getApkVersion(ServerConfig.restUrl, loginToken);
    }

    /**
     * Adds value ahead of the token and calls getGrayscaleApkVersion instead of getApkVersion.
     */
    @Override
    public Observable<BaseResponse<UpdateApkBean>> fetchVersion(String value, String loginToken) {
        return repositoryManager.obtainRetrofitService(VersionApi.class).getGrayscaleApkVersion(ServerConfig.restUrl, value, loginToken);
    }


    /**
     * Adds deviceId ahead of the token and calls getMiniAppVersion.
     */
    @Override
    public Observable<BaseResponse<UpdateApkBean>> checkRoomVersion(String deviceId, String loginToken) {
        return repositoryManager.obtainRetrofitService(VersionApi.class).getMiniAppVersion(ServerConfig.restUrl, deviceId, loginToken);
    }

    /**
     * Sends value and then loginToken to MeetingApi.getOrgTags and parses the reply as
     * OrgTagsBean.
     */
    @Override
    public Observable<BaseResponse<OrgTagsBean>> fetchOrgTags(String value, String loginToken) {
        return repositoryManager.obtainRetrofitService(MeetingApi.class).getOrgTags(ServerConfig.restUrl, value, loginToken);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        gson = null;
        application = null;
    }
}
