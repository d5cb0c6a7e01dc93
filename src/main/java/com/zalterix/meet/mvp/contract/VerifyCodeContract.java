/*
 * Pairs a model and a view for verification codes: the model sends a code request and a code
 * check, each as an Observable of a BaseResponse carrying an empty payload, and the view is told
 * when a code is sent or verified.
 */
package com.zalterix.meet.mvp.contract;

import com.zalterix.meet.mvp.model.entity.BaseResponse;
import com.zalterix.meet.mvp.model.entity.EmptyResponseBean;
import com.zalterix.meet.mvp.model.request.CheckVerifyCodeRequestBean;
import com.zalterix.meet.mvp.model.request.GetCodeRequestBean;

import io.reactivex.Observable;

public interface VerifyCodeContract {
    interface Model extends MeetModel {
        Observable<BaseResponse<EmptyResponseBean>> requestVerifyCode(GetCodeRequestBean body);

        Observable<BaseResponse<EmptyResponseBean>> checkVerifyCode(CheckVerifyCodeRequestBean body);
    }

    interface View2 extends MeetView {
        void onCodeVerified();

        void onCodeSent(String message);
    }
}
