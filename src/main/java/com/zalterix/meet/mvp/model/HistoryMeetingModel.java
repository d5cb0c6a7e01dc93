package com.zalterix.meet.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.zalterix.meet.config.ServerConfig;
import com.zalterix.meet.mvp.contract.ConferenceEndContract;
import com.zalterix.meet.mvp.model.meeting.MeetingApi;
import com.zalterix.meet.mvp.model.entity.BaseResponse;
import com.zalterix.meet.mvp.model.entity.GetConferenceEndResponse;
import com.zalterix.meet.mvp.model.request.GetMeetingEndRequestBean;

import io.reactivex.Observable;

import javax.inject.Inject;

/**
 * Fetches the user's ended or archived conferences for the history screen from MeetingApi. The
 * request goes through the inherited repository manager to ServerConfig.restUrl, and the
 * Observable is handed back.
 */
@ActivityScope
public class HistoryMeetingModel extends BaseConferenceModel implements ConferenceEndContract.Model {
    @Inject
    Gson gson;
    @Inject
    Application application;

    @Inject
    public HistoryMeetingModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        // Nulls the repository manager, so getConferenceEnd must not be called afterwards.
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }

    @Override
    public Observable<BaseResponse<GetConferenceEndResponse>> getConferenceEnd(String token, GetMeetingEndRequestBean bean) {
        // Forwards the token and request bean unchanged to getJoinedArchivedConferences; the
        // result is one GetConferenceEndResponse inside BaseResponse.
        return repositoryManager.obtainRetrofitService(MeetingApi.class).getJoinedArchivedConferences(ServerConfig.restUrl, token, bean);
    }
}
