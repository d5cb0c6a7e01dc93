/*
 * Declares the HTTP endpoints of the meeting client as a Retrofit interface, each returning an
 * RxJava Observable that emits a BaseResponse wrapping the typed payload. Verification codes,
 * login, password reset, registration, SSO and training-entry URLs are called without a token
 * header; the remaining calls send the caller's token in a "token" header, except uploadChatFile,
 * which sends none. JSON requests serialize a request bean as the body, while feedback, log,
 * chat-file and photo uploads use multipart parts. Both sendVerifyCode and requestVerifyCode post
 * to the same send/verifycode path with different body types.
 */
package com.zalterix.meet.mvp.model.meeting;

import com.google.gson.JsonObject;
import com.zalterix.meet.mvp.model.entity.BaseResponse;
import com.zalterix.meet.mvp.model.entity.ConferenceDetailResponseBean;
import com.zalterix.meet.mvp.model.entity.ConferenceRecordResponseBean;
import com.zalterix.meet.mvp.model.entity.EmptyResponseBean;
import com.zalterix.meet.mvp.model.entity.GetConferenceEndResponse;
import com.zalterix.meet.mvp.model.entity.JoinRecordResponseBean;
import com.zalterix.meet.mvp.model.entity.MainRecordBean;
import com.zalterix.meet.mvp.model.entity.OrgTagsBean;
import com.zalterix.meet.mvp.model.entity.ScheduleConferenceIdsResponseBean;
import com.zalterix.meet.mvp.model.entity.ScheduleConferenceResponseBean;
import com.zalterix.meet.mvp.model.entity.SipResponseBean;
import com.zalterix.meet.mvp.model.entity.UpdateFileResponseBean;
import com.zalterix.meet.mvp.model.request.ChangeUserRequestBean;
import com.zalterix.meet.mvp.model.request.CheckVerifyCodeRequestBean;
import com.zalterix.meet.mvp.model.request.ConferenceRecordRequestBean;
import com.zalterix.meet.mvp.model.request.GetCodeRequestBean;
import com.zalterix.meet.mvp.model.request.GetMeetingEndRequestBean;
import com.zalterix.meet.mvp.model.request.LoginRequestBean;
import com.zalterix.meet.mvp.model.request.QrCodeLoginBean;
import com.zalterix.meet.mvp.model.request.ResetPwdRequestBean;
import com.zalterix.meet.mvp.model.request.ScheduleConferenceListRequestBean;
import com.zalterix.meet.mvp.model.request.ScheduleConferenceRequestBean;
import com.zalterix.meet.mvp.model.request.TvResiterUserRequestBean;
import com.zalterix.meet.mvp.model.request.TvSendCodeRequestBean;
import com.zalterix.meet.mvp.model.request.UpdateConferenceRequestBean;
import com.zalterix.meet.mvp.model.request.UpdateMeetingLevelRequestBean;
import com.zalterix.meet.mvp.model.request.UpdateUserPermissionRequestBean;
import com.zalterix.meet.mvp.model.request.UpdateUserPwdRequestBean;
import com.zalterix.meet.mvp.model.request.UpdateUserRoomNameRequestBean;
import com.zalterix.meet.mvp.model.request.UpdateUserRoomPwdRequestBean;
import com.zalterix.meet.mvp.model.request.VerifyCodeRequestBean;
import com.zalterix.meet.mvp.model.request.VoteBean;
import com.zalterix.meetlib.http.response.LoginResponseBean;
import com.zalterix.meetlib.http.response.SsoLoginResponseBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface MeetingApi {

    /**
     * 请求
     * url:  校验验证码接口
     */
    @Headers({"Content-Type:application/json", "Accept:application/json"})
    @POST("https://{url}/check/verifycode")
    Observable<BaseResponse<EmptyResponseBean>> checkVerifyCode(@Path(value = "url", encoded = true) String url,
                                                                @Body CheckVerifyCodeRequestBean requestBean);

    /**
     * 请求
     * url:  发送验证码接口
     */
    @Headers({"Content-Type:application/json", "Accept:application/json"})
    @POST("https://{url}/send/verifycode")
    Observable<BaseResponse<EmptyResponseBean>> sendVerifyCode(@Path(value = "url", encoded = true) String url,
                                                               @Body GetCodeRequestBean requestBean);

    /**
     * 请求
     * url:  登录接口
     */
    @Headers({"Content-Type:application/json", "Accept:application/json"})
    @POST("https://{url}/login")
    Observable<BaseResponse<LoginResponseBean>> login(@Path(value = "url", encoded = true) String url,
                                                      @Body LoginRequestBean requestBean);


    /**
     * 请求
     * url:  重置密码接口
     */
    @Headers({"Content-Type:application/json", "Accept:application/json"})
    @POST("https://{url}/reset/password")
    Observable<BaseResponse<EmptyResponseBean>> resetPassword(@Path(value = "url", encoded = true) String url,
                                                              @Body ResetPwdRequestBean requestBean);


    /**
     * 请求
     * url:  注册用户接口
     */
    @Headers({"Content-Type:application/json", "Accept:application/json"})
    @POST("https://{url}/register")
    Observable<BaseResponse<EmptyResponseBean>> registerUser(@Path(value = "url", encoded = true) String url,
                                                             @Body TvResiterUserRequestBean requestBean);


    /**
     * 请求
     * url:  注册短信验证码
     */
    @Headers({"Content-Type:application/json", "Accept:application/json"})
    @POST("https://{url}/register/send/verifycode")
    Observable<BaseResponse<EmptyResponseBean>> sendRegisterCode(@Path(value = "url", encoded = true) String url,
                                                                 @Body TvSendCodeRequestBean requestBean);


    /**
     * 请求
     * url:  验证码接口
     */
    @Headers({"Content-Type:application/json", "Accept:application/json"})
    @POST("https://{url}/send/verifycode")
    Observable<BaseResponse<EmptyResponseBean>> requestVerifyCode(@Path(value = "url", encoded = true) String url,
                                                                  @Body VerifyCodeRequestBean requestBean);
    /**
     * 历史记录
     * url: 查询会议加入记录
     */
    @GET("https://{url}/api/conference/join/history")
    @Headers({"Content-Type:application/json", "Accept:application/json"})
    Observable<BaseResponse<List<JoinRecordResponseBean>>> getJoinHistory(@Path(value = "url", encoded = true) String url,
                                                                          @Header("token") String token);

    /**
     * 用户接口
     * url:  获取指定用户新token
     */
    @Headers({"Content-Type:application/json", "Accept:application/json"})
    @POST("https://{url}/api/change/user")
    Observable<BaseResponse<LoginResponseBean>> changeUser(@Path(value = "url", encoded = true) String url,
                                                           @Header("token") String token,
                                                           @Body ChangeUserRequestBean requestBean);

    /**
     * 用户接口
     * url:  查询历史记录得分组接口
     */
    @Headers({"Content-Type:application/json", "Accept:application/json"})
    @POST("https://{url}/api/conference/archive/list")
    Observable<BaseResponse<MainRecordBean>> getArchivedConferences(@Path(value = "url", encoded = true) String url,
                                                                    @Header("token") String token,
                                                                    @Body ConferenceRecordRequestBean requestBean);

    /**
     * 会议接口
     * url:  查询加入的归档会议
     */
    @Headers({"Content-Type:application/json", "Accept:application/json"})
    @POST("https://{url}/api/conference/archive/list/join")
    Observable<BaseResponse<GetConferenceEndResponse>> getJoinedArchivedConferences(
            @Path(value = "url", encoded = true) String url,
            @Header("token") String token,
            @Body GetMeetingEndRequestBean requestBean);

    /**
     * url:  二维码登录确认
     */
    @Headers({"Content-Type:application/json", "Accept:application/json"})
    @POST("https://{url}/api/qrcode/login")
    Observable<BaseResponse<JsonObject>> qrCodeLogin(@Path(value = "url", encoded = true) String url,
                                                     @Header("token") String token,
                                                     @Body QrCodeLoginBean qrCodeLoginBean);

    /**
     * 预约会议
     * url:  查询预约的会议
     */
    @Headers({"Content-Type:application/json", "Accept:application/json"})
    @POST("https://{url}/api/conference/schedule/list")
    Observable<BaseResponse<List<ConferenceRecordResponseBean>>> getScheduledConferences(
            @Path(value = "url", encoded = true) String url,
            @Header("token") String token,
            @Body ScheduleConferenceListRequestBean requestBean);

    /**
     * 预约会议
     * url:  预约会议
     */
    @Headers({"Content-Type:application/json", "Accept:application/json"})
    @POST("https://{url}/api/conference/schedule")
    Observable<BaseResponse<ScheduleConferenceResponseBean>> scheduleConference(
            @Path(value = "url", encoded = true) String url,
            @Header("token") String token,
            @Body ScheduleConferenceRequestBean requestBean);

    /**
     * 预约会议
     * url:  更新预约会议 单个
     */
    @Headers({"Content-Type:application/json", "Accept:application/json"})
    @PUT("https://{url}/api/conference/schedule/single")
    Observable<BaseResponse<ScheduleConferenceIdsResponseBean>> updateScheduledConference(
            @Path(value = "url", encoded = true) String url,
            @Header("token") String token,
            @Body UpdateConferenceRequestBean requestBean);

    /**
     * url:  修改会议等级
     */
    @Headers({"Content-Type:application/json", "Accept:application/json"})
    @PUT("https://{url}/api/contact/v1/personal/room/option")
    Observable<BaseResponse<EmptyResponseBean>> updatePersonalRoomOption(
            @Path(value = "url", encoded = true) String url,
            @Header("token") String token,
            @Body UpdateMeetingLevelRequestBean requestBean);

    /**
     * url:  更新用户权限
     */
    @Headers({"Content-Type:application/json", "Accept:application/json"})
    @PUT("https://{url}/api/conference/user/info")
    Observable<BaseResponse<EmptyResponseBean>> updateUserPermission(
            @Path(value = "url", encoded = true) String url,
            @Header("token") String token,
            @Body UpdateUserPermissionRequestBean requestBean);

    /**
     * url:  更新用户密码
     */
    @Headers({"Content-Type:application/json", "Accept:application/json"})
    @PUT("https://{url}/api/contact/v1/password")
    Observable<BaseResponse<EmptyResponseBean>> updateUserPassword(
            @Path(value = "url", encoded = true) String url,
            @Header("token") String token,
            @Body UpdateUserPwdRequestBean requestBean);

    /**
     * url: 修改我的会议室名称
     */
    @Headers({"Content-Type:application/json", "Accept:application/json"})
    @PUT("https://{url}/api/contact/v1/personal/room/name")
    Observable<BaseResponse<EmptyResponseBean>> updatePersonalRoomName(
            @Path(value = "url", encoded = true) String url,
            @Header("token") String token,
            @Body UpdateUserRoomNameRequestBean requestBean);

    /**
     * url:  修改我的会议室密码
     */
    @Headers({"Content-Type:application/json", "Accept:application/json"})
    @PUT("https://{url}/api/contact/v1/personal/room/password")
    Observable<BaseResponse<EmptyResponseBean>> updatePersonalRoomPassword(
            @Path(value = "url", encoded = true) String url,
            @Header("token") String token,
            @Body UpdateUserRoomPwdRequestBean requestBean);

    /** sip终端查询*/
    @GET("https://{url}/conference/sip/terminal/list/{confId}")
    @Headers({"Content-Type:application/json", "Accept:application/json"})
    Observable<BaseResponse<List<SipResponseBean>>> getSipTerminals(
            @Path(value = "url", encoded = true) String url,
            @Header("token") String token,
            @Path("confId") String confId);

    /**
     * 预约会议
     * url:  删除预约会议
     */
    @DELETE("https://{url}/api/conference/schedule")
    @Headers({"Content-Type:application/json", "Accept:application/json"})
    Observable<BaseResponse<ScheduleConferenceIdsResponseBean>> deleteScheduledConference(
            @Path(value = "url", encoded = true) String url,
            @Header("token") String token,
            @Query("id") String id,
            @Query("type") Integer type);
    /** 上传聊天文件*/

    @Multipart
    @POST("https://{url}/conference/chat/file/{confId}/{participantId}")
    Observable<BaseResponse<List<UpdateFileResponseBean>>> uploadChatFile(@Path(value = "url", encoded = true) String uri,
                                                                          @Path(value = "confId", encoded = true) String confId,
                                                                          @Path(value = "participantId", encoded = true) String participantId,
                                                                          @Part List<MultipartBody.Part> parts);

    /** 上传反馈日志*/
    @Multipart
    @POST("https://{url}/common/feedback/log/file")
    Observable<BaseResponse<EmptyResponseBean>> uploadFeedbackLog(@Path(value = "url", encoded = true) String uri,
                                                                  @Header("token") String token,
                                                                  @Part List<MultipartBody.Part> parts);
    /**
     * 反馈
     * url:  提交问题反馈
     */
    @Multipart
    @POST("https://{url}/api/common/feedback/file")
    Observable<BaseResponse<EmptyResponseBean>> submitFeedback(@Path(value = "url", encoded = true) String uri,
                                                               @Header("token") String token,
                                                               @Part List<MultipartBody.Part> parts,
                                                               @Part("description") RequestBody description,
                                                               @Part("name") RequestBody name,
                                                               @Part("contact") RequestBody contact,
                                                               @Part("userAgent") RequestBody userAgent,
                                                               @Part("appVersion") RequestBody appVersion
    );

    /**
     * url:  上传头像文件
     */
    @Multipart
    @POST("https://{url}/api/contact/v1/photo/file")
    Observable<BaseResponse<String>> uploadPhoto(@Path(value = "url", encoded = true) String uri,
                                                 @Header("token") String token,
                                                 @Part MultipartBody.Part picture);

    /**
     * 历史记录
     * url: 删除会议加入记录
     */
    @DELETE("https://{url}/api/conference/join/history")
    @Headers({"Content-Type:application/json", "Accept:application/json"})
    Observable<BaseResponse<ScheduleConferenceIdsResponseBean>> deleteJoinHistory(
            @Path(value = "url", encoded = true) String url,
            @Header("token") String token);

    /**
     * 预约会议详情
     * url:  更新会议
     */
    @Headers({"Content-Type:application/json", "Accept:application/json"})
    @PUT("https://{url}/api/conference/schedule")
    Observable<BaseResponse<ScheduleConferenceIdsResponseBean>> updateSchedule(
            @Path(value = "url", encoded = true) String url,
            @Header("token") String token,
            @Body UpdateConferenceRequestBean requestBean);

    /**
     * url:  获取已结束会议的投票详情
     */
    @Headers({"Content-Type:application/json", "Accept:application/json"})
    @GET("https://{url}/api/archive/conference/{conferenceId}/vote")
    Observable<BaseResponse<List<VoteBean>>> getConferenceVotes(
            @Path(value = "url", encoded = true) String url,
            @Header("token") String token,
            @Path("conferenceId") String conferenceId
    );
    /**
     * 查询预约详情
     * url:  查询预约详情
     */
    @Headers({"Content-Type:application/json", "Accept:application/json"})
    @GET("https://{url}/api/conference/schedule/{id}/{type}")
    Observable<BaseResponse<ConferenceDetailResponseBean>> getConferenceDetail(@Path(value = "url", encoded = true) String url,
                                                                               @Header("token") String token,
                                                                               @Path("id") String id,
                                                                               @Path("type") Integer type);
    /**
     * 获取最新用户信息
     */
    @GET("https://{url}/api/conference/user/info")
    @Headers({"Content-Type:application/json", "Accept:application/json"})
    Observable<BaseResponse<LoginResponseBean>> getUserInfo(@Path(value = "url", encoded = true) String url,
                                                            @Header("token") String token);
    /**
     * 查询组织标签
     */
    @GET("https://{url}/org/{org_id}/tags")
    @Headers({"Content-Type:application/json", "Accept:application/json"})
    Observable<BaseResponse<OrgTagsBean>> getOrgTags(@Path(value = "url", encoded = true) String url,
                                                     @Header("token") String token,
                                                     @Path("org_id") String orgId);
    /**
     *  获取SSO登录地址
     */
    @GET("https://{url}/sso/login/url")
    @Headers({"Content-Type:application/json", "Accept:application/json"})
    Observable<BaseResponse<SsoLoginResponseBean>> getSsoLoginUrl(@Path(value = "url", encoded = true) String url,
                                                            @Query("domain") String domain);
    /**
     *  会议查看配置信息
     */
    @GET("https://{url}/api/conference/{conferenceId}/record/visible")
    @Headers({"Content-Type:application/json", "Accept:application/json"})
    Observable<BaseResponse<String>> getRecordVisible(@Path(value = "url", encoded = true) String url,
                                                      @Header("token") String token,
                                                      @Path("conferenceId") String conferenceId);
    /**
     *  获取培训入口
     */
    @GET("https://{url}/learning/login/url?client=h5")
    @Headers({"Content-Type:application/json", "Accept:application/json"})
    Observable<BaseResponse<SsoLoginResponseBean>> getLearningLoginUrl(@Path(value = "url", encoded = true) String url,
                                                               @Query("domain") String domain);
}
