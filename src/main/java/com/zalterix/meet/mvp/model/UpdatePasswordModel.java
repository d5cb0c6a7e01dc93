/*
 * Sends a user password change to the meeting REST service. updateUserPassword passes
 * ServerConfig.restUrl, the user id and the request bean to MeetingApi.updateUserPassword. It
 * returns an Observable with an empty body, so the result is known only from the BaseResponse
 * wrapper once the caller subscribes. gson and application are injected into fields after
 * construction and cleared in onDestroy.
 */
package com.zalterix.meet.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.zalterix.meet.config.ServerConfig;
import com.zalterix.meet.mvp.contract.PasswordUpdateContract;
import com.zalterix.meet.mvp.model.meeting.MeetingApi;
import com.zalterix.meet.mvp.model.entity.BaseResponse;
import com.zalterix.meet.mvp.model.entity.EmptyResponseBean;
import com.zalterix.meet.mvp.model.request.UpdateUserPwdRequestBean;

import io.reactivex.Observable;

import javax.inject.Inject;

@ActivityScope
public class UpdatePasswordModel extends BaseConferenceModel implements PasswordUpdateContract.PasswordUpdateModel {


    @Inject
    Gson gson;
    @Inject
    Application application;

    @Inject
    public UpdatePasswordModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson=null;
        this.application=null;
    }


    @Override
    public Observable<BaseResponse<EmptyResponseBean>> updateUserPassword(String userId, UpdateUserPwdRequestBean updateUserPwdRequestBean) {
        // The user id selects whose password changes, and the bean carries the password data.
        return repositoryManager.obtainRetrofitService(MeetingApi.class).updateUserPassword( ServerConfig.restUrl,userId, updateUserPwdRequestBean);
    }
}
