/*
 * Login request body that defaults to password login. For code login, the caller must call
 * setType(LoginType.TYPE_VCODE) and setVerifyCode after construction, because the constructor only
 * takes the account and password.
 */
package com.zalterix.meet.mvp.model.request;

/**
 * 登录：账号 + 密码（RSA 加密），或账号 + 验证码
 */
public class LoginRequestBean {

    public interface LoginType {
        int TYPE_PASSWORD = 0;
        int TYPE_VCODE = 1;
    }

    private String account;
    private String password;
    private int type = LoginType.TYPE_PASSWORD;
    private String verifyCode;

    public LoginRequestBean(String account, String password) {
        this.account = account;
        this.password = password;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }
}
