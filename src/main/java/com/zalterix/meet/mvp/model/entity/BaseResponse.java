package com.zalterix.meet.mvp.model.entity;

/**
 * 接口返回的外层数据：{"code":0,"message":"...","data":...}
 * code 为 0 表示成功，其他为错误码（交给 handleErrorCode / HttpErrorListener 处理）
 */
public class BaseResponse<T> {

    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        return code == 0;
    }
}
