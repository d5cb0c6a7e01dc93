/*
 * Loads SIP terminals for a room from the meeting REST service. loadSipList calls getSipTerminals
 * on the MeetingApi Retrofit service, passing ServerConfig.restUrl, the room id and a phone
 * number. It returns a list wrapped in BaseResponse, and the request starts only when the
 * Observable is subscribed. The injected gson and application are cleared in onDestroy.
 */
package com.zalterix.meet.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.zalterix.meet.config.ServerConfig;
import com.zalterix.meet.mvp.contract.SipContract;
import com.zalterix.meet.mvp.model.meeting.MeetingApi;
import com.zalterix.meet.mvp.model.entity.BaseResponse;
import com.zalterix.meet.mvp.model.entity.SipResponseBean;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

@ActivityScope
public class SipUserModel extends BaseConferenceModel implements SipContract.SipModel {

    @Inject
    public SipUserModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }


    @Inject
    Gson gson;
    @Inject
    Application application;

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson=null;
        this.application=null;
    }

    @Override
    public Observable<BaseResponse<List<SipResponseBean>>> loadSipList(String roomId, String phoneNum) {
        // The phone number goes to the service unchanged, so any filtering by it happens on the
        // server.
        return repositoryManager.obtainRetrofitService(MeetingApi.class).getSipTerminals(ServerConfig.restUrl, roomId, phoneNum);

    }
}
