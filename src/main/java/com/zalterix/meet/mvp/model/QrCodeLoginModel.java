/*
 * Sends a QR-code login request. qrCodeLogin gets the MeetingApi Retrofit service from the
 * injected repository manager and calls it with the REST URL, the cached login token and the
 * request bean. It returns the response as an Observable for the caller to subscribe to.
 */
package com.zalterix.meet.mvp.model;

import com.google.gson.JsonObject;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.zalterix.meet.config.ServerConfig;
import com.zalterix.meet.mvp.contract.QrLoginContract;
import com.zalterix.meet.mvp.model.meeting.MeetingApi;
import com.zalterix.meet.mvp.model.entity.BaseResponse;
import com.zalterix.meet.mvp.model.request.QrCodeLoginBean;
import com.zalterix.meetlib.util.CacheDataUtil;

import io.reactivex.Observable;

import javax.inject.Inject;

@ActivityScope
public class QrCodeLoginModel implements QrLoginContract.QrLoginModel {

  protected IRepositoryManager repositoryManager;

  @Inject
  public QrCodeLoginModel(IRepositoryManager repositoryManager) {
    this.repositoryManager = repositoryManager;
  }

  @Override
  public void onDestroy() {

  }

  @Override
  public Observable<BaseResponse<JsonObject>> qrCodeLogin(QrCodeLoginBean codeLoginBean) {
    // The URL and token are read at each call, so a token stored after this model was built is
    // still picked up.
    return repositoryManager.obtainRetrofitService(MeetingApi.class)
        .qrCodeLogin(ServerConfig.restUrl, CacheDataUtil.getLoginToken(), codeLoginBean);
  }
}
