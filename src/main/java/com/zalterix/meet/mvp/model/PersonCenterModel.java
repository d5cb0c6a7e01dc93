/*
 * Activity-scoped upload model: uploadFile sends one multipart part with the caller's token to
 * MeetingApi.uploadPhoto at ServerConfig.restUrl. It returns the server's BaseResponse<String>
 * untouched. Injected Gson and Application are cleared in onDestroy.
 */
package com.zalterix.meet.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.zalterix.meet.config.ServerConfig;
import com.zalterix.meet.mvp.contract.UploadContract;
import com.zalterix.meet.mvp.model.entity.BaseResponse;
import com.zalterix.meet.mvp.model.meeting.MeetingApi;

import io.reactivex.Observable;

import javax.inject.Inject;

import okhttp3.MultipartBody;

@ActivityScope
public class PersonCenterModel extends BaseConferenceModel implements UploadContract.UploadModel {
    @Inject
    Gson gson;
    @Inject
    Application application;

    @Inject
    public PersonCenterModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        gson = null;
        application = null;
    }


    /**
     * The caller must build the MultipartBody.Part, including its name, media type and body; this
     * method reads and encodes nothing itself.
     */
    @Override
    public Observable<BaseResponse<String>> uploadFile(String token, MultipartBody.Part file) {
        return repositoryManager.obtainRetrofitService(MeetingApi.class).uploadPhoto(ServerConfig.restUrl, token, file);
    }
}
