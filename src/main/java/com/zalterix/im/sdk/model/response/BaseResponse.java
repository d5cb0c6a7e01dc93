/*
 * Generic reply envelope from the chat room interface. A reply counts as successful only when code
 * equals zero; error and data are returned as they were read.
 */
package com.zalterix.im.sdk.model.response;

/**
 * 聊天室接口返回：{"code": 0, "error": "...", "data": ...}
 */
public class BaseResponse<T> {

    private int code;
    private String error;
    private T data;

    public boolean isSuccess() {
        return code == 0;
    }

    public int getCode() {
        return code;
    }

    public String getError() {
        return error;
    }

    public T getData() {
        return data;
    }
}
