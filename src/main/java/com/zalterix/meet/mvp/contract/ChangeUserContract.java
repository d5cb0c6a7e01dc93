/*
 * Pairs a model that posts a ChangeUserRequestBean to a caller-given URL and returns a login
 * response, with a view that has one success callback.
 */
package com.zalterix.meet.mvp.contract;

import com.zalterix.meet.mvp.model.entity.BaseResponse;
import com.zalterix.meet.mvp.model.request.ChangeUserRequestBean;
import com.zalterix.meetlib.http.response.LoginResponseBean;

import io.reactivex.Observable;

/**
 * <pre>
 *     desc   : 切换用户相关
 * </pre>
 */
public interface ChangeUserContract {
    interface ChangeUserView extends MeetView {
        /**
         * The isSave flag is passed through unchanged; its effect is up to the implementing view.
         */
        void onChangeUserSuccess(LoginResponseBean response,boolean isSave);
    }
    interface ChangeUserModel extends MeetModel {
        Observable<BaseResponse<LoginResponseBean>> changeUser(String url, ChangeUserRequestBean requestBean);
    }
}
