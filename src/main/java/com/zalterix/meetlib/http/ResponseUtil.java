/*
 * Turns a Retrofit response and its parsed body into exactly one call on a MeetCallBack. A missing
 * response, a missing body or a failed body each becomes onFailed with a code and message. A
 * successful body becomes onSuccess(null). A null callback makes both dispatch methods do nothing.
 */
package com.zalterix.meetlib.http;

import com.zalterix.meetlib.callback.MeetCallBack;
import com.zalterix.meetlib.http.response.BaseResponse;

import retrofit2.Response;

/**
 * 处理接口返回信息
 */
public class ResponseUtil {

    public static void dealResponse(Response response, BaseResponse baseResponse, MeetCallBack<Void> callBack) {
        if (callBack != null) {
            if (response == null || baseResponse == null) {
                if (response == null) {
                    // With no Response object at all there is no HTTP status to report, so the
                    // fixed code 6036 is sent with an empty message.
                    callBack.onFailed(6036, "");
                } else if (response.code() == ErrorCode.HTTP_LOGIN_ELSEWHERE.code) {
                    callBack.onFailed(response.code(), "该账号已在其他设备登录");
                } else {
                    callBack.onFailed(response.code(), "");
                }
                return;
            }

            // Only reached when both arguments are non-null. A body failure forwards the server's
            // own code and message.
            if (baseResponse.isSuccess()) {
                callBack.onSuccess(null);
            } else {
                callBack.onFailed(baseResponse.getCode(), baseResponse.getMessage());
            }
        }
    }

    /**
     * Returns true only when both arguments are present and the body reports success. The HTTP
     * status itself is not checked.
     */
    public static boolean isSuccess(Response response, BaseResponse baseResponse) {
        if (response == null || baseResponse == null || !baseResponse.isSuccess()) {
            return false;
        }
        return true;
    }


    public static void dealResponseFailed(int code, String message, MeetCallBack<Void> callBack) {
        if (callBack != null) {
            callBack.onFailed(code, message);
        }
    }
}
