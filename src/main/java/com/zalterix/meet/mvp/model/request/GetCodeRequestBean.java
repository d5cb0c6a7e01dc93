/*
 * Request body pairing a contact with its kind. Neither value is checked in this class.
 */
package com.zalterix.meet.mvp.model.request;

/**
 * 发送验证码（找回密码）
 */
public class GetCodeRequestBean {
    private int type;           //0 邮箱，1 手机号，见 MeetTextUtils.getContactType
    private String contact;

    public GetCodeRequestBean(int type, String contact) {
        this.type = type;
        this.contact = contact;
    }
}
