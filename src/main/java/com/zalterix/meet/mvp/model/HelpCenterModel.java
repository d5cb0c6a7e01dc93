package com.zalterix.meet.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.zalterix.meet.config.ServerConfig;
import com.zalterix.meet.mvp.contract.FileUploadContract;
import com.zalterix.meet.mvp.model.meeting.MeetingApi;
import com.zalterix.meet.mvp.model.entity.BaseResponse;
import com.zalterix.meet.mvp.model.entity.EmptyResponseBean;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Submits help-center feedback with attached files to MeetingApi's submitFeedback endpoint. The
 * caller supplies the file parts and each text field as a ready-built RequestBody, and the model
 * adds only the base URL. The Observable is returned unchanged.
 */
@ActivityScope
public class HelpCenterModel extends BaseConferenceModel implements FileUploadContract.Model {
    @Inject
    Gson gson;
    @Inject
    Application application;

    @Inject
    public HelpCenterModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }


    @Override
    public Observable<BaseResponse<EmptyResponseBean>> uploadConferenceFiles(String token, List<MultipartBody.Part> params, RequestBody contentType, RequestBody versionNum, RequestBody operationSystemVersion, RequestBody appType, RequestBody appName) {
        // The arguments are passed in the same order they arrive, so the caller must build every
        // RequestBody and its media type beforehand.
        return repositoryManager.obtainRetrofitService(MeetingApi.class).submitFeedback(ServerConfig.restUrl, token, params, contentType, versionNum, operationSystemVersion, appType, appName);
    }

    @Override
    public void onDestroy() {
        // The base clears the repository manager; feedback cannot be submitted after this.
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }
}
