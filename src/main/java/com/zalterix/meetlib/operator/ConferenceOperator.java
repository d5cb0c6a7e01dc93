/*
 * Wraps the SDK's conference REST calls and in-meeting controls as static methods that report back
 * through MeetCallBack. Creating a meeting sends device and version details, and on success caches
 * the participant id, the response, the room name and the type in CacheDataUtil. Joining is a
 * chain of asynchronous steps, each started from the previous step's callback: a status check, an
 * optional lookup of the user's ongoing meetings, the join request that must return a token, the
 * facade join and, for one meeting type, a separate live join. Ending, refreshing and reporting
 * read ids from CacheDataUtil, so they expect a create or join to have run first. The remaining
 * control methods forward to MeetingFacade without a network call.
 */
package com.zalterix.meetlib.operator;

import android.content.Context;
import android.text.TextUtils;

import com.zalterix.meetlib.callback.MeetCallBack;
import com.zalterix.meetlib.constans.LiveRoleType;
import com.zalterix.meetlib.constans.MeetType;
import com.zalterix.meetlib.http.ErrorCode;
import com.zalterix.meetlib.http.ResponseUtil;
import com.zalterix.meetlib.http.RetrofitUtil;
import com.zalterix.meetlib.http.request.CreateRequestBean;
import com.zalterix.meetlib.http.request.EndConferenceRequestBean;
import com.zalterix.meetlib.http.request.FailedMessageBean;
import com.zalterix.meetlib.http.request.JoinRequestBean;
import com.zalterix.meetlib.http.request.ReconnectRequestBean;
import com.zalterix.meetlib.http.response.BaseResponse;
import com.zalterix.meetlib.http.response.CheckMeetResponse;
import com.zalterix.meetlib.http.response.CreateResponseBean;
import com.zalterix.meetlib.http.response.EmptyResponseBean;
import com.zalterix.meetlib.http.response.JoinResponseBean;
import com.zalterix.meetlib.http.response.MyOngoingMeetsResponseBean;
import com.zalterix.meetlib.http.response.PhoneAudioWhiteResponseBean;
import com.zalterix.meetlib.sdk.KTMeetEngine;
import com.zalterix.meetlib.util.CacheDataUtil;
import com.zalterix.meetlib.util.CompanyUtil;
import com.zalterix.meetlib.util.DeviceIdFactory;
import com.zalterix.meetlib.util.IpUtils;
import com.zalterix.meetlib.util.LogUtils;
import com.zalterix.meetlib.util.SystemUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 会议相关操作类
 */
class ConferenceOperator {


    /**
     * 创建会议
     */
    public static void createMeet(String showMeetingRoomNo, MeetType type, MeetCallBack<String> callBack) {
        // The request carries the room number, a false flag, the app version (cached or fallback),
        // the OS version and a "brand model" string; the same brand-space-model string is the user
        // agent in the join paths and the lookup key in queryAgentFlag and queryWhiteListFlag.
        CreateRequestBean createRequestBean = new CreateRequestBean(showMeetingRoomNo, false,
                getAppVersionOrDefault(), SystemUtil.getSystemVersion(),
                SystemUtil.getDeviceBrand() + " " + SystemUtil.getSystemModel());
        // Here the SDK-user flag is always true; in createMeetWithOptions the caller's
        // allowOrgFlag decides it.
        createRequestBean.setSdkUser(true);
        createRequestBean.setMeetingType(type.value);
        // The cached login token goes with the request; the result arrives later in the callback,
        // so this method itself returns nothing useful.
        RetrofitUtil.getConferenceApi().createConference(CacheDataUtil.getLoginToken(), createRequestBean)
                .enqueue(new Callback<BaseResponse<CreateResponseBean>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<CreateResponseBean>> call, Response<BaseResponse<CreateResponseBean>> response) {
                        // ResponseUtil.isSuccess is given both the HTTP response and its body, and
                        // only after it passes is the body's data read.
                        if (ResponseUtil.isSuccess(response, response.body())) {
                            // A successful reply without data still counts as failure: the caller
                            // gets code 6037 with an empty message and nothing is cached.
                            if (response.body().getData() != null) {
                                // The participant id cached here is the one endConference and
                                // reportReconnectCount later read.
                                CacheDataUtil.setJoinParticipantId(response.body().getData().getParticipantId());
                                CacheDataUtil.setCreateResponseBean(response.body().getData());
                                CacheDataUtil.setRoomName(showMeetingRoomNo);
                                CacheDataUtil.setConferenceType(type.value);
                                // Only the meeting key reaches the caller; the full response bean
                                // stays in the cache.
                                callBack.onSuccess(response.body().getData().getMeetingKey());
                            } else {
                                callBack.onFailed(6037, "");
                            }
                        } else {
                            // Replies that ResponseUtil does not accept are turned into codes by
                            // handleCreateFailure.
                            handleCreateFailure(response, response.body(), callBack);
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse<CreateResponseBean>> call, Throwable t) {
                        // A transport error with no reply at all uses the same 6037 code, carrying
                        // the throwable's message.
                        callBack.onFailed(6037, t.getMessage());
                    }
                });
    }



    /**
     * 如果是失败，就获取错误码
     */
    public static void handleCreateFailure(Response response, BaseResponse tBaseResponse, MeetCallBack<String> callBack) {

        // With no callback there is nowhere to report, so the method returns without doing
        // anything.
        if (callBack == null)
            return;
        // A missing response gives 6036; a response without a parsed body passes on its HTTP
        // status, with a fixed message for status 601 saying the account is logged in on another
        // device. Example: HTTP 500 with no body gives onFailed(500, "").
        if (response == null || tBaseResponse == null) {

            if (response == null)
                callBack.onFailed(6036, "");
            else if (response.code() == 601) {
                callBack.onFailed(response.code(), "该账号已在其他设备登录");
            } else {
                callBack.onFailed(response.code(), "");
            }

        } else {
            // When a body exists and itself reports success, the caller receives onSuccess(null)
            // rather than a meeting key; otherwise the server's own code and message are passed
            // on.
            if (tBaseResponse.isSuccess()) {
                callBack.onSuccess(null);
            } else {
                callBack.onFailed(tBaseResponse.getCode(), tBaseResponse.getMessage());
            }
        }
    }


    /**
     * 创建会议
     */
    public static void createMeetWithOptions(String showMeetingRoomNo, MeetType type,
                                             boolean allowOrgFlag,
                                 boolean usePersonId, MeetCallBack<CreateResponseBean> callBack) {
        // Builds the same request as createMeet, but the SDK-user flag comes from allowOrgFlag and
        // the personal room id option is added.
        CreateRequestBean createRequestBean = new CreateRequestBean(showMeetingRoomNo, false,
                getAppVersionOrDefault(), SystemUtil.getSystemVersion(),
                SystemUtil.getDeviceBrand() + " " + SystemUtil.getSystemModel());
        createRequestBean.setSdkUser(allowOrgFlag);
        createRequestBean.setMeetingType(type.value);
        createRequestBean.setUsePersonalRoomId(usePersonId);
        RetrofitUtil.getConferenceApi().createConference(CacheDataUtil.getLoginToken(), createRequestBean)
                .enqueue(new Callback<BaseResponse<CreateResponseBean>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<CreateResponseBean>> call, Response<BaseResponse<CreateResponseBean>> response) {
                        if (ResponseUtil.isSuccess(response, response.body())) {
                            if (response.body().getData() != null) {
                                CacheDataUtil.setJoinParticipantId(response.body().getData().getParticipantId());
                                CacheDataUtil.setCreateResponseBean(response.body().getData());
                                CacheDataUtil.setRoomName(showMeetingRoomNo);
                                CacheDataUtil.setConferenceType(type.value);
                                // Unlike createMeet, the caller receives the whole
                                // CreateResponseBean, the same object that is cached.
                                callBack.onSuccess(response.body().getData());
                            } else {
                                callBack.onFailed(6037, "");
                            }
                        } else {
                            // handleCreateOptionsFailure applies the same mapping as
                            // handleCreateFailure, typed for a CreateResponseBean callback.
                            handleCreateOptionsFailure(response, response.body(), callBack);
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse<CreateResponseBean>> call, Throwable t) {
                        callBack.onFailed(6037, t.getMessage());
                    }
                });
    }



    /**
     * 如果是失败，就获取错误码
     */
    public static void handleCreateOptionsFailure(Response response, BaseResponse tBaseResponse, MeetCallBack<CreateResponseBean> callBack) {

        if (callBack == null)
            return;
        if (response == null || tBaseResponse == null) {

            if (response == null)
                callBack.onFailed(6036, "");
            else if (response.code() == 601) {
                callBack.onFailed(response.code(), "该账号已在其他设备登录");
            } else {
                callBack.onFailed(response.code(), "");
            }

        } else {
            // A body reporting success here also yields onSuccess(null), so callers of
            // createMeetWithOptions must accept a null bean.
            if (tBaseResponse.isSuccess()) {
                callBack.onSuccess(null);
            } else {
                callBack.onFailed(tBaseResponse.getCode(), tBaseResponse.getMessage());
            }
        }
    }


    /**
     * Plain join: a password-required answer from the status check is returned to the caller as
     * MEETING_NEED_PASSWORD.
     */
    public static void joinMeet(Context appCxt, JoinRequestBean requestBean, MeetCallBack<Boolean> callBack) {

        joinMeetInternal(appCxt,requestBean,callBack,false);

    }


    /**
     * Forced join: a password-required answer does not stop the flow, which goes on to the ongoing
     * check and the join request with whatever password the request already holds.
     */
    public static void joinMeetForced(Context appCxt, JoinRequestBean requestBean, MeetCallBack<Boolean> callBack) {

        joinMeetInternal(appCxt,requestBean,callBack,true);

    }


    /**
     * Behaves the same as joinMeet, since both pass false for the jump flag.
     */
    public static void joinMeetAlt(Context appCxt, JoinRequestBean requestBean, MeetCallBack<Boolean> callBack) {

        joinMeetInternal(appCxt, requestBean, callBack, false);


    }


    /**
     * Runs only the status check on the filled-in request and reports true on success; it never
     * sends the join request or touches the facade, and unlike joinMeetInternal it sets no client
     * id.
     */
    public static void joinMeetDirect(Context appCxt, JoinRequestBean requestBean, MeetCallBack<Boolean> callBack) {

        // If either the app version or the SDK version is empty, both are overwritten: the SDK
        // version with a fixed fallback string and the app version from getAppVersionOrDefault.
        if(TextUtils.isEmpty(requestBean.getAppVersion())
                ||TextUtils.isEmpty(requestBean.getSdkVersion()))
        {
            requestBean.setSdkVersion("Sample-Android-release-20220309");
            requestBean.setAppVersion(getAppVersionOrDefault());
        }
        // System version, IP address and user agent are always refreshed from the device,
        // replacing anything the caller put in the request.
        requestBean.setSystemVersion(SystemUtil.getSystemVersion());
        requestBean.setIpAddr(IpUtils.getIPAddress(appCxt));
        requestBean.setUserAgent(SystemUtil.getDeviceBrand() + " " + SystemUtil.getSystemModel());
        RetrofitUtil.getConferenceApi().checkConferenceStatus(requestBean).enqueue(new Callback<BaseResponse<JoinResponseBean>>() {
            @Override
            public void onResponse(Call<BaseResponse<JoinResponseBean>> call, Response<BaseResponse<JoinResponseBean>> response) {

                // Any exception thrown while reading the reply is turned into code 6008 carrying
                // the exception's message.
                try {
                    if (response != null && response.body() != null) {
                        if (ResponseUtil.isSuccess(response, response.body())) {

                            callBack.onSuccess(true);

                        } else {
                            // In the password case the code is kept but the server's message is
                            // replaced with a fixed prompt.
                            if (response.body().getCode() == ErrorCode.MEETING_NEED_PASSWORD.code) {
                                callBack.onFailed(ErrorCode.MEETING_NEED_PASSWORD.code, "请输入会议密码");
                            } else {
                                LogUtils.debugInfo("加会失败4");
                                callBack.onFailed(response.body().getCode(), response.body().getMessage());
                            }
                        }

                    } else {
                        LogUtils.debugInfo("加会失败1");
                        // A null response or a null body gives 6008 with an empty message.
                        callBack.onFailed(6008, "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtils.debugInfo("加会失败2");
                    callBack.onFailed(6008, e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<JoinResponseBean>> call, Throwable t) {
                LogUtils.debugInfo("加会失败3");
                callBack.onFailed(6008, t.getMessage());
            }
        });


    }

    /**
     * Shared join entry point. The jump flag only matters when the status check answers
     * MEETING_NEED_PASSWORD: false reports that code, and true carries on as if the check had
     * passed.
     */
    public static void joinMeetInternal(Context appCxt, JoinRequestBean requestBean, MeetCallBack<Boolean> callBack,boolean jump) {

        if(TextUtils.isEmpty(requestBean.getAppVersion())
                ||TextUtils.isEmpty(requestBean.getSdkVersion()))
        {
            requestBean.setSdkVersion("Sample-Android-release-20220309");
            requestBean.setAppVersion(getAppVersionOrDefault());
        }
        requestBean.setSystemVersion(SystemUtil.getSystemVersion());
        requestBean.setIpAddr(IpUtils.getIPAddress(appCxt));
        requestBean.setUserAgent(SystemUtil.getDeviceBrand() + " " + SystemUtil.getSystemModel());
        // Adds the device UUID from DeviceIdFactory as the client id on top of the fields the
        // other join paths fill in.
        requestBean.setClientId(DeviceIdFactory.getInstance(appCxt).getDeviceUuid());
        // The status check has to succeed, or be skipped past by jump, before checkOngoingAndJoin
        // runs; since each later step starts from the previous step's callback, the steps never
        // overlap.
        RetrofitUtil.getConferenceApi().checkConferenceStatus(requestBean).enqueue(new Callback<BaseResponse<JoinResponseBean>>() {
            @Override
            public void onResponse(Call<BaseResponse<JoinResponseBean>> call, Response<BaseResponse<JoinResponseBean>> response) {

                try {
                    if (response != null && response.body() != null) {
                        if (ResponseUtil.isSuccess(response, response.body())) {

                            checkOngoingAndJoin(appCxt, requestBean, callBack);

                        } else {
                            if (response.body().getCode() == ErrorCode.MEETING_NEED_PASSWORD.code) {
                                if(jump)
                                {
                                    checkOngoingAndJoin(appCxt, requestBean, callBack);

                                }
                                else
                                {
                                    callBack.onFailed(ErrorCode.MEETING_NEED_PASSWORD.code, "请输入会议密码");
                                }
                            } else {
                                LogUtils.debugInfo("加会失败4");
                                // Any other rejection passes the server's code and message
                                // straight to the caller.
                                callBack.onFailed(response.body().getCode(), response.body().getMessage());
                            }
                        }

                    } else {
                        LogUtils.debugInfo("加会失败1");
                        callBack.onFailed(6008, "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtils.debugInfo("加会失败2");
                    callBack.onFailed(6008, e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<JoinResponseBean>> call, Throwable t) {
                LogUtils.debugInfo("加会失败3");
                callBack.onFailed(6008, t.getMessage());
            }
        });
    }

    /**
     * 查询当前用户正在进行的会议
     */
    private static void queryOngoingMeet(JoinRequestBean requestBean, MeetCallBack<MyOngoingMeetsResponseBean> callBack) {
        // Looks up the user's ongoing meets by meeting key and user id. Every outcome, including a
        // transport failure and an unsuccessful or empty reply, goes to onSuccess, with null when
        // no data came back, so this lookup never blocks the join.
        RetrofitUtil.getConferenceApi().getParticipantServer(requestBean.getMeetingKey(), requestBean.getUserId()).enqueue(new Callback<BaseResponse<MyOngoingMeetsResponseBean>>() {
            @Override
            public void onResponse(Call<BaseResponse<MyOngoingMeetsResponseBean>> call, Response<BaseResponse<MyOngoingMeetsResponseBean>> response) {
                if (response.body() != null && response.body().isSuccess() && response.body().getData() != null) {
                    callBack.onSuccess(response.body().getData());
                } else {
                    callBack.onSuccess(null);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<MyOngoingMeetsResponseBean>> call, Throwable t) {
                callBack.onSuccess(null);
            }
        });

    }

    /**
     * 检查是否已有会议在进行
     */
    private static void checkOngoingAndJoin(Context context, JoinRequestBean requestBean, MeetCallBack<Boolean> callBack) {
        // The lookup runs only when the request has a user id and the CompanyUtil check passes;
        // otherwise doJoinMeet runs at once with null ongoing info. Example: an empty user id
        // skips the lookup whatever the company check returns.
        if(!TextUtils.isEmpty(requestBean.getUserId()) && CompanyUtil.isLeiNiao())
            queryOngoingMeet(requestBean, new MeetCallBack() {
                @Override
                public void onSuccess(Object object) {
                    // The callback is a raw MeetCallBack, so the result arrives as Object and is
                    // cast back; a null result stays null.
                    onOngoingLoaded((MyOngoingMeetsResponseBean) object);
                }

                public void onOngoingLoaded(MyOngoingMeetsResponseBean o) {
                    doJoinMeet(context, requestBean, o, callBack);
                }

                @Override
                public void onFailed(int code, String error) {
                    // A lookup failure still leads to the join, only without ongoing info.
                    doJoinMeet(context, requestBean, null, callBack);
                }
            });
        else
            doJoinMeet(context, requestBean, null, callBack);
    }

    /**
     * Sends the join request itself. Success needs a body that reports success, carries data and
     * has a non-empty token; then the org id, meeting password and participant id are cached
     * before the token join starts.
     */
    private static void doJoinMeet(Context context, JoinRequestBean requestBean, MyOngoingMeetsResponseBean ongoingMeetInfo, MeetCallBack<Boolean> callBack) {
        LogUtils.debugInfo("-----start------join------");
        RetrofitUtil.getConferenceApi().joinConference(requestBean).enqueue(new Callback<BaseResponse<JoinResponseBean>>() {
            @Override
            public void onResponse(Call<BaseResponse<JoinResponseBean>> call, Response<BaseResponse<JoinResponseBean>> response) {
                if (response.body() != null && response.body().isSuccess() && response.body().getData() != null && !TextUtils.isEmpty(response.body().getData().getToken())) {
                    CacheDataUtil.setOrgId(response.body().getData().getOrgId());
                    CacheDataUtil.setMeetingPwd(response.body().getData().getPassword());
                    CacheDataUtil.setJoinParticipantId(response.body().getData().getParticipantId());
                    joinWithToken(context, requestBean, response.body().getData(), requestBean.getName(),
                            requestBean.getMeetingKey(), ongoingMeetInfo, callBack);
                } else if (response.body() != null) {
                    LogUtils.debugInfo("加会失败5");
                    callBack.onFailed(response.body().getCode(), response.body().getMessage());
                } else {
                    // No body at all gives 6008 with a fixed message.
                    LogUtils.debugInfo("加会失败6");
                    callBack.onFailed(6008, "加会失败");
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<JoinResponseBean>> call, Throwable t) {
                LogUtils.debugInfo("加会失败7");
                // A transport error gives 6008 with the throwable's message.
                callBack.onFailed(6008, t.getMessage());
            }
        });
    }

    /**
     * 使用有效的token 加入会议
     */
    private static void joinWithToken(Context context, JoinRequestBean requestBean, JoinResponseBean data, String roomName,
                                      String meetingKey, MyOngoingMeetsResponseBean ongoingMeetInfo, MeetCallBack<Boolean> callBack) {
        LogUtils.debugInfo("开始用token加会");
        // The facade join receives the display name from the request as roomName, together with
        // the join data, the meeting key and any ongoing info; its Boolean result is held back
        // until a live join, if one is needed, finishes.
        MeetingFacade.getInstance().joinMeeting(context, roomName, data, meetingKey, ongoingMeetInfo, new MeetCallBack() {
            @Override
            public void onSuccess(Object object) {
                handleJoinResult((Boolean) object);
            }

            public void handleJoinResult(Boolean joined) {
                // Meeting type 5 needs a second join into the live stream using the live key, and
                // the host flag in the join data picks the host or guest role; every other type
                // succeeds as soon as the facade join does.
                if (data != null && requestBean != null && data.getMeetingType() == 5) {
                    // 直播需要单独加入
                    KTMeetEngine.joinLive(context, requestBean.getName(), data.getMeetingLiveKey(),
                            requestBean.getUserId(), requestBean.getPassword(), data.isHost() ? LiveRoleType.host : LiveRoleType.guest,
                            new MeetCallBack() {
                                @Override
                                public void onSuccess(Object object) {
                                    onVoidResult((Void) object);
                                }

                                public void onVoidResult(Void o) {
                                    // The caller receives the Boolean from the facade join, not
                                    // anything from the live join.
                                    callBack.onSuccess(joined);
                                }

                                @Override
                                public void onFailed(int code, String message) {
                                    // When the live join fails, the caller hears the error first,
                                    // then the meeting is left and released; the leave callback
                                    // ignores its outcome.
                                    callBack.onFailed(code, message);
                                    KTMeetEngine.leaveMeet(new MeetCallBack() {
                                        @Override
                                        public void onSuccess(Object object) {
                                            onVoidResult((Void) object);
                                        }

                                        public void onVoidResult(Void o) {

                                        }

                                        @Override
                                        public void onFailed(int code, String message) {

                                        }
                                    });
                                    // releaseMeet is called right after leaveMeet returns, not
                                    // from the leave callback.
                                    KTMeetEngine.releaseMeet();
                                }
                            });
                } else {
                    callBack.onSuccess(joined);
                }
            }

            @Override
            public void onFailed(int code, String message) {
                // When the facade join itself fails, the same order applies: report to the caller,
                // then leave, then release, without waiting on the leave callback.
                callBack.onFailed(code, message);
                KTMeetEngine.leaveMeet(new MeetCallBack() {
                    @Override
                    public void onSuccess(Object object) {
                        onVoidResult((Void) object);
                    }

                    public void onVoidResult(Void o) {

                    }

                    @Override
                    public void onFailed(int code, String message) {

                    }
                });
                KTMeetEngine.releaseMeet();


            }
        });
    }

    /**
     * Reports a join failure; the outcome is only logged and nothing reaches a caller. With
     * isMeetingId true the bean holds the cached conference id and participant id, otherwise the
     * participant id, a fixed string and the message.
     */
    public static void reportFailedMessage(boolean isMeetingId, String message) {

        RetrofitUtil.getConferenceApi().reportJoinFailure(isMeetingId ? new FailedMessageBean(CacheDataUtil.getConfId(), CacheDataUtil.getJoinResponseBeanParticipantId())
                : new FailedMessageBean(CacheDataUtil.getJoinResponseBeanParticipantId(), "1.3", message))
                .enqueue(new Callback<BaseResponse<EmptyResponseBean>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<EmptyResponseBean>> call, Response<BaseResponse<EmptyResponseBean>> response) {
                        LogUtils.debugInfo("发送日志成功");
                    }

                    @Override
                    public void onFailure(Call<BaseResponse<EmptyResponseBean>> call, Throwable t) {
                        LogUtils.debugInfo("发送失败");
                    }
                });

    }


    /**
     * Ends the meeting with the cached login token, participant id and conference id, plus an
     * empty first field. A rejection uses the body's code and message when a body exists and 6010
     * otherwise, and transport errors also give 6010.
     */
    public static void endConference(MeetCallBack<Void> callBack) {
        RetrofitUtil.getConferenceApi().endConference(CacheDataUtil.getLoginToken(), new EndConferenceRequestBean("",
                CacheDataUtil.getJoinParticipantId(), CacheDataUtil.getConfId()))
                .enqueue(new Callback<BaseResponse<EmptyResponseBean>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<EmptyResponseBean>> call, Response<BaseResponse<EmptyResponseBean>> response) {
                        if (ResponseUtil.isSuccess(response, response.body())) {
                            callBack.onSuccess(null);
                        } else {
                            callBack.onFailed(response.body() != null ? response.body().getCode() : 6010,
                                    response.body() != null ? response.body().getMessage() : "");
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse<EmptyResponseBean>> call, Throwable t) {
                        callBack.onFailed(6010, t.getMessage());
                    }
                });

    }

    /**
     * Forwards to the facade's setVideoLocked with true; unmuteAudio passes false to the same
     * method.
     */
    public static void muteAudio(MeetCallBack<Void> callBack) {
        MeetingFacade.getInstance().setVideoLocked(true, callBack);

    }

    public static void unmuteAudio(MeetCallBack<Void> callBack) {
        MeetingFacade.getInstance().setVideoLocked(false, callBack);

    }

    /**
     * Forwards the mute flag unchanged to the facade's setSharingLocked.
     */
    public static void setAudioMute(boolean mute, MeetCallBack<Void> callBack) {
        MeetingFacade.getInstance().setSharingLocked(mute, callBack);

    }

    public static void toggleAudioMute(MeetCallBack<Void> callBack) {
        // Passes the inverse of the cached join-mute flag to setSharingLocked. Example: if the
        // cached flag is true, false is sent.
        MeetingFacade.getInstance().setSharingLocked(!CacheDataUtil.isIsJoinMuteAudio(), callBack);

    }

    /**
     * 刷新会议信息
     */
    public static void queryOngoingMeetRefresh(MeetCallBack<JoinResponseBean> meetCallBack) {
        // Fetches the conference by the cached conference id. Any unsuccessful outcome gives code
        // 1 with a fixed message, with the transport error text appended when there is one; a
        // successful reply can still hand the caller null data.
        RetrofitUtil.getConferenceApi().getConferenceInfo(CacheDataUtil.getConfId())
                .enqueue(new Callback<BaseResponse<JoinResponseBean>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<JoinResponseBean>> call, Response<BaseResponse<JoinResponseBean>> response) {
                        if (response != null && response.body() != null && response.body().isSuccess()) {
                            JoinResponseBean bean = response.body().getData();
                            meetCallBack.onSuccess(bean);
                        } else {
                            meetCallBack.onFailed(1, "刷新会议信息失败");
                        }

                    }

                    @Override
                    public void onFailure(Call<BaseResponse<JoinResponseBean>> call, Throwable t) {
                        meetCallBack.onFailed(1, "刷新会议信息失败：" + t.getMessage());
                    }
                });
    }


    public static void setParticipantName(String userName, MeetCallBack<Void> meetCallBack) {

        // Forwards the name to the facade's admitFromWaitingRoom; clearParticipantName sends an
        // empty string instead.
        MeetingFacade.getInstance().admitFromWaitingRoom(userName, meetCallBack);
    }


    public static void clearParticipantName(MeetCallBack<Void> meetCallBack) {

        MeetingFacade.getInstance().admitFromWaitingRoom("", meetCallBack);
    }


    public static String getAppVersionOrDefault() {

        // Returns the cached app version name, or a fixed fallback string when it is null or
        // empty, since TextUtils.isEmpty treats both alike.
        if (TextUtils.isEmpty(CacheDataUtil.getAppVersionName()))
            return "Sample-Android-release-20220309";
        else
            return CacheDataUtil.getAppVersionName();
    }

    /**
     * 重连次数
     *
     * @param times
     */
    public static void reportReconnectCount(int times) {
        // Sent only once a participant id has been cached by a create or join; success and failure
        // are both just logged with the count.
        if(CacheDataUtil.getJoinParticipantId()!=null)
            RetrofitUtil.getConferenceApi().reconnectParticipant(new ReconnectRequestBean(CacheDataUtil.getJoinParticipantId(), times))
                    .enqueue(new Callback<BaseResponse<EmptyResponseBean>>() {
                        @Override
                        public void onResponse(Call<BaseResponse<EmptyResponseBean>> call, Response<BaseResponse<EmptyResponseBean>> response) {
                            LogUtils.debugInfo("统计重连次数成功：" + times);
                        }

                        @Override
                        public void onFailure(Call<BaseResponse<EmptyResponseBean>> call, Throwable t) {
                            LogUtils.debugInfo("统计重连次数失败：" + times);
                        }
                    });
    }

    /**
     * 踢自己然后可以加会
     */
    public static void joinMeetKickingSelf(Context appCxt, JoinRequestBean requestBean,
                                           String meetKey,String userId,
                                           MeetCallBack<Boolean> callBack) {
        // Prepares the request the same way as joinMeetInternal, client id included, but then
        // checks status by meetKey instead of calling checkConferenceStatus, so no password answer
        // can stop this path.
        if (TextUtils.isEmpty(requestBean.getAppVersion())
                || TextUtils.isEmpty(requestBean.getSdkVersion())) {
            requestBean.setSdkVersion("Sample-Android-release-20220309");
            requestBean.setAppVersion(getAppVersionOrDefault());
        }
        requestBean.setSystemVersion(SystemUtil.getSystemVersion());
        requestBean.setIpAddr(IpUtils.getIPAddress(appCxt));
        requestBean.setUserAgent(SystemUtil.getDeviceBrand() + " " + SystemUtil.getSystemModel());
        requestBean.setClientId(DeviceIdFactory.getInstance(appCxt).getDeviceUuid());
        //判断是否进行中,如果进行中先踢然后再加会
        RetrofitUtil.getConferenceApi().getConferenceStatus(meetKey).enqueue(new Callback<BaseResponse<CheckMeetResponse>>() {
            @Override
            public void onResponse(Call<BaseResponse<CheckMeetResponse>> call, Response<BaseResponse<CheckMeetResponse>> response) {
                try {
                    if (response != null && response.body() != null) {
                        if (ResponseUtil.isSuccess(response, response.body())) {
                            // If the conference is ongoing, removeStream is asked to drop this
                            // user's stream, and the flow goes on to checkOngoingAndJoin whether
                            // that call succeeds or fails; a conference that is not ongoing fails
                            // with 6101.
                            if(response.body().getData().isOnGoing())
                            {
                                RetrofitUtil.getConferenceApi().removeStream(meetKey,userId)
                                        .enqueue(new Callback<String>() {
                                            @Override
                                            public void onResponse(Call<String> call, Response<String> response) {
                                                LogUtils.debugInfo("踢自己："+"成功");
                                                checkOngoingAndJoin(appCxt,requestBean,callBack);

                                            }

                                            @Override
                                            public void onFailure(Call<String> call, Throwable t) {
                                                LogUtils.debugInfo("踢自己："+"失败");
                                                checkOngoingAndJoin(appCxt,requestBean,callBack);
                                            }
                                        });
                                if(TextUtils.isEmpty(requestBean.getAppVersion())
                                        ||TextUtils.isEmpty(requestBean.getSdkVersion()))
                                {
                                    requestBean.setSdkVersion("Sample-Android-release-20220309");
                                    requestBean.setAppVersion(getAppVersionOrDefault());
                                }
                                requestBean.setSystemVersion(SystemUtil.getSystemVersion());
                                requestBean.setIpAddr(IpUtils.getIPAddress(appCxt));
                                requestBean.setUserAgent(SystemUtil.getDeviceBrand() + " " + SystemUtil.getSystemModel());

                            }
                            else
                            {
                                callBack.onFailed(6101,"会议结束了");
                            }
                        } else {
                            LogUtils.debugInfo("加会失败4");
                            // A status reply that ResponseUtil rejects passes the server's code
                            // and message on.
                            callBack.onFailed(response.body().getCode(), response.body().getMessage());
                        }

                    } else {
                        LogUtils.debugInfo("加会失败1");
                        callBack.onFailed(6008, "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtils.debugInfo("加会失败2");
                    // Exceptions raised while reading the status reply become 6008 with their
                    // message, as in the other join paths.
                    callBack.onFailed(6008, e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<CheckMeetResponse>> call, Throwable t) {
                LogUtils.debugInfo("加会失败3");
                callBack.onFailed(6008, t.getMessage());
            }
        });

    }

    /**
     * Asks whether this device model is flagged, keyed by the brand-model string. It never reports
     * failure: a missing, rejected or failed reply gives false.
     */
    public static void queryAgentFlag(MeetCallBack<Boolean> callBack) {
        RetrofitUtil.getConferenceApi().getPhoneAgent(SystemUtil.getDeviceBrand() + " " + SystemUtil.getSystemModel())
                .enqueue(new Callback<BaseResponse<PhoneAudioWhiteResponseBean>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<PhoneAudioWhiteResponseBean>> call, Response<BaseResponse<PhoneAudioWhiteResponseBean>> response) {
                        boolean flag = false;
                        if (response != null && response.body() != null && ResponseUtil.isSuccess(response, response.body()))
                            flag = response.body().getData().isAgent();

                        // The flag stays false unless ResponseUtil accepts the reply, so the
                        // caller always receives a Boolean.
                        callBack.onSuccess(flag);
                    }

                    @Override
                    public void onFailure(Call<BaseResponse<PhoneAudioWhiteResponseBean>> call, Throwable t) {
                        callBack.onSuccess(false);
                    }
                });

    }

    /**
     * 查询当前设备是否在白名单中
     */
    public static void queryWhiteListFlag(MeetCallBack<Boolean> callBack) {
        // Works like queryAgentFlag but calls getSoftAecAgent; every error path likewise yields
        // false.
        RetrofitUtil.getConferenceApi().getSoftAecAgent(SystemUtil.getDeviceBrand() + " " + SystemUtil.getSystemModel())
                .enqueue(new Callback<BaseResponse<PhoneAudioWhiteResponseBean>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<PhoneAudioWhiteResponseBean>> call, Response<BaseResponse<PhoneAudioWhiteResponseBean>> response) {
                        boolean flag = false;
                        if (response != null && response.body() != null && ResponseUtil.isSuccess(response, response.body()))
                            flag = response.body().getData().isAgent();
                        callBack.onSuccess(flag);
                    }

                    @Override
                    public void onFailure(Call<BaseResponse<PhoneAudioWhiteResponseBean>> call, Throwable t) {
                        callBack.onSuccess(false);
                    }
                });

    }

}
