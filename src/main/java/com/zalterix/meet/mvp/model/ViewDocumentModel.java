/*
 * Lists and deletes meeting documents through the conference service. All three methods use the
 * ConferenceApi Retrofit service with ServerConfig.restServiceUrl and return cold Observables.
 * loadDocuments and deleteDocumentInPath address files by room id and path in an ongoing meeting.
 * deleteDocument addresses an archived file by its file id. gson and application are
 * field-injected; this class does not override onDestroy, so they are never cleared here.
 */
package com.zalterix.meet.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.zalterix.meet.config.ServerConfig;
import com.zalterix.meet.mvp.contract.DocumentContract;
import com.zalterix.meet.mvp.model.conference.ConferenceApi;
import com.zalterix.meet.mvp.model.entity.BaseResponse;
import com.zalterix.meet.mvp.model.entity.EmptyResponseBean;
import com.zalterix.meet.mvp.model.entity.MeetDocumentBean;
import com.zalterix.meetlib.http.request.DeleteDocumentRequestBean;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

@ActivityScope
public class ViewDocumentModel extends BaseConferenceModel implements DocumentContract.DocumentModel {

    @Inject
    public ViewDocumentModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }


    @Inject
    Gson gson;
    @Inject
    Application application;

    @Override
    public Observable<BaseResponse<List<MeetDocumentBean>>> loadDocuments(String roomId, String path) {
        // The path selects the folder within the room, and the result is the document list for it.
        return repositoryManager.obtainRetrofitService(ConferenceApi.class).getOngoingFiles(ServerConfig.restServiceUrl, roomId, path);
    }

    @Override
    public Observable<BaseResponse<EmptyResponseBean>> deleteDocumentInPath(String roomId, String path, DeleteDocumentRequestBean deleteDocumentRequestBean) {
        // Deletes through the ongoing-file endpoint, located by room and path, with the same
        // request bean type as the archive delete.
        return repositoryManager.obtainRetrofitService(ConferenceApi.class).deleteOngoingFile(ServerConfig.restServiceUrl, roomId, path, deleteDocumentRequestBean);
    }

    @Override
    public Observable<BaseResponse<EmptyResponseBean>> deleteDocument(String fileId, DeleteDocumentRequestBean deleteDocumentRequestBean) {
        // Uses the archive endpoint, which is keyed by file id alone with no room or path.
        return repositoryManager.obtainRetrofitService(ConferenceApi.class).deleteArchiveFile(ServerConfig.restServiceUrl, fileId, deleteDocumentRequestBean);
    }

}
