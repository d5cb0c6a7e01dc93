/*
 * Pairs a model that uploads one multipart part to a caller-given URL, returning a BaseResponse
 * with a String, with a view that supplies Activity and RxPermissions and reports upload start,
 * finish, denied permissions and tips.
 */
package com.zalterix.meet.mvp.contract;

import android.app.Activity;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zalterix.meet.mvp.model.entity.BaseResponse;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;

/**
 * <pre>
 *     desc   : 文件上传相关
 * </pre>
 */
public interface UploadContract {
    interface UploadView extends MeetView{
        Activity getActivity();

        void onUploadFinish();

        void onUploadStart();

        void onUploadPermissions(List<String> denied_permissions);

        void showUploadTip(String information);

        RxPermissions getRxPermissions();
    }
    interface UploadModel extends MeetModel{
        Observable<BaseResponse<String>> uploadFile(String url, MultipartBody.Part part);
    }
}
