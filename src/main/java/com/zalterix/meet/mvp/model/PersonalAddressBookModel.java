/*
 * Activity-scoped model for external contacts: it makes one call to ContactApi.getExternalContacts
 * at ServerConfig.restUrl with the caller's token. The list comes back wrapped in BaseResponse.
 * Injected Gson and Application are released in onDestroy.
 */
package com.zalterix.meet.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.zalterix.meet.config.ServerConfig;
import com.zalterix.meet.mvp.contract.ExternalContactContract;
import com.zalterix.meet.mvp.model.contact.ContactApi;
import com.zalterix.meet.mvp.model.entity.BaseResponse;
import com.zalterix.meet.mvp.model.entity.ExternalContact;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

@ActivityScope
public class PersonalAddressBookModel extends BaseConferenceModel implements ExternalContactContract.ExternalContactModel {


    @Inject
    Gson gson;
    @Inject
    Application application;

    @Inject
    public PersonalAddressBookModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        gson = null;
        application = null;
    }


    /**
     * The token comes from the caller rather than from CacheDataUtil, unlike the vote models, so
     * the caller decides which session the request uses.
     */
    @Override
    public Observable<BaseResponse<List<ExternalContact>>> loadExternalContacts(String token) {
        return repositoryManager.obtainRetrofitService(ContactApi.class).getExternalContacts(ServerConfig.restUrl, token);
    }


}
