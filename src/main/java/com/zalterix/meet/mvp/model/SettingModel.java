/*
 * Sends the mute-on-join audio setting to the conference service. muteJoinAudio uses the
 * ConferenceApi Retrofit service and ServerConfig.restServiceUrl, not the restUrl used by the
 * MeetingApi models. It passes the room id and request bean and returns an Observable that the
 * caller subscribes to. gson and application are field-injected and cleared in onDestroy.
 */
package com.zalterix.meet.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.zalterix.meet.config.ServerConfig;
import com.zalterix.meet.mvp.contract.MuteContract;
import com.zalterix.meet.mvp.model.conference.ConferenceApi;
import com.zalterix.meet.mvp.model.entity.BaseResponse;
import com.zalterix.meet.mvp.model.entity.EmptyResponseBean;
import com.zalterix.meet.mvp.model.request.MuteJoinAudioRequestBean;

import io.reactivex.Observable;

import javax.inject.Inject;

@ActivityScope
public class SettingModel extends BaseConferenceModel implements MuteContract.MuteModel {

    @Inject
    public SettingModel(IRepositoryManager repositoryManager) {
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
    public Observable<BaseResponse<EmptyResponseBean>> muteJoinAudio(String roomId, MuteJoinAudioRequestBean muteJoinAudioRequestBean) {
        // The base address is restServiceUrl, so this call follows that setting rather than
        // restUrl.
        return repositoryManager.obtainRetrofitService(ConferenceApi.class).muteJoinAudio(ServerConfig.restServiceUrl,roomId,muteJoinAudioRequestBean);

    }


}
