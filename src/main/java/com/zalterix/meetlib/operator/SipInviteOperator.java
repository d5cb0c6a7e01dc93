/*
 * Sends a SIP invitation for a list of phone contacts to the current conference, only when the
 * cached join permission allows video terminals and the local user is presenter. Each contact's
 * name and phone number become one SIP terminal entry, sent asynchronously with the cached
 * conference id and login token, and the outcome reaches the caller only through the callback.
 */
package com.zalterix.meetlib.operator;

import com.zalterix.meetlib.callback.MeetCallBack;
import com.zalterix.meetlib.http.ResponseUtil;
import com.zalterix.meetlib.http.RetrofitUtil;
import com.zalterix.meetlib.http.request.CallSipRequestBean;
import com.zalterix.meetlib.http.response.BaseResponse;
import com.zalterix.meetlib.http.response.EmptyResponseBean;
import com.zalterix.meetlib.model.InviteMobilePhoneBean;
import com.zalterix.meetlib.util.CacheDataUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class SipInviteOperator {
    public static void inviteSipTerminals(List<InviteMobilePhoneBean> inviteMobilePhones, MeetCallBack<Void> callBack) {
        //1、是否有邀请 Sip 的权限
        //2、是否是主持人
        if (CacheDataUtil.getUserJoinPermissionBean() != null && CacheDataUtil.getUserJoinPermissionBean().isVideoTerminal() && MeetingFacade.getInstance().isSelfPresenter()) {
            CallSipRequestBean callSipRequestBean = new CallSipRequestBean();
            callSipRequestBean.setConfId(CacheDataUtil.getConfId());
            List<CallSipRequestBean.SipTerminalBean> sipTerminalBeans = new ArrayList<>();
            // An empty list still sends a request with no terminals.
            for (InviteMobilePhoneBean mobilePhoneBean : inviteMobilePhones) {
                sipTerminalBeans.add(new CallSipRequestBean.SipTerminalBean(mobilePhoneBean.getName(), mobilePhoneBean.getTelPhone()));
            }
            callSipRequestBean.setSipTerminal(sipTerminalBeans);
            // enqueue returns at once, and callBack is invoked later from one of the two methods
            // below.
            RetrofitUtil.getConferenceApi().inviteSip(CacheDataUtil.getLoginToken(), callSipRequestBean).enqueue(new Callback<BaseResponse<EmptyResponseBean>>() {
                @Override
                public void onResponse(Call<BaseResponse<EmptyResponseBean>> call, Response<BaseResponse<EmptyResponseBean>> response) {
                    // The response and its body are both passed on, so success and error handling
                    // are left to ResponseUtil.
                    ResponseUtil.dealResponse(response, response.body(), callBack);
                }

                @Override
                public void onFailure(Call<BaseResponse<EmptyResponseBean>> call, Throwable t) {
                    // Transport failures, such as no network, are reported as code 6029 with the
                    // throwable's message.
                    ResponseUtil.dealResponseFailed(6029, t.getMessage(), callBack);
                }
            });
        } else {
            // This is reached when the permission is missing, video terminals are not allowed, or
            // the user is not presenter, so no request is sent and the callback fires
            // synchronously.
            callBack.onFailed(6020, "没有sip权限,并且不是主持人");
        }
    }
}
