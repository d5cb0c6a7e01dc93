package com.zalterix.meet.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.zalterix.meet.config.ServerConfig;
import com.zalterix.meet.mvp.contract.GroupContactContract;
import com.zalterix.meet.mvp.model.contact.ContactApi;
import com.zalterix.meet.mvp.model.entity.BaseResponse;
import com.zalterix.meet.mvp.model.entity.GroupContact;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

/**
 * Loads the current user's contact groups from ContactApi through the inherited repository
 * manager. The Observable is returned unchanged, so subscribers choose threads and handle errors.
 */
@ActivityScope
public class EnterpriseGroupContactModel extends BaseConferenceModel implements GroupContactContract.Model {
    @Inject
    Gson gson;
    @Inject
    Application application;

    @Inject
    public EnterpriseGroupContactModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        // Releases the repository manager, ending the model's ability to request groups.
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }


    @Override
    public Observable<BaseResponse<List<GroupContact>>> getGroupContacts(String token) {
        // Sends only the token to getUserGroupContacts; the result is a list of GroupContact
        // wrapped in BaseResponse.
        return repositoryManager.obtainRetrofitService(ContactApi.class).getUserGroupContacts(ServerConfig.restUrl, token);

    }
}
