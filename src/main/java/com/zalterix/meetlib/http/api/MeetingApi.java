/*
 * Declares the meeting HTTP endpoints as Retrofit methods. Retrofit generates the implementation,
 * and each method only builds a Call, so no request is sent until the caller executes or enqueues
 * it. Most results come wrapped in BaseResponse. removeStream, updateStreams, updateStreamsExcept
 * and the two netstatus calls instead yield a String, JsonObject or raw ResponseBody that the
 * caller must read itself. Six methods pass the user's token in a header named token. Every method
 * except the netstatus pair sends fixed JSON Content-Type and Accept headers and a Domain-Name
 * header of meetRest or meetConf. stopShare and cancelShare build identical DELETE requests.
 */
package com.zalterix.meetlib.http.api;

import com.google.gson.JsonObject;
import com.zalterix.meetlib.http.request.AnnouncementRequestBean;
import com.zalterix.meetlib.http.request.CallSelfPstnRequestBean;
import com.zalterix.meetlib.http.request.CallSipRequestBean;
import com.zalterix.meetlib.http.request.CreateRequestBean;
import com.zalterix.meetlib.http.request.EndConferenceRequestBean;
import com.zalterix.meetlib.http.request.FailedMessageBean;
import com.zalterix.meetlib.http.request.InviteUserRequestBean;
import com.zalterix.meetlib.http.request.JoinLiveRequestBean;
import com.zalterix.meetlib.http.request.JoinRequestBean;
import com.zalterix.meetlib.http.request.ReconnectRequestBean;
import com.zalterix.meetlib.http.request.SdkLoginRequestBean;
import com.zalterix.meetlib.http.request.ShareWhiteForm;
import com.zalterix.meetlib.http.request.UpdateAudioBean;
import com.zalterix.meetlib.http.response.BaseResponse;
import com.zalterix.meetlib.http.response.CheckMeetResponse;
import com.zalterix.meetlib.http.response.CreateResponseBean;
import com.zalterix.meetlib.http.response.EmptyResponseBean;
import com.zalterix.meetlib.http.response.JoinLiveResponseBean;
import com.zalterix.meetlib.http.response.JoinResponseBean;
import com.zalterix.meetlib.http.response.LivePersonResponseBean;
import com.zalterix.meetlib.http.response.LoginResponseBean;
import com.zalterix.meetlib.http.response.MyOngoingMeetsResponseBean;
import com.zalterix.meetlib.http.response.PhoneAudioWhiteResponseBean;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * 会议相关的接口
 */
public interface MeetingApi {

    /**
     * 邀请SIP
     */
    @Headers({"Content-Type:application/json", "Accept:application/json", "Domain-Name:meetRest"})
    @POST("/conference/invite/sip")
    Call<BaseResponse<EmptyResponseBean>> inviteSip(@Header("token") String token, @Body CallSipRequestBean requestBean);

    /**
     * 判断会议是否存在
     * @param roomId 会议号
     */
    @GET("/conference/status/{roomId}")
    @Headers({"Content-Type:application/json", "Accept:application/json", "Domain-Name:meetRest"})
    Call<BaseResponse<CheckMeetResponse>> getConferenceStatus(@Path("roomId") String roomId);

    /**
     * 加入会议
     */
    @Headers({"Content-Type:application/json", "Accept:application/json", "Domain-Name:meetRest"})
    @POST("/conference/join")
    Call<BaseResponse<JoinResponseBean>> joinConference(@Body JoinRequestBean param);

    /**
     * SDK登录
     */
    @Headers({"Content-Type:application/json", "Accept:application/json", "Domain-Name:meetRest"})
    @POST("/sdk/login")
    Call<BaseResponse<LoginResponseBean>> sdkLogin(@Body SdkLoginRequestBean requestBean);
    /**
     * 检查会议是否存在
     */
    @Headers({"Content-Type:application/json", "Accept:application/json", "Domain-Name:meetRest"})
    @POST("/conference/status")
    Call<BaseResponse<JoinResponseBean>> checkConferenceStatus(@Body JoinRequestBean param);

    /**
     * 结束会议
     */
    @Headers({"Content-Type:application/json", "Accept:application/json", "Domain-Name:meetRest"})
    @POST("/conference/end")
    Call<BaseResponse<EmptyResponseBean>> endConference(@Header("token") String token, @Body EndConferenceRequestBean requestBean);

    /**
     * 上报加入失败信息
     * @param failedMessageBean 失败信息
     */
    @Headers({"Content-Type:application/json", "Accept:application/json", "Domain-Name:meetRest"})
    @POST("/conference/join/callback")
    Call<BaseResponse<EmptyResponseBean>> reportJoinFailure(@Body FailedMessageBean failedMessageBean);

    /**
     * 加入直播会议
     * @param joinLiveRequestBean joinLiveRequestBean
     */
    @Headers({"Content-Type:application/json", "Accept:application/json", "Domain-Name:meetRest"})
    @POST("/conference/joinlive")
    Call<BaseResponse<JoinLiveResponseBean>> joinLive(@Body JoinLiveRequestBean joinLiveRequestBean);

    /**
     * 重连
     * @param reconnectRequestBean reconnectRequestBean
     */
    @Headers({"Content-Type:application/json", "Accept:application/json", "Domain-Name:meetRest"})
    @POST("/conference/participant/reconnect")
    Call<BaseResponse<EmptyResponseBean>> reconnectParticipant(@Body ReconnectRequestBean reconnectRequestBean);

    @POST("{url}/netstatus")
    Call<ResponseBody> postNetStatus(@Path(value = "url", encoded = true)
                                             String url, @Body Map<String, String> map);

    /**
     * Sends a GET to <url>/analysis/netstatus, with url inserted unescaped exactly as in
     * postNetStatus. orgId, conferenceId and participantId become query parameters, and Retrofit
     * omits any of them whose value is null. params appends further pairs after them, and Retrofit
     * rejects a null map, key or value. For example, orgId "o1", conferenceId "c1", participantId
     * "p1" and params {"day":"1"} give ?orgId=o1&conferenceId=c1&participantId=p1&day=1. Like
     * postNetStatus, it sends no fixed headers and returns a raw body.
     */
    @GET("{url}/analysis/netstatus")
    Call<ResponseBody> getNetStatusAnalysis(@Path(value = "url", encoded = true) String url,
                                            @Query("orgId") String orgId,
                                            @Query("conferenceId") String conferenceId,
                                            @Query("participantId") String participantId,
                                            @QueryMap Map<String, String> params);

    /**
     * 删除本地录制
     * @param confId 会议ID
     * @param participantId 用户ID
     */
    @DELETE("/conference/ongoing/local/record/{confId}/{participantId}")
    @Headers({"Content-Type:application/json", "Accept:application/json", "Domain-Name:meetRest"})
    Call<BaseResponse<EmptyResponseBean>> deleteLocalRecord(@Header("token") String token,
                                                            @Path("confId") String confId,
                                                            @Path("participantId") String participantId);

    /**
     * 移除会议中的参会者
     * @param conferenceInfoId 会议ID
     */
    @DELETE("/rooms/{conferenceInfoId}/participants/{publicationId}")
    @Headers({"Content-Type:application/json", "Accept:application/json", "Domain-Name:meetConf"})
    Call<String> removeStream(@Path("conferenceInfoId") String conferenceInfoId, @Path("publicationId") String publicationId);

    /**
     * 会议里人员修改音视频状态
     * @param conferenceInfoId 会议ID
     * @param streamId 流ID
     * @param body 音视频状态
     */
    @PATCH("/rooms/{conferenceInfoId}/streams/{streamId}")
    @Headers({"Content-Type:application/json", "Accept:application/json", "Domain-Name:meetConf"})
    Call<JsonObject> updateStreams(@Path("conferenceInfoId") String conferenceInfoId, @Path("streamId") String streamId, @Body List<UpdateAudioBean> body);

    /**
     * 会议里修改除我之外的人员音视频状态
     * @param conferenceInfoId 会议ID
     * @param streamId 流ID
     * @param body 音视频状态
     */
    @PATCH("/rooms/{conferenceInfoId}/streams/except/{streamId}")
    @Headers({"Content-Type:application/json", "Accept:application/json", "Domain-Name:meetConf"})
    Call<JsonObject> updateStreamsExcept(@Path("conferenceInfoId") String conferenceInfoId, @Path("streamId") String streamId, @Body List<UpdateAudioBean> body);

    /**
     * 发送公告
     * @param announcementRequestBean 公告
     */
    @Headers({"Content-Type:application/json", "Accept:application/json", "Domain-Name:meetRest"})
    @POST("/conference/ongoing/announcement")
    Call<BaseResponse<EmptyResponseBean>> sendAnnouncement(@Body AnnouncementRequestBean announcementRequestBean);

    /**
     * 电话回呼自己
     * @param callSelfPstnRequestBean callSelfPstnRequestBean
     */
    @Headers({"Content-Type:application/json", "Accept:application/json", "Domain-Name:meetRest"})
    @POST("/conference/callback")
    Call<BaseResponse<EmptyResponseBean>> postConferenceCallback(@Body CallSelfPstnRequestBean callSelfPstnRequestBean);

    /**
     * 获取会议信息
     * @param confId 会议ID
     */
    @GET("/conference/info/{confId}")
    @Headers({"Content-Type:application/json", "Accept:application/json", "Domain-Name:meetRest"})
    Call<BaseResponse<JoinResponseBean>> getConferenceInfo(@Path("confId") String confId);

    /**
     * 告诉服务端停止分享
     * @param confId 会议ID
     */
    @DELETE("/conference/share/{confId}")
    @Headers({"Content-Type:application/json", "Accept:application/json", "Domain-Name:meetRest"})
    Call<BaseResponse<EmptyResponseBean>> stopShare(@Path("confId") String confId);

    /**
     * 停止分享白板
     * @param confId 会议ID
     */
    @DELETE("/conference/share/{confId}")
    @Headers({"Content-Type:application/json", "Accept:application/json", "Domain-Name:meetRest"})
    Call<BaseResponse<EmptyResponseBean>> cancelShare(@Path("confId") String confId);

    /**
     * 创建会议
     * @param createRequestBean 创建会议参数
     */
    @Headers({"Content-Type:application/json", "Accept:application/json", "Domain-Name:meetRest"})
    @POST("/api/conference/create")
    Call<BaseResponse<CreateResponseBean>> createConference(@Header("token") String token, @Body CreateRequestBean createRequestBean);

    /**
     * 分享白板
     * @param confId 会议ID
     * @param shareWhiteForm 参数
     */
    @Headers({"Content-Type:application/json", "Accept:application/json", "Domain-Name:meetRest"})
    @POST("/conference/share/{confId}")
    Call<BaseResponse<EmptyResponseBean>> shareWhite(@Path("confId") String confId, @Body ShareWhiteForm shareWhiteForm);

    /**
     * 获取用户信息
     */
    @GET("/api/conference/user/info")
    @Headers({"Content-Type:application/json", "Accept:application/json", "Domain-Name:meetRest"})
    Call<BaseResponse<LoginResponseBean>> getUserInfo(@Header("token") String token);
    /**
     * 查询正在进行的会议中用户所在会议信息
     */
    @GET("/conference/ongoing/participant/server/{meetingKey}/{userId}")
    @Headers({"Content-Type:application/json", "Accept:application/json", "Domain-Name:meetRest"})
    Call<BaseResponse<MyOngoingMeetsResponseBean>> getParticipantServer(@Path("meetingKey") String meetingKey,
                                                                        @Path("userId") String userId);
    /**
     * 查询机型音频白名单
     * @param agent phoneAgent
     */
    @GET("/agent/{phoneAgent}")
    @Headers({"Content-Type:application/json", "Accept:application/json", "Domain-Name:meetRest"})
    Call<BaseResponse<PhoneAudioWhiteResponseBean>> getPhoneAgent(@Path("phoneAgent") String agent);

    /**
     * Has the same shape as getPhoneAgent but queries /softaecagent/, and it returns the same
     * PhoneAudioWhiteResponseBean wrapper. agent is an ordinary path parameter, so Retrofit
     * URL-encodes it: a model string such as "A B/1" becomes A%20B%2F1 and stays a single path
     * segment. A null agent makes Retrofit throw while building the request, before anything is
     * sent.
     */
    @GET("/softaecagent/{phoneAgent}")
    @Headers({"Content-Type:application/json", "Accept:application/json", "Domain-Name:meetRest"})
    Call<BaseResponse<PhoneAudioWhiteResponseBean>> getSoftAecAgent(@Path("phoneAgent") String agent);

    /**
     * 获取直播间受邀人员
     * @param confId confId
     */
    @GET("/conference/audience/{confId}/1")
    @Headers({"Content-Type:application/json", "Accept:application/json", "Domain-Name:meetRest"})
    Call<BaseResponse<List<LivePersonResponseBean>>> getAudienceFirstPage(@Path("confId") String confId);

    /**
     * Matches getAudienceFirstPage except that page 2 is fixed in the path. Neither method takes a
     * page argument, and these two are the only audience page requests in this interface. The
     * result is a BaseResponse holding a list of LivePersonResponseBean.
     */
    @GET("/conference/audience/{confId}/2")
    @Headers({"Content-Type:application/json", "Accept:application/json", "Domain-Name:meetRest"})
    Call<BaseResponse<List<LivePersonResponseBean>>> getAudienceSecondPage(@Path("confId") String confId);

    /**
     *  邀请入会
     */
    @Headers({"Content-Type:application/json", "Accept:application/json", "Domain-Name:meetRest"})
    @POST("/conference/invite")
    Call<BaseResponse<EmptyResponseBean>> inviteUser(@Header("token") String token, @Body InviteUserRequestBean inviteUserRequestBean);
}
