/*
 * Activity-scoped model for vote results. loadVoteResults fetches getConferenceVotes with the
 * login token read from CacheDataUtil at call time. queryResultScheduleIds forwards a token
 * supplied by the caller to deleteScheduledConference. Both target ServerConfig.restUrl and return
 * the Retrofit Observable unchanged. Injected Gson and Application are cleared in onDestroy after
 * the parent teardown.
 */
package com.zalterix.meet.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.zalterix.meet.config.ServerConfig;
import com.zalterix.meet.mvp.contract.VoteResultContract;
import com.zalterix.meet.mvp.model.entity.BaseResponse;
import com.zalterix.meet.mvp.model.entity.ScheduleConferenceIdsResponseBean;
import com.zalterix.meet.mvp.model.meeting.MeetingApi;
import com.zalterix.meet.mvp.model.request.VoteBean;
import com.zalterix.meetlib.util.CacheDataUtil;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

@ActivityScope
public class MeetingDetailStartModel extends BaseJoinConferenceModel implements VoteResultContract.VoteResultModel {
    @Inject
    Gson gson;
    @Inject
    Application application;

    @Inject
    public MeetingDetailStartModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * token, id and tag are passed in that order, matching MainModel.queryScheduleIds.
     */
    @Override
    public Observable<BaseResponse<ScheduleConferenceIdsResponseBean>> queryResultScheduleIds(String token, String id, Integer tag) {
        return repositoryManager.obtainRetrofitService(MeetingApi.class).deleteScheduledConference(ServerConfig.restUrl, token, id, tag);
    }

    /**
     * Uses the same endpoint and token source as MeetingDetailEndModel.loadVotes, so both screens
     * receive the same List<VoteBean>.
     */
    @Override
    public Observable<BaseResponse<List<VoteBean>>> loadVoteResults(String conferenceId) {
        return repositoryManager.obtainRetrofitService(MeetingApi.class).getConferenceVotes(ServerConfig.restUrl,
                CacheDataUtil.getLoginToken(), conferenceId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        gson = null;
        application = null;
    }


}
