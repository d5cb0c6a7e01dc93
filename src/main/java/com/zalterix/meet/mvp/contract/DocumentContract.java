/*
 * Defines the meeting documents contract: the model lists documents and deletes them through
 * caller-given URLs, each returning an Observable of a BaseResponse, and the view shows, opens,
 * removes or refreshes documents and reports empty, loading and delete-failure states.
 */
package com.zalterix.meet.mvp.contract;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zalterix.meet.mvp.model.entity.BaseResponse;
import com.zalterix.meet.mvp.model.entity.EmptyResponseBean;
import com.zalterix.meet.mvp.model.entity.MeetDocumentBean;
import com.zalterix.meetlib.http.request.DeleteDocumentRequestBean;

import io.reactivex.Observable;

import java.util.List;

/**
 * <pre>
 *     desc   : 会议资料模块
 * </pre>
 */
public interface DocumentContract {
    interface DocumentModel extends MeetModel{
        /**
         * The list query parameters travel as one string argument.
         */
        Observable<BaseResponse<List<MeetDocumentBean>>> loadDocuments(String url,String data);
        Observable<BaseResponse<EmptyResponseBean>> deleteDocument(String url,DeleteDocumentRequestBean requestBean);
        /**
         * Same delete body as deleteDocument, plus an extra string argument next to the URL.
         */
        Observable<BaseResponse<EmptyResponseBean>> deleteDocumentInPath(String url,String data,DeleteDocumentRequestBean requestBean);
    }
    interface DocumentView extends MeetView{
        void showDocuments(List<MeetDocumentBean> documentList);
        void showDocument(MeetDocumentBean documentInfo);
        /**
         * Variant of showDocument that also passes a document type string.
         */
        void showDocumentWithName(MeetDocumentBean documentInfo, String docType);
        void onDocumentsEmpty();
        void onDocumentLoadStart();
        void onDocumentDeleteFail();
        void openDocument(MeetDocumentBean documentInfo);
        void refreshDocuments();
        void removeDocument(MeetDocumentBean documentInfo);
        /**
         * The view supplies a display name for a document, so naming stays on the view side.
         */
        String getDocumentName(MeetDocumentBean documentInfo);
        /**
         * Gives callers the view's RxPermissions so permission requests can be issued before
         * opening files.
         */
        RxPermissions getRxPermissions();
    }
}
