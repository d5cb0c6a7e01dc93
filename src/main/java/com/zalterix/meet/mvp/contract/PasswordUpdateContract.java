/*
 * Pairs a model that posts an UpdateUserPwdRequestBean to a caller-given URL, returning a
 * BaseResponse-wrapped empty bean, with a view that has a single onPasswordUpdated callback.
 */
package com.zalterix.meet.mvp.contract;

import com.zalterix.meet.mvp.model.entity.BaseResponse;
import com.zalterix.meet.mvp.model.entity.EmptyResponseBean;
import com.zalterix.meet.mvp.model.request.UpdateUserPwdRequestBean;

import io.reactivex.Observable;

/**
 * <pre>
 *     desc   : 修改密码
 * </pre>
 */
public interface PasswordUpdateContract {
    interface PasswordUpdateView extends MeetView {
        void onPasswordUpdated();
    }
    interface PasswordUpdateModel extends MeetModel {
        Observable<BaseResponse<EmptyResponseBean>> updateUserPassword(String url, UpdateUserPwdRequestBean requestBean);
    }
}
