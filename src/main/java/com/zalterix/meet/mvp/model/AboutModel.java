/*
 * Checks the version service for an app update and returns the result to the about screen. There
 * are two kinds of check: a plain one that sends only the token, and a grayscale one that also
 * sends a version string. Both build VersionApi through the repository manager inherited from
 * BaseConferenceModel and target ServerConfig.restUrl. onDestroy clears that manager, so no
 * request may be made afterwards.
 */
package com.zalterix.meet.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.zalterix.meet.config.ServerConfig;
import com.zalterix.meet.mvp.contract.AppUpdateContract;
import com.zalterix.meet.mvp.model.version.VersionApi;
import com.zalterix.meet.mvp.model.entity.BaseResponse;
import com.zalterix.meet.mvp.model.entity.UpdateApkBean;

import io.reactivex.Observable;

import javax.inject.Inject;

@ActivityScope
public class AboutModel extends BaseConferenceModel implements AppUpdateContract.AppUpdateModel {
    @Inject
    Gson gson;
    @Inject
    Application application;

    @Inject
    public AboutModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseResponse<UpdateApkBean>> requestUpdateApk(String token) {
        // Sends only the token; the overload below also forwards a version string to the grayscale
        // endpoint.
        return repositoryManager.obtainRetrofitService(VersionApi.class).getApkVersion(ServerConfig.restUrl,
                token);
    }

    @Override
    public Observable<BaseResponse<UpdateApkBean>> requestUpdateApk(String token, String version) {
        return repositoryManager.obtainRetrofitService(VersionApi.class).getGrayscaleApkVersion(ServerConfig.restUrl,
                token,
                version);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }
}
