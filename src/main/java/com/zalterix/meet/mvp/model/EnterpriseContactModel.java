/*
 * Loads the enterprise contact directory through ContactApi rather than the meeting service. The
 * single request goes through the inherited repository manager to ServerConfig.restUrl, and the
 * Observable is handed back unchanged.
 */
package com.zalterix.meet.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.zalterix.meet.config.ServerConfig;
import com.zalterix.meet.mvp.contract.ContactDeptContract;
import com.zalterix.meet.mvp.model.contact.ContactApi;
import com.zalterix.meet.mvp.model.entity.BaseResponse;
import com.zalterix.meet.mvp.model.entity.ContactOrgAndUserResponseBean;

import io.reactivex.Observable;

import javax.inject.Inject;

/**
 * Describe: 企业通讯录
 */
@ActivityScope
public class EnterpriseContactModel extends BaseConferenceModel implements ContactDeptContract.Model {
    @Inject
    Gson gson;
    @Inject
    Application application;

    @Inject
    public EnterpriseContactModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        // The repository manager is null after this, so getContactDept must not be called later.
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }

    @Override
    public Observable<BaseResponse<ContactOrgAndUserResponseBean>> getContactDept(String token) {
        // Only the token is sent; organisations and users come back together in one
        // ContactOrgAndUserResponseBean.
        return repositoryManager.obtainRetrofitService(ContactApi.class).getDepartment(ServerConfig.restUrl,
                token);
    }
}
