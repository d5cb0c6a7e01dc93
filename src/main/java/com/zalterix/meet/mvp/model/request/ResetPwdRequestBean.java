/*
 * Request body bundling the new password, the phone number and the validation code, all fixed at
 * construction.
 */
package com.zalterix.meet.mvp.model.request;

/**
 * 重置密码
 */
public class ResetPwdRequestBean {
    private String confirmPassword;
    private String phoneNo;
    private String validateCode;

    public ResetPwdRequestBean(String confirmPassword, String phoneNo, String validateCode) {
        this.confirmPassword = confirmPassword;
        this.phoneNo = phoneNo;
        this.validateCode = validateCode;
    }
}
