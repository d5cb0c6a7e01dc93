/*
 * Request body holding only the new personal room password.
 */
package com.zalterix.meet.mvp.model.request;

/**
 * 修改个人会议室密码
 */
public class UpdateUserRoomPwdRequestBean {
    private String password;

    public UpdateUserRoomPwdRequestBean(String password) {
        this.password = password;
    }
}
