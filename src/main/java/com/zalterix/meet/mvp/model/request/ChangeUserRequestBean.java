/*
 * Request body naming the target account and a password. Both are set once in the constructor and
 * have no accessors.
 */
package com.zalterix.meet.mvp.model.request;

/**
 * 切换到同一手机号/邮箱下的另一个账号（另一个组织）
 */
public class ChangeUserRequestBean {
    private String username;    //要切换到的账号 id
    private String password;

    public ChangeUserRequestBean(String username, String password) {
        this.username = username;
        this.password = password;
    }
}
