/*
 * Sends meeting invitations to outside people by phone or by email with one server request. Both
 * public methods join the people's phone numbers and mail addresses into comma-separated strings
 * and pass them to doInvite with type 0 or 1. doInvite checks rights from cached state and then
 * posts the request with the cached conference id and login token. The MeetCallBack hears back
 * either at once from a failed check or later from the Retrofit callback.
 */
package com.zalterix.meetlib.operator;

import android.text.TextUtils;

import com.zalterix.meetlib.callback.MeetCallBack;
import com.zalterix.meetlib.http.ResponseUtil;
import com.zalterix.meetlib.http.RetrofitUtil;
import com.zalterix.meetlib.http.request.InviteUserRequestBean;
import com.zalterix.meetlib.http.response.BaseResponse;
import com.zalterix.meetlib.http.response.EmptyResponseBean;
import com.zalterix.meetlib.model.InviteMobilePhoneBean;
import com.zalterix.meetlib.util.CacheDataUtil;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 外呼参会邀请，包括电话和邮件
 * 这里没有操作到数据，所以不用UI线程执行
 */
class InviteOperator {
    /**
     * 参会外邀
     * @param might 要邀请的人
     * @param meetCallBack
     */
    public static void invitePhoneUsers(final List<InviteMobilePhoneBean> might, final MeetCallBack<Void> meetCallBack){
        StringBuilder mobiles = new StringBuilder();
        StringBuilder mails = new StringBuilder();
        // Each non-empty value gets a comma after it, so the strings end with a comma: phones
        // "111" and "222" give "111,222,". Mail addresses are gathered even for a phone invite,
        // and an empty list gives two empty strings.
        for (InviteMobilePhoneBean bean : might) {//拼接手机号和私信的邮箱
            if(!TextUtils.isEmpty(bean.getTelPhone())) {
                mobiles.append(bean.getTelPhone());
                mobiles.append(",");
            }
            if(!TextUtils.isEmpty(bean.getMail())){
                mails.append(bean.getMail());
                mails.append(",");
            }
        }

        // Type 0 is the phone invite, which doInvite also gates on the PSTN permission.
        doInvite(mobiles.toString(), mails.toString(), 0, meetCallBack);
    }

    /**
     * 参会外邀
     * @param might 要邀请的人
     * @param meetCallBack
     */
    public static void inviteEmailUsers(final List<InviteMobilePhoneBean> might, final MeetCallBack<Void> meetCallBack){
        StringBuilder mobiles = new StringBuilder();
        StringBuilder mails = new StringBuilder();
        // Same joining as the phone path, with the same trailing comma on each string.
        for (InviteMobilePhoneBean bean : might) {//拼接手机号和私信的邮箱
            if(!TextUtils.isEmpty(bean.getTelPhone())) {
                mobiles.append(bean.getTelPhone());
                mobiles.append(",");
            }
            if(!TextUtils.isEmpty(bean.getMail())){
                mails.append(bean.getMail());
                mails.append(",");
            }
        }

        // Type 1 skips the PSTN permission check in doInvite, so only the host check applies.
        doInvite(mobiles.toString(), mails.toString(), 1, meetCallBack);
    }

    /**
     * 向服务器发出邀请请求
     * @param mobiles 手机号集合
     * @param mails 邮箱集合
     * @param inviteType 0 电话邀请, 1 邮件邀请
     * @param meetCallBack
     */
    private static void doInvite(String mobiles, String mails, int inviteType, final MeetCallBack<Void> meetCallBack){
        if(inviteType == 0){
            // The permission also counts as missing when no join-permission bean is cached yet.
            boolean hasPSTNPermission = CacheDataUtil.getUserJoinPermissionBean() != null
                    && CacheDataUtil.getUserJoinPermissionBean().isPstn();
            if(!hasPSTNPermission){//没有电话权限
                meetCallBack.onFailed(6020,"没有电话权限");
                return;
            }
        }

        // Both checks fail with code 6020 before any request is sent, so the callback runs on the
        // caller's own thread.
        if(!MeetingFacade.getInstance().isSelfPresenter()){//不是主持人
            meetCallBack.onFailed(6020,"只有主持人有权限");//请求失败
            return;
        }

        InviteUserRequestBean requestBean = new InviteUserRequestBean(
                CacheDataUtil.getConfId(),
                mobiles,
                mails,
                inviteType
        );
        RetrofitUtil.getConferenceApi().inviteUser(CacheDataUtil.getLoginToken(), requestBean)
                .enqueue(new Callback<BaseResponse<EmptyResponseBean>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<EmptyResponseBean>> call, Response<BaseResponse<EmptyResponseBean>> response) {
                        // ResponseUtil turns the HTTP status and body into success or failure.
                        ResponseUtil.dealResponse(response, response.body(), meetCallBack);
                    }

                    @Override
                    public void onFailure(Call<BaseResponse<EmptyResponseBean>> call, Throwable t) {
                        // Transport failures come here and are reported with code 6006 and the
                        // throwable's message.
                        ResponseUtil.dealResponseFailed(6006, t.getMessage(), meetCallBack);
                    }
                });
    }
}
