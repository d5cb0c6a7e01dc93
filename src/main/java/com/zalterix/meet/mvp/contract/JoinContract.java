/*
 * Pairs a join-meeting model, which sends a JoinRequestBean and returns a BaseResponse-wrapped
 * JoinResponseBean, with a view that supplies its Activity and RxPermissions and reports denied
 * permissions.
 */
package com.zalterix.meet.mvp.contract;

import android.app.Activity;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zalterix.meet.mvp.model.entity.BaseResponse;
import com.zalterix.meet.mvp.model.entity.JoinResponseBean;
import com.zalterix.meet.mvp.model.request.JoinRequestBean;

import io.reactivex.Observable;

import java.util.List;

/**
 * <pre>
 *     desc   : 加入会议相关
 * </pre>
 */
public interface JoinContract {
    interface JoinView extends MeetView {
        Activity getActivity();
        RxPermissions getRxPermissions();
        void showPermissionDenied(List<String> denied_permissions);
    }
    interface JoinModel extends MeetModel {
        /**
         * Takes no URL; only the request bean is passed.
         */
        Observable<BaseResponse<JoinResponseBean>> joinMeeting(JoinRequestBean requestBean);
    }
}
