/*
 * Request body for a login code. mode picks mail or SMS from Mode, and type picks the purpose from
 * Type, where LOGIN is the only defined value.
 */
package com.zalterix.meet.mvp.model.request;

/**
 * 发送验证码（验证码登录）
 */
public class VerifyCodeRequestBean {

    /**
     * 发送方式
     */
    public interface Mode {
        int MAIL = 0;
        int SMS = 1;
    }

    /**
     * 用途
     */
    public interface Type {
        int LOGIN = 1;
    }

    private int mode;
    private int type;
    private String contact;

    public VerifyCodeRequestBean(int mode, int type, String contact) {
        this.mode = mode;
        this.type = type;
        this.contact = contact;
    }
}
