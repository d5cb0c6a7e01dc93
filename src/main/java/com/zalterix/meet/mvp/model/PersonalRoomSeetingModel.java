/*
 * Sends personal-room setting changes to the meeting REST service. Each of the three update
 * methods obtains the MeetingApi Retrofit service from the repository manager and calls it with
 * ServerConfig.restUrl, the room id and a request bean. Each method returns the Observable without
 * subscribing, so nothing goes over the network until the caller subscribes. gson and application
 * are field-injected after construction and cleared in onDestroy, after the base class's own
 * teardown.
 */
package com.zalterix.meet.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.zalterix.meet.config.ServerConfig;
import com.zalterix.meet.mvp.contract.MeetingSettingsContract;
import com.zalterix.meet.mvp.model.meeting.MeetingApi;
import com.zalterix.meet.mvp.model.entity.BaseResponse;
import com.zalterix.meet.mvp.model.entity.EmptyResponseBean;
import com.zalterix.meet.mvp.model.request.UpdateMeetingLevelRequestBean;
import com.zalterix.meet.mvp.model.request.UpdateUserRoomNameRequestBean;
import com.zalterix.meet.mvp.model.request.UpdateUserRoomPwdRequestBean;

import io.reactivex.Observable;

import javax.inject.Inject;

/**
 * ActivityScope makes one instance shared within its activity-scoped component.
 */
@ActivityScope
public class PersonalRoomSeetingModel extends BaseConferenceModel implements MeetingSettingsContract.MeetingSettingsModel {

    @Inject
    Gson gson;
    @Inject
    Application application;

    @Inject
    public PersonalRoomSeetingModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseResponse<EmptyResponseBean>> updateRoomName(String roomId, UpdateUserRoomNameRequestBean requestBean) {
        // The base URL is read from ServerConfig on each call and passed to the service method, so
        // a changed restUrl applies to the next request.
        return repositoryManager.obtainRetrofitService(MeetingApi.class).updatePersonalRoomName(ServerConfig.restUrl, roomId, requestBean);
    }

    @Override
    public Observable<BaseResponse<EmptyResponseBean>> updateMeetingLevel(String roomId, UpdateMeetingLevelRequestBean requestBean) {
        // The meeting-level bean is sent to the personal-room option endpoint.
        return repositoryManager.obtainRetrofitService(MeetingApi.class).updatePersonalRoomOption(ServerConfig.restUrl, roomId, requestBean);
    }

    @Override
    public Observable<BaseResponse<EmptyResponseBean>> updateRoomPassword(String roomId, UpdateUserRoomPwdRequestBean requestBean) {
        return repositoryManager.obtainRetrofitService(MeetingApi.class).updatePersonalRoomPassword(ServerConfig.restUrl, roomId, requestBean);
    }

    @Override
    public void onDestroy() {
        // The base teardown runs before the injected references are dropped.
        super.onDestroy();
        // After this the model no longer holds the injected Gson or Application.
        this.gson = null;
        this.application = null;
    }
}
