/*
 * Holds one SIP endpoint of the organisation with its id, name, phone number and status string.
 */
package com.zalterix.meet.mvp.model.entity;

/**
 * 组织的 SIP 终端
 */
public class SipResponseBean {

    private String id;
    private String name;
    private String tel;
    private String status;      //idle 空闲，busy 会议中

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTel() {
        return tel;
    }
}
