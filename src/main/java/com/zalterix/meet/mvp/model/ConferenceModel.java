/*
 * Model for the meeting room that uploads chat files to a conference through MeetingApi. It adds
 * this one request to the inherited base calls and returns the Observable to the caller.
 */
package com.zalterix.meet.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.zalterix.meet.config.ServerConfig;
import com.zalterix.meet.mvp.contract.MeetingRoomContract;
import com.zalterix.meet.mvp.model.meeting.MeetingApi;
import com.zalterix.meet.mvp.model.entity.BaseResponse;
import com.zalterix.meet.mvp.model.entity.UpdateFileResponseBean;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

import okhttp3.MultipartBody;

@ActivityScope
public class ConferenceModel extends BaseConferenceModel implements MeetingRoomContract.Model {
    @Inject
    Gson gson;
    @Inject
    Application application;

    @Inject
    public ConferenceModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        // Clears the repository manager first; uploads must not be started after this.
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }


    @Override
    public Observable<BaseResponse<List<UpdateFileResponseBean>>> uploadMeetingFiles(String token, String conferenceId, List<MultipartBody.Part> params) {
        // Sends the multipart parts for the given conference id to uploadChatFile; the response
        // wraps a list of UpdateFileResponseBean.
        return repositoryManager.obtainRetrofitService(MeetingApi.class).uploadChatFile(ServerConfig.restUrl, token, conferenceId, params);
    }
}
