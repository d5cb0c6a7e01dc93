package com.zalterix.meet.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.IRepositoryManager;
import com.zalterix.meet.config.ServerConfig;
import com.zalterix.meet.mvp.contract.ConferenceRecordContract;
import com.zalterix.meet.mvp.model.meeting.MeetingApi;
import com.zalterix.meet.mvp.model.entity.BaseResponse;
import com.zalterix.meet.mvp.model.entity.MainRecordBean;
import com.zalterix.meet.mvp.model.request.ConferenceRecordRequestBean;

import io.reactivex.Observable;

import javax.inject.Inject;

/**
 * Fetches archived conference records for a fragment-scoped screen, so one instance lives as long
 * as the fragment component rather than an activity. It obtains MeetingApi from the inherited
 * repository manager and returns the Observable for the presenter to subscribe to.
 */
@FragmentScope
public class ConferenceRecordModel extends BaseConferenceModel implements ConferenceRecordContract.Model {
    @Inject
    Gson gson;
    @Inject
    Application application;

    @Inject
    public ConferenceRecordModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }
    @Override
    public void onDestroy() {
        // Releases the repository manager; later calls to getConferenceRecords would fail on a
        // null manager.
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }

    @Override
    public Observable<BaseResponse<MainRecordBean>> getConferenceRecords(String token, ConferenceRecordRequestBean recordRequestBean) {
        // Forwards the token and the record request bean unchanged to getArchivedConferences; the
        // result is one MainRecordBean inside BaseResponse.
        return repositoryManager.obtainRetrofitService(MeetingApi.class).getArchivedConferences(ServerConfig.restUrl, token, recordRequestBean);

    }


}
