/*
 * Request body whose constructor takes the new password first and the current one second, so the
 * argument order matters.
 */
package com.zalterix.meet.mvp.model.request;

/**
 * 修改登录密码
 */
public class UpdateUserPwdRequestBean {
    private String password;
    private String currentPassword;

    public UpdateUserPwdRequestBean(String password, String currentPassword) {
        this.password = password;
        this.currentPassword = currentPassword;
    }
}
