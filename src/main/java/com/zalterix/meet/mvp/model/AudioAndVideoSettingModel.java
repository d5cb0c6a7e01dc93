/*
 * Model for UserPermissionContract that sends one request, an update of a user's permissions, to
 * the meeting service. It obtains MeetingApi from the inherited repository manager and hands the
 * resulting Observable back to the caller.
 */
package com.zalterix.meet.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.zalterix.meet.config.ServerConfig;
import com.zalterix.meet.mvp.contract.UserPermissionContract;
import com.zalterix.meet.mvp.model.meeting.MeetingApi;
import com.zalterix.meet.mvp.model.entity.BaseResponse;
import com.zalterix.meet.mvp.model.entity.EmptyResponseBean;
import com.zalterix.meet.mvp.model.request.UpdateUserPermissionRequestBean;

import io.reactivex.Observable;

import javax.inject.Inject;

/**
 * Describe: 音视频设置
 */
@ActivityScope
public class AudioAndVideoSettingModel extends BaseConferenceModel implements UserPermissionContract.Model {
    @Inject
    Gson gson;
    @Inject
    Application application;

    @Inject
    public AudioAndVideoSettingModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        // After super.onDestroy the repository manager is null, so updateUserPermission cannot be
        // called again.
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }

    @Override
    public Observable<BaseResponse<EmptyResponseBean>> updateUserPermission(String token, UpdateUserPermissionRequestBean requestBean) {
        // Forwards the token and the request bean unchanged; the response body carries no data, so
        // subscribers only learn whether the call succeeded.
        return repositoryManager.obtainRetrofitService(MeetingApi.class).updateUserPermission(ServerConfig.restUrl, token, requestBean);
    }
}
