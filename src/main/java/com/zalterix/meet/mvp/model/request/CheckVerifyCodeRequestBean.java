/*
 * Request body with the contact and the received code, both fixed at construction.
 */
package com.zalterix.meet.mvp.model.request;

/**
 * 校验验证码
 */
public class CheckVerifyCodeRequestBean {
    private String contact;     //手机号或邮箱
    private String code;

    public CheckVerifyCodeRequestBean(String contact, String code) {
        this.contact = contact;
        this.code = code;
    }
}
