/*
 * Defines the meeting settings contract: the model changes room name, room password and meeting
 * level by posting request beans to caller-given URLs, each returning an Observable of a
 * BaseResponse, and the view has one success callback per change plus a shared failure callback.
 */
package com.zalterix.meet.mvp.contract;

import com.zalterix.meet.mvp.model.entity.BaseResponse;
import com.zalterix.meet.mvp.model.entity.EmptyResponseBean;
import com.zalterix.meet.mvp.model.request.UpdateMeetingLevelRequestBean;
import com.zalterix.meet.mvp.model.request.UpdateUserRoomNameRequestBean;
import com.zalterix.meet.mvp.model.request.UpdateUserRoomPwdRequestBean;

import io.reactivex.Observable;

/**
 * <pre>
 *     desc   : 会议设置页面
 * </pre>
 */
public interface MeetingSettingsContract {
    interface MeetingSettingsModel extends MeetModel {
        // 修改房间名称
        Observable<BaseResponse<EmptyResponseBean>> updateRoomName(String url, UpdateUserRoomNameRequestBean requestBean);

        // 修改房间密码
        Observable<BaseResponse<EmptyResponseBean>> updateRoomPassword(String url, UpdateUserRoomPwdRequestBean requestBean);

        // 修改会议等级
        Observable<BaseResponse<EmptyResponseBean>> updateMeetingLevel(String url, UpdateMeetingLevelRequestBean requestBean);

    }

    interface MeetingSettingsView extends MeetView {
        void onRoomNameUpdated();

        void onRoomPwdUpdated();

        void onLevelUpdated();

        /**
         * One failure callback serves all three updates, so the view cannot tell from the call
         * which update failed.
         */
        void onUpdateFailed();
    }
}
