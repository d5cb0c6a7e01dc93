/*
 * Starts, loads, stops and clears a shared whiteboard for the local participant. Opening builds a
 * page URL from the owner's participant id, the size and the main meet key, then registers it with
 * the conference API. On success it sends an open-whiteboard command plus a custom message
 * carrying that URL. Only after the message succeeds is a local variant of the URL, with the user
 * name added, cached. loadWhiteboard reads that cached URL into a WhiteBoradView, and
 * clearWhiteboard empties it before cancelling the share.
 */
package com.zalterix.meetlib.operator;

import android.content.Context;
import android.text.TextUtils;

import com.zalterix.meetlib.callback.MeetCallBack;
import com.zalterix.meetlib.http.ResponseUtil;
import com.zalterix.meetlib.http.RetrofitUtil;
import com.zalterix.meetlib.http.request.ShareWhiteForm;
import com.zalterix.meetlib.http.response.BaseResponse;
import com.zalterix.meetlib.http.response.EmptyResponseBean;
import com.zalterix.meetlib.model.MeetPersonBean;
import com.zalterix.meetlib.sdk.KTMeetEngine;
import com.zalterix.meetlib.util.CacheDataUtil;
import com.zalterix.meetlib.util.DisplayUtil;
import com.zalterix.meetlib.util.LogUtils;
import com.zalterix.meetlib.widget.WhiteBoradView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WhiteboardHelper {

    /**
     * 开启白板
     */
    public static void openWhiteboard(final Context context, final MeetCallBack<Void> callback) {
        final MeetPersonBean myBean = KTMeetEngine.getMyMeetPersonBean();
        // The participant id fills the owner, name and visitor parameters, so the call fails with
        // code 1 before any request when the bean or that id is missing.
        if (myBean == null || TextUtils.isEmpty(myBean.getParticipantId())) {
            callback.onFailed(1, "自己的信息已丢失，开启失败");
            return;
        }

        int screenWidth = DisplayUtil.getScreenWidth(context);
        int screenHeight = DisplayUtil.getScreenHeight(context);
        // 宽取屏幕较长边，高取较短边
        int width;
        int height;
        // Example: a portrait screen of 1080 by 2340 gives width 2340 and height 1080, while a
        // 2340 by 1080 screen is kept as is. The board width is therefore never smaller than its
        // height.
        if (screenWidth < screenHeight) {
            width = screenHeight;
            height = screenWidth;
        } else {
            width = screenWidth;
            height = screenHeight;
        }
        // This is the URL registered with the server and broadcast to others. It has no user
        // parameter, unlike the copy cached for local use after the message succeeds.
        final String whiteboardUrl = getWhiteboardPageUrl() + "?owner=" + myBean.getParticipantId() + "&width=" + width + "&height=" + height + "&name=" + myBean.getParticipantId() + "&visitor=" + myBean.getParticipantId() + "&mk=" + CacheDataUtil.getMainMeetKey();

        RetrofitUtil.getConferenceApi().shareWhite(CacheDataUtil.getConfId(), new ShareWhiteForm(new ShareWhiteForm.WhiteboardFormBean(whiteboardUrl), myBean.getParticipantId())).enqueue(new Callback<BaseResponse<EmptyResponseBean>>() {
            @Override
            public void onResponse(Call<BaseResponse<EmptyResponseBean>> call, Response<BaseResponse<EmptyResponseBean>> response) {
                if (ResponseUtil.isSuccess(response, response.body())) {
                    // The open command's own result is ignored, so the caller's callback is driven
                    // only by the custom message below.
                    MeetCommands.openWhiteBoard(myBean.getParticipantId(), width, height, new MeetCallBack<Void>() {
                        @Override
                        public void onSuccess(Void aVoid) {

                        }

                        @Override
                        public void onFailed(int code, String desc) {

                        }
                    });
                    MeetCommands.sendCustomMsg(buildWhiteboardMessage(whiteboardUrl), new MeetCallBack<Void>() {
                        @Override
                        public void onSuccess(Void aVoid) {
                            // The locally cached copy adds user with the local user name, and
                            // loadWhiteboard later appends name, confId and parId to it.
                            String whiteboardUrl = getWhiteboardPageUrl() + "?owner=" + myBean.getParticipantId() + "&width=" + width + "&height=" + height + "&name=" + myBean.getParticipantId() + "&user=" + myBean.getUser() + "&visitor=" + myBean.getParticipantId() + "&mk=" + CacheDataUtil.getMainMeetKey();
                            LogUtils.debugInfo("白板的本地地址：" + whiteboardUrl);
                            CacheDataUtil.setWhiteBoardUrl(whiteboardUrl);

                            callback.onSuccess(null);
                        }

                        @Override
                        public void onFailed(int code, String desc) {
                            callback.onFailed(code, desc);
                        }
                    });
                } else {
                    // Any response that isSuccess rejects is passed to dealResponse, which reports
                    // to the callback. Nothing is cached in that case.
                    ResponseUtil.dealResponse(response, response.body(), callback);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<EmptyResponseBean>> call, Throwable t) {
                // Transport failures report the fixed code 6049 with the throwable's message.
                ResponseUtil.dealResponseFailed(6049, t.getMessage(), callback);
            }
        });

    }

    /**
     * 开启白板
     */
    public static void openWhiteboardWithSize(final int width, final int height, final MeetCallBack<Void> callback) {
        // Same flow as openWhiteboard, but the caller's width and height go into the URL and the
        // open command unchanged, with no swap to landscape.
        final MeetPersonBean myBean = KTMeetEngine.getMyMeetPersonBean();
        if (myBean == null || TextUtils.isEmpty(myBean.getParticipantId())) {
            callback.onFailed(1, "自己的信息已丢失，开启失败");
            return;
        }

        final String whiteboardUrl = getWhiteboardPageUrl() + "?owner=" + myBean.getParticipantId() + "&width=" + width + "&height=" + height + "&name=" + myBean.getParticipantId() + "&visitor=" + myBean.getParticipantId() + "&mk=" + CacheDataUtil.getMainMeetKey();

        RetrofitUtil.getConferenceApi().shareWhite(CacheDataUtil.getConfId(), new ShareWhiteForm(new ShareWhiteForm.WhiteboardFormBean(whiteboardUrl), myBean.getParticipantId())).enqueue(new Callback<BaseResponse<EmptyResponseBean>>() {
            @Override
            public void onResponse(Call<BaseResponse<EmptyResponseBean>> call, Response<BaseResponse<EmptyResponseBean>> response) {
                if (ResponseUtil.isSuccess(response, response.body())) {
                    MeetCommands.openWhiteBoard(myBean.getParticipantId(), width, height, new MeetCallBack<Void>() {
                        @Override
                        public void onSuccess(Void aVoid) {

                        }

                        @Override
                        public void onFailed(int code, String desc) {

                        }
                    });
                    MeetCommands.sendCustomMsg(buildWhiteboardMessage(whiteboardUrl), new MeetCallBack<Void>() {
                        @Override
                        public void onSuccess(Void aVoid) {
                            String whiteboardUrl = getWhiteboardPageUrl() + "?owner=" + myBean.getParticipantId() + "&width=" + width + "&height=" + height + "&name=" + myBean.getParticipantId() + "&user=" + myBean.getUser() + "&visitor=" + myBean.getParticipantId() + "&mk=" + CacheDataUtil.getMainMeetKey();
                            LogUtils.debugInfo("白板的本地地址：" + whiteboardUrl);
                            CacheDataUtil.setWhiteBoardUrl(whiteboardUrl);

                            callback.onSuccess(null);
                        }

                        @Override
                        public void onFailed(int code, String desc) {
                            callback.onFailed(code, desc);
                        }
                    });
                } else {
                    ResponseUtil.dealResponse(response, response.body(), callback);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<EmptyResponseBean>> call, Throwable t) {
                ResponseUtil.dealResponseFailed(6049, t.getMessage(), callback);
            }
        });

    }

    /**
     * 关闭白板
     */
    public static void stopWhiteboard(final MeetCallBack<Void> callback) {
        // Cancels the share for the cached conference id through the API. The locally cached
        // whiteboard URL is left untouched here, which clearWhiteboard handles.
        RetrofitUtil.getConferenceApi().cancelShare(CacheDataUtil.getConfId()).enqueue(new Callback<BaseResponse<EmptyResponseBean>>() {
            @Override
            public void onResponse(Call<BaseResponse<EmptyResponseBean>> call, Response<BaseResponse<EmptyResponseBean>> response) {
                ResponseUtil.dealResponse(response, response.body(), callback);
            }

            @Override
            public void onFailure(Call<BaseResponse<EmptyResponseBean>> call, Throwable t) {
                // Network failures report code 6030, the same code used when publishing an
                // announcement fails.
                ResponseUtil.dealResponseFailed(6030, t.getMessage(), callback);
            }
        });
    }


    /**
     * 构造打开白板消息
     *
     * @param whiteboardUrl 白板链接
     */
    private static String buildWhiteboardMessage(String whiteboardUrl) {
        // Produces a one-element JSON array of the form [{"type":"openWhiteboard","data":<url>}].
        JSONArray jsonArray = new JSONArray();

        JSONObject jsonObject = new JSONObject();
        // A JSONException is only printed, and the array is still returned with whatever fields
        // were put.
        try {
            jsonObject.put("type", "openWhiteboard");
            jsonObject.put("data", whiteboardUrl);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        jsonArray.put(jsonObject);
        return jsonArray.toString();
    }

    /**
     * 加载白板
     *
     * @param whiteBoradView 白板控件
     */
    public static void loadWhiteboard(WhiteBoradView whiteBoradView) {
        if (whiteBoradView == null) {
            return;
        }

        // Within this class the URL is cached only after a successful open and set to null by
        // clearWhiteboard, so otherwise the view loads nothing.
        if (!TextUtils.isEmpty(CacheDataUtil.getWhiteBoardUrl())) {
            String whiteboardUrl = CacheDataUtil.getWhiteBoardUrl();

            MeetPersonBean myMeetPersonBean = KTMeetEngine.getMyMeetPersonBean();
            if (myMeetPersonBean != null) {
                // The cached URL already has a query string starting at "?owner=", so further
                // parameters are joined with "&".
                whiteboardUrl = whiteboardUrl + "&name=" + myMeetPersonBean.getUser();
            }

            whiteboardUrl = whiteboardUrl + "&confId=" + CacheDataUtil.getConfId();

            // The resulting address ends with name, confId and parId, in that order, after the
            // parameters built at open time.
            whiteboardUrl = whiteboardUrl + "&parId=" + CacheDataUtil.getJoinResponseBeanParticipantId();

            LogUtils.debugInfo("白板的地址：" + whiteboardUrl);

            whiteBoradView.loadUrl(whiteboardUrl);
        }
    }

    public static void clearWhiteboard(final MeetCallBack<Void> callback) {
        // The cache is cleared before the request, so loadWhiteboard stops loading the board even
        // if cancelling the share fails.
        CacheDataUtil.setWhiteBoardUrl(null);
        stopWhiteboard(callback);
    }

    /**
     * 获取白板页面链接
     */
    private static String getWhiteboardPageUrl() {
        // The page address is passed through RetrofitUtil.getHttpUrl on every call and not stored,
        // so each URL build picks up its current result.
        return RetrofitUtil.getHttpUrl("https://meet.example/ewb/index.html");
    }

}
