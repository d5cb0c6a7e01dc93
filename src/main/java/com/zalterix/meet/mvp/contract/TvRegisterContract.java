/*
 * Pairs a TV registration model with a view: the model sends a code request and a registration
 * request, each as a request bean with no URL and each returning a BaseResponse-wrapped empty
 * bean, and the view hears registration errors or success.
 */
package com.zalterix.meet.mvp.contract;

import com.zalterix.meet.mvp.model.entity.BaseResponse;
import com.zalterix.meet.mvp.model.entity.EmptyResponseBean;
import com.zalterix.meet.mvp.model.request.TvResiterUserRequestBean;
import com.zalterix.meet.mvp.model.request.TvSendCodeRequestBean;

import io.reactivex.Observable;

/**
 * <pre>
 *     desc   : 注册
 * </pre>
 */
public interface TvRegisterContract {
    interface TvRegisterView extends MeetView {
        void onRegisterError(String message);
        void onRegisterSuccess();
    }
    interface TvRegisterModel extends MeetModel {
        Observable<BaseResponse<EmptyResponseBean>> registerTvUser(TvResiterUserRequestBean requestBean);
        /**
         * The view has no callback specific to sending a code; only registration outcomes have
         * callbacks.
         */
        Observable<BaseResponse<EmptyResponseBean>> sendTvCode(TvSendCodeRequestBean requestBean);
    }
}
