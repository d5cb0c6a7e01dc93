/*
 * Pairs a model that sends a ResetPwdRequestBean, with no URL argument, returning a
 * BaseResponse-wrapped empty bean, with a view told through onResetSuccess.
 */
package com.zalterix.meet.mvp.contract;

import com.zalterix.meet.mvp.model.entity.BaseResponse;
import com.zalterix.meet.mvp.model.entity.EmptyResponseBean;
import com.zalterix.meet.mvp.model.request.ResetPwdRequestBean;

import io.reactivex.Observable;

/**
 * <pre>
 *     desc   : 重置密码页面
 * </pre>
 */
public interface ResetPwdContract {
    interface ResetPwdView extends MeetView {
        void onResetSuccess();
    }
    interface ResetPwdModel2 extends MeetModel{
        Observable<BaseResponse<EmptyResponseBean>> resetPassword(ResetPwdRequestBean requestBean);
    }
}
