/*
 * Request body holding only the phone number that receives the code.
 */
package com.zalterix.meet.mvp.model.request;

/**
 * 发送注册验证码
 */
public class TvSendCodeRequestBean {
    private String phone;

    public TvSendCodeRequestBean(String phone) {
        this.phone = phone;
    }
}
