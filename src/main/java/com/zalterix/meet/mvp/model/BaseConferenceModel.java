/*
 * Shared base for the screen models. It holds the repository manager that subclasses use to build
 * Retrofit services, supplies the common login and upload requests, and observes an Android
 * lifecycle. The ON_DESTROY callback unregisters the model from its owner. The no-argument
 * onDestroy releases the repository manager, after which any request would dereference null.
 */
package com.zalterix.meet.mvp.model;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.jess.arms.integration.IRepositoryManager;
import com.zalterix.meet.config.ServerConfig;
import com.zalterix.meet.mvp.contract.MeetModel;
import com.zalterix.meet.mvp.model.meeting.MeetingApi;
import com.zalterix.meet.mvp.model.entity.BaseResponse;
import com.zalterix.meet.mvp.model.entity.EmptyResponseBean;
import com.zalterix.meet.mvp.model.request.LoginRequestBean;
import com.zalterix.meetlib.http.response.LoginResponseBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;

public class BaseConferenceModel implements LifecycleObserver, MeetModel {

    /**
     * Set by the constructor, nulled only in onDestroy, and read directly by subclasses for every
     * request.
     */
    protected IRepositoryManager repositoryManager;

    public BaseConferenceModel(IRepositoryManager repositoryManager) {
        this.repositoryManager = repositoryManager;
    }

    @Override
    public Observable<BaseResponse<EmptyResponseBean>> uploadAvatar(String token, List<MultipartBody.Part> parts) {
        // Sends the multipart parts with the token to the uploadFeedbackLog endpoint of
        // MeetingApi.
        return repositoryManager.obtainRetrofitService(MeetingApi.class).uploadFeedbackLog(ServerConfig.restUrl, token, parts);
    }

    @Override
    public Observable<BaseResponse<LoginResponseBean>> login(LoginRequestBean loginRequestBean) {
        // Login sends no token; the response type comes from the shared meet library.
        return repositoryManager.obtainRetrofitService(MeetingApi.class).login(ServerConfig.restUrl, loginRequestBean);
    }

    @Override
    public void onDestroy() {
        this.repositoryManager = null;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void onDestroy(LifecycleOwner owner) {
        owner.getLifecycle().removeObserver(this);
    }
}
