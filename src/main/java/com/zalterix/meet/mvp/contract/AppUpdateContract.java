/*
 * Pairs a view that shows an update dialog and exposes its Activity with a model that fetches
 * update information as an RxJava Observable of a BaseResponse wrapping UpdateApkBean.
 */
package com.zalterix.meet.mvp.contract;

import android.app.Activity;

import com.zalterix.meet.mvp.model.entity.BaseResponse;
import com.zalterix.meet.mvp.model.entity.UpdateApkBean;

import io.reactivex.Observable;

/**
 * <pre>
 *     desc   : App更新检查相关
 * </pre>
 */
public interface AppUpdateContract {
    interface AppUpdateView extends MeetView {
        void showUpdateDialog(UpdateApkBean response, boolean isRoom);
        Activity getActivity();
    }
    interface AppUpdateModel extends MeetModel {
        Observable<BaseResponse<UpdateApkBean>> requestUpdateApk(String appType);
        /**
         * Overload that takes a version and a JSON string instead of an app type.
         */
        Observable<BaseResponse<UpdateApkBean>> requestUpdateApk(String version, String json);
    }
}
