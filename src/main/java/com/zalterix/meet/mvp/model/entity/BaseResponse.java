package com.zalterix.meet.mvp.model.entity;

/**
 * 接口返回的外层数据：{"code":0,"message":"...","data":...}，与会议 SDK 的相同
 * code 为 0 表示成功，其他为错误码（交给 handleErrorCode / HttpErrorListener 处理）
 */
public class BaseResponse<T> extends com.zalterix.meetlib.http.response.BaseResponse<T> {
}
