/*
 * Activity-scoped model for the votes of one conference. Both methods call MeetingApi at
 * ServerConfig.restUrl with the login token from CacheDataUtil, so callers pass only the
 * conference id. The token is read when each method is invoked, not when the model is built, so a
 * token that changes later is picked up by the next call.
 */
package com.zalterix.meet.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.zalterix.meet.config.ServerConfig;
import com.zalterix.meet.mvp.contract.VoteContract;
import com.zalterix.meet.mvp.model.entity.BaseResponse;
import com.zalterix.meet.mvp.model.meeting.MeetingApi;
import com.zalterix.meet.mvp.model.request.VoteBean;
import com.zalterix.meetlib.util.CacheDataUtil;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

@ActivityScope
public class MeetingDetailEndModel extends BaseJoinConferenceModel implements VoteContract.VoteModel {


    @Inject
    Gson gson;
    @Inject
    Application application;

    @Inject
    public MeetingDetailEndModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        gson = null;
        application = null;
    }

    /**
     * Uses the same getConferenceVotes endpoint and arguments as
     * MeetingDetailStartModel.loadVoteResults.
     */
    @Override
    public Observable<BaseResponse<List<VoteBean>>> loadVotes(String conferenceId) {
        return repositoryManager.obtainRetrofitService(MeetingApi.class).getConferenceVotes(ServerConfig.restUrl, CacheDataUtil.getLoginToken(), conferenceId);
    }

    /**
     * The only inputs are the cached token and conferenceId; the endpoint called is
     * getRecordVisible, and its reply is a BaseResponse<String>.
     */
    @Override
    public Observable<BaseResponse<String>> submitVote(String conferenceId) {
        return repositoryManager.obtainRetrofitService(MeetingApi.class).getRecordVisible(ServerConfig.restUrl, CacheDataUtil.getLoginToken(), conferenceId);
    }


}
