/*
 * Publishes a conference announcement by sending the text, the sender taken from the local person
 * bean and the cached conference id to the conference API. The caller's callback gets the outcome
 * once the asynchronous request finishes.
 */
package com.zalterix.meetlib.operator;

import com.zalterix.meetlib.callback.MeetCallBack;
import com.zalterix.meetlib.http.ResponseUtil;
import com.zalterix.meetlib.http.RetrofitUtil;
import com.zalterix.meetlib.http.request.AnnouncementRequestBean;
import com.zalterix.meetlib.http.response.BaseResponse;
import com.zalterix.meetlib.http.response.EmptyResponseBean;
import com.zalterix.meetlib.model.MeetPersonBean;
import com.zalterix.meetlib.sdk.KTMeetEngine;
import com.zalterix.meetlib.util.CacheDataUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AnnouncementHelper {

    /**
     * 发布会议公告
     *
     * @param content  会议公告内容
     * @param callback 发布结果回调
     */
    public static void publishAnnouncement(String content, final MeetCallBack<Void> callback) {
        MeetPersonBean meetPersonBean = KTMeetEngine.getMyMeetPersonBean();

        AnnouncementRequestBean announcementRequestBean = new AnnouncementRequestBean();
        announcementRequestBean.setAnnouncementContent(content);
        // When the local person bean is missing, the sender name and id stay unset and the request
        // is still sent.
        if (meetPersonBean != null) {
            announcementRequestBean.setAnnouncementSenderName(meetPersonBean.getUser());
            announcementRequestBean.setAnnouncementSenderId(meetPersonBean.getParticipantId());
        }
        announcementRequestBean.setConfId(CacheDataUtil.getConfId());
        RetrofitUtil.getConferenceApi().sendAnnouncement(announcementRequestBean).enqueue(new Callback<BaseResponse<EmptyResponseBean>>() {
            @Override
            public void onResponse(Call<BaseResponse<EmptyResponseBean>> call, Response<BaseResponse<EmptyResponseBean>> response) {
                // Both the HTTP response and its parsed body go to ResponseUtil, which decides
                // whether the callback gets onSuccess or onFailed.
                ResponseUtil.dealResponse(response, response.body(), callback);
            }

            @Override
            public void onFailure(Call<BaseResponse<EmptyResponseBean>> call, Throwable t) {
                // Transport failures, such as no network or a timeout, reach the callback with the
                // fixed code 6030 and the throwable's message.
                ResponseUtil.dealResponseFailed(6030, t.getMessage(), callback);
            }
        });
    }
}
