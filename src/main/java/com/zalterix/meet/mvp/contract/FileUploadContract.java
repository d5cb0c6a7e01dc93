/*
 * Uploads conference files as multipart parts plus several plain-text RequestBody fields, and
 * gives the view hooks for permission checks and the upload lifecycle. The view supplies its
 * RxPermissions instance and host Activity, receives the resulting permission list, and has
 * separate callbacks for upload start, success and failure.
 */
package com.zalterix.meet.mvp.contract;

import android.app.Activity;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zalterix.meet.mvp.model.entity.BaseResponse;
import com.zalterix.meet.mvp.model.entity.EmptyResponseBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public interface FileUploadContract {
    interface Model extends MeetModel {
        /**
         * Each RequestBody is a separate form field sent beside the file parts; the response type
         * carries no payload, so the BaseResponse wrapper is all a caller can inspect.
         */
        Observable<BaseResponse<EmptyResponseBean>> uploadConferenceFiles(String authToken,
                                                                          List<MultipartBody.Part> parts,
                                                                          RequestBody confID,
                                                                          RequestBody name,
                                                                          RequestBody type,
                                                                          RequestBody remarkFoot,
                                                                          RequestBody media2);
    }

    interface View2 extends MeetView {
        RxPermissions getRxPermissions();

        void onPermissionsResult(List<String> permissions);

        void onUploadStart();

        Activity getHostActivity();

        void onUploadSuccess();

        void onUploadFailed();
    }
}
